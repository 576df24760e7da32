/*
 * Loads an app-open ad when the manager is built. It shows that ad from onStart, for which the
 * manager registers with the process lifecycle. The application's activity callbacks track the
 * last started activity to show the ad on. A show needs no pending for-result return, no recent
 * notification open, an ad and an activity in hand, and the shared 60 s gap.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.torletor.linda.MainActivity;

public class AppOpenAdManager extends AdLoadCallback<AppOpenAd> implements Application.ActivityLifecycleCallbacks {

	public Application application;
	AppOpenAd appOpenAd;
	boolean isLoadingAd;
	Activity currentActivity;

	public AppOpenAdManager(MainActivity activity) {
		application = activity.getApplication();
		application.registerActivityLifecycleCallbacks(this);
		ProcessLifecycle.INSTANCE.registry.addObserver(this);
		loadAd();
	}

	void loadAd() {
		// At most one load runs and one ad is held, so this returns at once while either is true.
		if (isLoadingAd || appOpenAd != null) return;
		isLoadingAd = true;
		AppOpenAd.load(application, "YOUR_APP_OPEN_AD_UNIT_ID", new AdRequestOptions(new AdRequestBuilder((byte) 1)), this);
	}

	@Override
	public void onAdLoaded(AppOpenAd ad) {
		isLoadingAd = false;
		appOpenAd = ad;
	}

	@Override
	public void onAdFailedToLoad(String error) {
		isLoadingAd = false;
	}

	// the app came to the foreground
	public void onStart() {
		// A return from an activity started for result, such as the file chooser, uses up the flag
		// and skips one show.
		if (AdPolicy.startedForResult) {
			AdPolicy.startedForResult = false;
			return;
		}
		long now = System.currentTimeMillis();
		// Within 2 minutes of a notification opening the app, nothing is shown. For example, a
		// notification opened at t and a return at t+90 s ends here.
		if (now - AdPolicy.notificationOpenTime <= 120_000) return;
		// With no ad or no visible activity nothing can be shown, so a load is started for the
		// next time.
		if (appOpenAd == null || currentActivity == null) {
			loadAd();
			return;
		}
		if (!AdPolicy.canShow(application.getSharedPreferences("linda_ads", Context.MODE_PRIVATE), now)) return;
		appOpenAd.show(currentActivity);
		// Each ad is shown once, then dropped and replaced by a fresh load.
		appOpenAd = null;
		AdPolicy.recordShown(application, "open");
		loadAd();
	}

	@Override
	public void onActivityStarted(Activity activity) {
		currentActivity = activity;
	}

	@Override
	public void onActivityDestroyed(Activity activity) {
		// Only the tracked activity clears the reference, so if an older activity is destroyed
		// after a newer one started, the newer one stays.
		if (currentActivity == activity) currentActivity = null;
	}

	@Override
	public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}

	@Override
	public void onActivityResumed(Activity activity) {}

	@Override
	public void onActivityPaused(Activity activity) {}

	@Override
	public void onActivityStopped(Activity activity) {}

	@Override
	public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}
}
