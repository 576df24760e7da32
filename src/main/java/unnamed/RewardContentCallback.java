/*
 * When a rewarded ad closes, reports "closed" to the page unless the flag array shows the reward
 * was earned. It loads the next ad in every case. RewardEarnedListener sets the same kind of
 * one-element flag.
 */
package unnamed;

import com.torletor.linda.MainActivity;

public class RewardContentCallback {

	final MainActivity activity;
	final boolean[] isRewarded;
	final String callbackId;

	public RewardContentCallback(MainActivity activity, boolean[] isRewarded, String callbackId) {
		this.activity = activity;
		this.isRewarded = isRewarded;
		this.callbackId = callbackId;
	}

	public void onAdDismissedFullScreenContent() {
		if (!isRewarded[0]) MainActivity.callJavascript("onAdResult", callbackId, "closed");
		activity.loadRewardedAd();
	}
}
