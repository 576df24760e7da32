/*
 * Tells the page that a rewarded ad it waited for timed out, then drops the pending request. It
 * does nothing if the request was already answered.
 */
package unnamed;

import com.torletor.linda.MainActivity;

public class AdTimeoutTask implements Runnable {

	final MainActivity activity;

	public AdTimeoutTask(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (activity.pendingCallbackId == null) return;
		MainActivity.callJavascript("onAdResult", activity.pendingCallbackId, "timeout");
		activity.clearPendingAd();
	}
}
