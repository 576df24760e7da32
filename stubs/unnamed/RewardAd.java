// Stand-in for the ads SDK's rewarded ad; nothing is shown.
package unnamed;

import android.app.Activity;
import android.content.Context;

public class RewardAd {

	public final RemoteRewardAd remote = new RemoteRewardAd();
	public final Callbacks callbacks = new Callbacks();

	public static void load(Context context, String unitId, AdRequestOptions request, AdLoadCallback<RewardAd> callback) {
		// Always succeeds synchronously; the ads SDK loads asynchronously and can fail.
		callback.load(new RewardAd(), unitId);
	}

	public void show(Activity activity, RewardEarnedListener listener) {
		listener.onUserEarnedReward();
		if (callbacks.contentCallback != null) callbacks.contentCallback.onAdDismissedFullScreenContent();
	}

	public static class Callbacks {
		public RewardContentCallback contentCallback;
	}
}
