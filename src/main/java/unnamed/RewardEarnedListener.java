/*
 * Sets the one-element flag when the user earns the reward and reports "rewarded" to the page. A
 * close callback holding the same array then stays silent.
 */
package unnamed;

import com.torletor.linda.MainActivity;

public class RewardEarnedListener {

	final boolean[] isRewarded;
	final String callbackId;

	public RewardEarnedListener(MainActivity activity, boolean[] isRewarded, String callbackId) {
		this.isRewarded = isRewarded;
		this.callbackId = callbackId;
	}

	public void onUserEarnedReward() {
		isRewarded[0] = true;
		MainActivity.callJavascript("onAdResult", callbackId, "rewarded");
	}
}
