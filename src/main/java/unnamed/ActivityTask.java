/*
 * Runs one request that the page made through the bridge, posted to the activity's handler and
 * chosen by kind. Kind 0 shows a rewarded ad or waits for one, kind 1 stores and applies an ads
 * config, kind 2 tries an interstitial and kind 4 starts a rewarded load. Any other kind does
 * nothing.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import com.torletor.linda.MainActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityTask implements Runnable {

	final MainActivity activity;
	final byte kind;
	public String value;
	public String script;

	public ActivityTask(MainActivity activity, byte kind) {
		this.activity = activity;
		this.kind = kind;
	}

	@Override
	public void run() {
		switch (kind) {
			case 0:
				// a rewarded ad asked for by the page: shown now, or when one has loaded
				if (activity.rewardedAd != null) {
					activity.showRewardedAd(value, script);
					return;
				}
				// Drops any earlier pending request first, since the activity holds a single
				// callback id and script at a time.
				activity.clearPendingAd();
				activity.pendingCallbackId = value;
				activity.pendingCallbackScript = script;
				activity.timeoutRunnable = new AdTimeoutTask(activity);
				// After 15 s the timeout task reports "timeout" to the page, unless the pending id
				// has been cleared by then.
				activity.mainHandler.postDelayed(activity.timeoutRunnable, 15_000L);
				activity.loadRewardedAd();
				return;
			case 1:
				try {
					JSONObject config = new JSONObject(value);
					// Missing keys fall back to false and a 5-minute gap; malformed JSON is only
					// logged, and neither the prefs nor the ads change.
					activity.getSharedPreferences("linda_ads", Context.MODE_PRIVATE).edit()
							.putBoolean("inter", config.optBoolean("inter"))
							.putInt("inter_gap_m", config.optInt("inter_gap_m", 5)).apply();
					activity.applyAdsConfig(config.optJSONArray("ads"));
				} catch (JSONException e) {
					Log.e("WebAppInterface", "bad ads config: " + e.getMessage());
				}
				return;
			case 2:
				activity.showInterstitialIfReady();
				return;
			case 4:
				activity.loadRewardedAd();
		}
	}
}
