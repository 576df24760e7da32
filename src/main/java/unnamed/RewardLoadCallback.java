/*
 * Receives the outcome of a rewarded load for one unit id. A load for a unit the config has since
 * replaced is discarded and restarted. A fresh ad is stored, resets the failure count and is shown
 * at once to any page request that waited. A failure answers the waiting request with "failed" and
 * schedules a retry.
 */
package unnamed;

import com.torletor.linda.MainActivity;

public class RewardLoadCallback extends AdLoadCallback<RewardAd> {

	final MainActivity activity;
	final String unitId;

	public RewardLoadCallback(MainActivity activity, String unitId) {
		this.activity = activity;
		this.unitId = unitId;
	}

	@Override
	public void onAdLoaded(RewardAd ad) {
		activity.adLoading = false;
		if (!unitId.equals(activity.admobUnitId)) {
			// the config changed the unit while this one loaded
			activity.loadRewardedAd();
			return;
		}
		activity.rewardedAd = ad;
		activity.adLoadedTime = System.currentTimeMillis();
		activity.adFailCount = 0;
		// The id and script are copied to locals because clearPendingAd runs before the show.
		String callbackId = activity.pendingCallbackId;
		if (callbackId != null) {
			String callbackScript = activity.pendingCallbackScript;
			activity.clearPendingAd();
			activity.showRewardedAd(callbackId, callbackScript);
		}
	}

	@Override
	public void onAdFailedToLoad(String error) {
		activity.adLoading = false;
		activity.adFailCount++;
		if (activity.pendingCallbackId != null) {
			MainActivity.callJavascript("onAdResult", activity.pendingCallbackId, "failed");
			activity.clearPendingAd();
		}
		// The retry waits 30 s for each failure in a row, up to 5 minutes. One failure waits 30 s,
		// three wait 90 s, and ten or more wait 300 s.
		activity.mainHandler.postDelayed(activity.retryRunnable, Math.min(activity.adFailCount * 30_000L, 300_000L));
	}
}
