/*
 * Hosts a bundled web app in one WebView and connects it to native ads, notifications,
 * permissions, file picking and push links. onCreate sets up consent and the ad SDK, the
 * notification channel, the WebView settings and clients, then loads the start page and processes
 * the launching intent. handleIntent parks a checked route or script in pendingPushUrl or
 * pendingScript. flushPendingActions posts them to the WebView, right away only if isPageLoaded is
 * already true. Rewarded ads share rewardedAd, adLoading and adLoadedTime across loadRewardedAd,
 * showRewardedAd and applyAdsConfig. Interstitials are gated by the "linda_ads" preferences and
 * AdPolicy.
 */
package com.torletor.linda;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.util.Log;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.MobileAds;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.ActivityHelper;
import unnamed.ActivityTask;
import unnamed.AdPolicy;
import unnamed.AdRequestBuilder;
import unnamed.AdRequestOptions;
import unnamed.AdTimeoutTask;
import unnamed.AdsConsentManager;
import unnamed.AdsLog;
import unnamed.AppChromeClient;
import unnamed.AppOpenAdManager;
import unnamed.AppWebViewClient;
import unnamed.BackCallback;
import unnamed.BarStyle;
import unnamed.BaseImageOptions;
import unnamed.BitmapDecodeOptions;
import unnamed.CompatActivity;
import unnamed.CompatContextListener;
import unnamed.CompatStateProvider;
import unnamed.EdgeToEdgeSetup;
import unnamed.FutureImageTarget;
import unnamed.HttpLoaderOptions;
import unnamed.ImageExecutors;
import unnamed.ImageRequestBuilder;
import unnamed.ImageRequestManager;
import unnamed.InterstitialAdLoader;
import unnamed.InterstitialLoadCallback;
import unnamed.ListenerAdapter;
import unnamed.LoadedInterstitial;
import unnamed.PermissionCompat;
import unnamed.ProcessLifecycle;
import unnamed.RationaleApi23;
import unnamed.RationaleApi31;
import unnamed.RationaleApi32;
import unnamed.RemoteRewardAd;
import unnamed.RewardAd;
import unnamed.RewardContentCallback;
import unnamed.RewardEarnedListener;
import unnamed.RewardLoadCallback;
import unnamed.VerificationOptions;
import unnamed.ViewCompatApi;
import unnamed.WebAppInterface;
import unnamed.WebDarkMode;
import unnamed.WebFeatures;
import unnamed.WebViewTask;

public class MainActivity extends CompatActivity {

	/**
	 * Static so static helpers such as callJavascript can reach the WebView; it is assigned in
	 * onCreate, so those helpers need an activity that has been created.
	 */
	public static WebView webView;
	public static String startUrl;
	public AppOpenAdManager lifecycleObserver;
	public String intentUrl;
	public int pageState = 1;
	public final Handler mainHandler = new Handler(Looper.getMainLooper());
	public String lastEvent = "";
	public long lastShowTime;

	public RewardAd rewardedAd;
	public LoadedInterstitial interstitialAd;
	public PermissionRequest pendingPermissionRequest;

	/**
	 * While this is empty, loadRewardedAd returns at once; applyAdsConfig supplies the value from
	 * an "admob" entry's "unit".
	 */
	public String admobUnitId = "";
	public String tapsellZone = "";
	public JSONArray adsConfig = new JSONArray();

	/**
	 * pendingCallbackId, pendingCallbackScript and timeoutRunnable describe one pending ad
	 * request; clearPendingAd resets all three together.
	 */
	public String pendingCallbackId;
	public String pendingCallbackScript;
	public AdTimeoutTask timeoutRunnable;
	/**
	 * One final instance, so loadRewardedAd can cancel any scheduled retry by passing this same
	 * object to removeCallbacks.
	 */
	public final ActivityTask retryRunnable = new ActivityTask(this, (byte) 4);
	/**
	 * Reset to 0 by applyAdsConfig whenever the admob unit changes.
	 */
	public int adFailCount = 0;
	public long adLoadedTime = 0;
	/**
	 * Set by loadRewardedAd, which starts no further load while it stays true.
	 */
	public boolean adLoading = false;
	public ActivityHelper consentManager;
	public AdsConsentManager adsManager;

	/**
	 * Receives the picker result in onActivityResult for request code 100 and is nulled after one
	 * delivery.
	 */
	public ValueCallback fileChooserCallback;
	/**
	 * Each of these holds at most one item, so a newer intent overwrites one that has not been
	 * flushed yet.
	 */
	public String pendingPushUrl;
	public String pendingScript;
	/**
	 * Decides whether handleIntent flushes pending push data at once or leaves it stored.
	 */
	public boolean isPageLoaded;

	/**
	 * Registers the appcompat saved-state provider and context listener in the constructor, so
	 * both exist before any lifecycle callback runs.
	 */
	public MainActivity() {
		// compat activity setup: saved state provider and context listener
		savedStateController.registry.registerProvider("androidx:appcompat", new CompatStateProvider(this));
		addContextListener(new CompatContextListener(this));
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Enable edge-to-edge
		new EdgeToEdgeSetup().apply(new BarStyle(), new BarStyle(), getWindow(), getWindow().getDecorView(), true, true);
		setContentView(R.layout.activity_main);
		consentManager = new ActivityHelper(this, (byte) 9);
		
		// Set up app-open ad tracking and the shared consent manager
		try {
			lifecycleObserver = new AppOpenAdManager(this);
			// A process-wide instance created lazily on the application context and reused by
			// later activities.
			AdsConsentManager manager = AdsConsentManager.instance;
			if (manager == null) {
				manager = new AdsConsentManager(getApplicationContext());
				AdsConsentManager.instance = manager;
			}
			adsManager = manager;
			manager.gatherConsent(this, new ListenerAdapter(this, (byte) 5));
			// MobileAds is initialized here only if consent info already allows ad requests at
			// this moment.
			if (adsManager.consentInfo.canRequestAds()) {
				try {
					MobileAds.initialize(this);
				} catch (Exception e) {
					Log.e("MainActivity", "Error initializing MobileAds: " + e.getMessage());
				}
			}
		} catch (Exception e) {
			Log.e("MainActivity", "Error in initializeAds: " + e.getMessage());
		}
		// Must match the channel id the messaging service posts to, which is also "Linda".
		final String CHANNEL_ID = "Linda";
		// Ask for the notification permission on Android 13+
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			if (PermissionCompat.checkPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
				// Request code 124 is matched in onRequestPermissionsResult to toast the outcome.
				PermissionCompat.requestPermissions(this, new String[]{Manifest.permission.POST_NOTIFICATIONS}, 124);
			}
		}
		
		NotificationManager notificationManager = (NotificationManager)this.getSystemService(Context.NOTIFICATION_SERVICE);
		
		// Check if channel exists before creating it
		if (notificationManager.getNotificationChannel(CHANNEL_ID) == null) {
			NotificationChannel nc = new NotificationChannel(CHANNEL_ID, CHANNEL_ID, NotificationManager.IMPORTANCE_HIGH);
			nc.enableLights(true);
			nc.setLightColor(getColor(R.color.colorPrimary));
			nc.enableVibration(true);
			nc.setShowBadge(true);
			nc.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
			notificationManager.createNotificationChannel(nc);
		}
		// Load the bundled web app
		startUrl = "file:///android_asset/www/main.html";
		webView = findViewById(R.id.wv);
		
		try {
			// Allow cookies for file:// pages
			CookieManager.setAcceptFileSchemeCookies(true);
			CookieManager cookieManager = CookieManager.getInstance();
			cookieManager.setAcceptCookie(true);
			CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
			cookieManager.acceptCookie();

			WebSettings webSettings = webView.getSettings();
			webSettings.setJavaScriptEnabled(true);
			webSettings.setAllowFileAccess(true);
			webSettings.setSupportZoom(false);
			webSettings.setDomStorageEnabled(true);
			webSettings.setAllowContentAccess(true);
			webSettings.setAllowUniversalAccessFromFileURLs(false);
			webSettings.setAllowFileAccessFromFileURLs(false);
			webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
			webSettings.setDatabaseEnabled(true);
			webSettings.setGeolocationEnabled(true);
			webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
			webSettings.setLoadWithOverviewMode(true);
			webSettings.setUseWideViewPort(true);

			// Page scripts reach WebAppInterface through the global name "Android".
			webView.addJavascriptInterface(new WebAppInterface(this), "Android");
			
			// The dark strategy is applied only when the WebView reports the feature as supported.
			if (WebFeatures.isSupported("FORCE_DARK_STRATEGY")) {
				WebDarkMode.applyStrategy(webView.getSettings());
			}
			
			WebView.setWebContentsDebuggingEnabled(true);
		} catch (Exception e) {
			Log.e("MainActivity", "Error configuring WebView: " + e.getMessage());
		}

		// The clients are attached before loadUrl, so the first page load already reports to them.
		webView.setWebViewClient(new AppWebViewClient(this, (byte) 0));
		webView.setWebChromeClient(new AppChromeClient(this));
		webView.loadUrl(startUrl);

		// pass insets to the web view's parent
		ViewCompatApi.setInsetsListener(findViewById(android.R.id.content), new ListenerAdapter((View) webView.getParent(), (byte) 4));
		
		// Handle back button using OnBackPressedDispatcher
		getBackDispatcher().addCallback(this, new BackCallback(this));
		
		// On the first launch isPageLoaded is still false, so any push route or script is only
		// stored here.
		handleIntent(getIntent());
		loadInterstitialAd();
		// admobUnitId is still empty at this point, so this call returns at once; real rewarded
		// loads start from applyAdsConfig.
		loadRewardedAd();
	}
	
	@Override
	public final void onDestroy() {
		// Detaches the app-open observer from both registries it was added to; the null check
		// makes a repeated call harmless.
		if (lifecycleObserver != null) {
			ProcessLifecycle.INSTANCE.registry.removeObserver(lifecycleObserver);
			lifecycleObserver.application.unregisterActivityLifecycleCallbacks(lifecycleObserver);
			lifecycleObserver = null;
		}
		super.onDestroy();
	}

	@Override
	public final void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// 124 is the notification permission asked for in onCreate; 125 is the microphone, tied to
		// the page's pendingPermissionRequest.
		if (requestCode == 124) {
			if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				Toast.makeText(this, "دسترسی پوش نوتیفیکیشن تایید شد", Toast.LENGTH_LONG).show();
			} else {
				Toast.makeText(this, "دسترسی پوش نوتیفیکیشن رد شد", Toast.LENGTH_LONG).show();
			}
		} else if (requestCode == 125) {
			boolean granted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
			// The page's request is answered once, granting only audio capture, then cleared so it
			// cannot be answered twice.
			if (pendingPermissionRequest != null) {
				if (granted) {
					pendingPermissionRequest.grant(new String[]{PermissionRequest.RESOURCE_AUDIO_CAPTURE});
				} else {
					pendingPermissionRequest.deny();
				}
				pendingPermissionRequest = null;
			}
			if (!granted) {
				// After a denial, if no rationale is to be shown, the system will not prompt
				// again, so the user is pointed to settings. The helper depends on the API level:
				// 32 and up uses RationaleApi32, exactly 31 uses RationaleApi31, and anything else
				// uses RationaleApi23. For example, API 33 takes the first branch.
				boolean permanentlyDenied =
						Build.VERSION.SDK_INT >= Build.VERSION_CODES.S_V2
								? !RationaleApi32.shouldShowRationale(this,
								Manifest.permission.RECORD_AUDIO)
								: Build.VERSION.SDK_INT == Build.VERSION_CODES.S
								? !RationaleApi31.shouldShowRationale(this,
								Manifest.permission.RECORD_AUDIO)
								: !RationaleApi23.shouldShowRationale(this,
								Manifest.permission.RECORD_AUDIO);
				if (permanentlyDenied) {
					Toast.makeText(this,
							"برای پیام صوتی، از تنظیمات گوشی ← برنامه‌ها ← لیندا ← مجوزها، میکروفون را روشن کنید",
							Toast.LENGTH_LONG).show();
				}
			}
		}
	}


	@Override
	public final void startActivityForResult(Intent intent, int requestCode, Bundle options) {
		// Records in the shared AdPolicy state that an activity was launched for a result, before
		// delegating the launch.
		AdPolicy.startedForResult = true;
		super.startActivityForResult(intent, requestCode, options);
	}


	@Override
	public final void onResume() {
		super.onResume();
		((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
	}

	/**
	 * Blocks the calling thread for up to 15 seconds while the image loads, so it suits background
	 * callers such as the messaging service. It returns null for a null or blank URL, on timeout
	 * and on any failure. The HTTP timeout of 10 seconds is shorter than the 15-second wait, so a
	 * stalled download usually fails before the wait ends.
	 */
	public static Bitmap loadNotificationBitmap(Context context, String pictureUrl) {
		if (pictureUrl == null || pictureUrl.trim().isEmpty()) return null;
		Context appContext = context.getApplicationContext();
		ImageRequestManager requestManager = Glide.with(appContext);
		BaseImageOptions loadRequest = new ImageRequestBuilder(requestManager.loader, requestManager, requestManager.context)
				.apply(ImageRequestManager.BITMAP_OPTIONS)
				.load(pictureUrl.trim());
		// Hardware bitmaps are turned off so the decoded pixels sit in ordinary memory and can be
		// copied.
		BaseImageOptions noHardwareRequest = loadRequest.set(BitmapDecodeOptions.ALLOW_HARDWARE, Boolean.FALSE);
		ImageRequestBuilder fullRequestBuilder = (ImageRequestBuilder) noHardwareRequest.set(HttpLoaderOptions.TIMEOUT, 10000);

		FutureImageTarget target = new FutureImageTarget();
		fullRequestBuilder.into(target, target, fullRequestBuilder, ImageExecutors.DIRECT);
		try {
			Bitmap delivered = target.get(15L, TimeUnit.SECONDS);
			// A copy is returned because the finally block clears the target, which gives Glide
			// back its own bitmap.
			return delivered == null ? null : delivered.copy(Bitmap.Config.ARGB_8888, false);
		} catch (Exception e) {
			Log.w("MainActivity", "notification picture not loaded: " + e.getMessage());
			return null;
		} finally {
			Glide.with(appContext).clear(target);
		}
	}

	public final void handleIntent(Intent intent) {
		if (intent == null) return;
		if (intent.getBooleanExtra("from_notification", false)) {
			// showInterstitialIfReady compares against this time to hold back interstitials for 2
			// minutes after opening from a notification.
			AdPolicy.notificationOpenTime = System.currentTimeMillis();
		}
		String url = intent.getStringExtra("openurl");
		String script = intent.getStringExtra("script");
		Object sender = intent.getParcelableExtra("sender");
		// The extras are removed so a later handling of the same intent object does not replay the
		// route or script.
		intent.removeExtra("openurl");
		intent.removeExtra("script");
		if (url != null && !url.trim().isEmpty()) {
			intentUrl = url.trim();
			Log.v("intent", intentUrl);
			// A leading "#" is stripped: "#home/item=5" becomes "home/item=5".
			String route = intentUrl.startsWith("#") ? intentUrl.substring(1) : intentUrl;
			boolean handedOff = false;
			if (intentUrl.startsWith("http://") || intentUrl.startsWith("https://")) {
				Uri uri = Uri.parse(intentUrl);
				String host = uri.getHost() == null ? "" : uri.getHost().toLowerCase(Locale.ROOT);
				String path = uri.getPath() == null ? "" : uri.getPath();
				String fragment = uri.getFragment();
				boolean ownPwaLink = (host.equals("webshell.example") || host.endsWith(".webshell.example"))
						&& path.startsWith("/pwa/")
						&& fragment != null && !fragment.isEmpty();
				if (ownPwaLink) {
					// keep it inside the app: only the fragment is routed
					route = fragment;
				} else {
					// unknown URL: hand it to other apps (the browser)
					try {
						startActivity(new Intent(Intent.ACTION_VIEW, uri));
					} catch (ActivityNotFoundException e) {
						Log.w("MainActivity", "no app opens the push link " + intentUrl);
					}
					// Set even when no app could open the link, so an external URL is never routed
					// inside the page.
					handedOff = true;
				}
			}
			if (!handedOff) {
				// only plain route characters are passed on to the page
				if (!route.matches("[A-Za-z0-9_/=&.%+-]{1,200}")) {
					Log.w("MainActivity", "push link ignored: " + intentUrl);
				} else {
					pendingPushUrl = route;
					if (isPageLoaded) {
						flushPendingActions();
					}
				}
			}
		}

		// scripts only from this app's notifications
		if (sender instanceof PendingIntent && getPackageName().equals(((PendingIntent) sender).getCreatorPackage()) && script != null && !script.trim().isEmpty()) {
			pendingScript = script.trim();
			if (isPageLoaded) {
				flushPendingActions();
			}
		}
	}

	/**
	 * Backslashes are doubled and single quotes removed so both arguments fit inside single-quoted
	 * literals: "a'b\c" becomes 'ab\\c'. methodName is inserted unchanged. Both arguments must be
	 * non-null, because replace is called on them. The call is posted to the WebView rather than
	 * run directly.
	 */
	public static void callJavascript(final String methodName, final String firstArg, final String secondArg) {
		final String escapedSecond = secondArg.replace("\\", "\\\\").replace("'", "");
		final String escapedFirst = firstArg.replace("\\", "\\\\").replace("'", "");
		final String call = "javascript:" + methodName + "('" + escapedFirst + "','" + escapedSecond + "')";
		webView.post(new WebViewTask(call, (byte) 2));
	}


	@Override
	public final void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent makes later getIntent calls return the newest intent, not the launching one.
		setIntent(intent);
		handleIntent(intent);
	}

	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
		
		super.onActivityResult(requestCode, resultCode, intent);
		if (requestCode == 100) {
			if (fileChooserCallback != null) {
				// parseResult yields null on cancel, and that null is still delivered so the
				// page's pending chooser completes.
				Uri[] results = WebChromeClient.FileChooserParams.parseResult(resultCode, intent);
				fileChooserCallback.onReceiveValue(results);
				fileChooserCallback = null;
			}
		}
	}

	/**
	 * Each pending item is cleared before it is posted, so a repeated flush does not send it
	 * again; the route is posted ahead of the script.
	 */
	public final void flushPendingActions() {
		if (webView == null) return;
		if (pendingPushUrl != null) {
			String url = pendingPushUrl;
			pendingPushUrl = null;
			webView.post(new WebViewTask(url, (byte) 0));
		}
		if (pendingScript != null) {
			String script = pendingScript;
			pendingScript = null;
			webView.post(new WebViewTask(script, (byte) 1));
		}
	}

	// we show ad and reward after callbacks!
	public final void showRewardedAd(String callbackId, String callbackScript) {
		// The ad is taken and cleared so it is shown at most once; rewardedAd must be non-null
		// when this is called.
		RewardAd adToShow = rewardedAd;
		rewardedAd = null;

		try {
			RemoteRewardAd remote = adToShow.remote;
			if (remote != null) {
				remote.setVerificationOptions(new VerificationOptions(callbackScript, callbackId));
			}
		} catch (RemoteException e) {
			AdsLog.error("#007 Could not call remote method.", e);
		}

		// A one-element array shared by the content callback and the reward listener, so a reward
		// flag set by one is seen by the other.
		boolean[] isRewarded = new boolean[]{false};
		adToShow.callbacks.contentCallback = new RewardContentCallback(this, isRewarded, callbackId);
		adToShow.show(this, new RewardEarnedListener(this, isRewarded, callbackId));
	}

	public final void loadRewardedAd() {
		// Don't load if no ad unit ID or already loading
		if (admobUnitId.isEmpty() || adLoading) return;
		// a loaded ad is kept for up to 55 minutes
		if (rewardedAd != null && System.currentTimeMillis() - adLoadedTime < 3_300_000L) return;
		rewardedAd = null;
		
		// Cancel any pending retry
		mainHandler.removeCallbacks(retryRunnable);

		adLoading = true;
		// The unit id is captured and passed to the callback, which then knows which unit this
		// load was for.
		final String currentId = admobUnitId;
		AdRequestBuilder requestBuilder = new AdRequestBuilder((byte) 1);
		RewardAd.load(this, currentId, new AdRequestOptions(requestBuilder), new RewardLoadCallback(this, currentId));
	}

	public final void loadInterstitialAd() {
		// With the "inter" preference off or missing, no interstitial is loaded.
		if (!getApplicationContext().getSharedPreferences("linda_ads", MODE_PRIVATE).getBoolean("inter", false)) return;
		final String adUnitId = "YOUR_INTERSTITIAL_AD_UNIT_ID";

		AdRequestBuilder requestBuilder = new AdRequestBuilder((byte) 1);
		InterstitialAdLoader.load(this, adUnitId, new AdRequestOptions(requestBuilder), new InterstitialLoadCallback(this));
	}

	public final void showInterstitialIfReady() {

		SharedPreferences prefs = getApplicationContext().getSharedPreferences("linda_ads", MODE_PRIVATE);
		long nowMillis = System.currentTimeMillis();
		if (!prefs.getBoolean("inter", false)) return;
		// 120_000 ms: after opening from a notification at t, any call before t+2 min returns
		// without showing.
		if (nowMillis - AdPolicy.notificationOpenTime <= 120_000) return; // Notification 2min
		// The gap is "inter_gap_m" minutes, default 5, which is 300_000 ms. Because "last_inter"
		// defaults to 0, the first show passes this check.
		if (nowMillis - prefs.getLong("last_inter", 0) < prefs.getInt("inter_gap_m", 5) * 60_000L) return;
		if (!AdPolicy.canShow(prefs, nowMillis)) return;
		// Whether or not an ad was shown, loadInterstitialAd is called so the next one is being
		// prepared.
		if (interstitialAd != null) {
			interstitialAd.show(this);
			AdPolicy.recordShown(this, "inter");
			loadInterstitialAd();
		} else {
			Log.d("TAG", "The interstitial ad wasn't ready yet.");
			loadInterstitialAd();
		}
	}


	public final void clearPendingAd() {
		// The timeout callback is removed first so it cannot fire after the pending request is
		// cleared.
		if (timeoutRunnable != null) mainHandler.removeCallbacks(timeoutRunnable);
		timeoutRunnable = null;
		pendingCallbackId = null;
		pendingCallbackScript = null;
	}

	/**
	 * Stores the whole list, then handles each entry by "name". A changed admob unit drops the
	 * cached ad and resets the fail count. loadRewardedAd runs even when the unit is unchanged,
	 * and then returns early if a fresh ad is held or a load is running. An empty unit empties
	 * admobUnitId, which stops loading. For several admob entries the last one wins. A tapsell
	 * zone that is empty or unchanged is ignored.
	 */
	public final void applyAdsConfig(JSONArray list) {
		if (list == null) return;
		adsConfig = list;
		for (int i = 0; i < list.length(); i++) {
			JSONObject obj = list.optJSONObject(i);
			if (obj == null) continue;
			String name = obj.optString("name", "");
			if (name.equals("admob")) {
				String newId = obj.optString("unit", "").trim();
				if (!newId.equals(admobUnitId)) {
					admobUnitId = newId;
					rewardedAd = null;
					adFailCount = 0;
				}
				loadRewardedAd();
			}
			else if (name.equals("tapsell")) {
				String zone = obj.optString("zone", "").trim();
				if (!zone.isEmpty() && !zone.equals(tapsellZone)) {
					tapsellZone = zone;
				}
			}
		}
	}
}
