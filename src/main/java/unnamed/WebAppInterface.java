/*
 * Exposes methods to the page's JavaScript under the activity. JavascriptInterface calls arrive on
 * a WebView background thread, so each ad call becomes an ActivityTask of kind 0, 1 or 2 posted to
 * the activity's handler. The token is read directly from preferences.
 */
package unnamed;

import android.content.Context;
import android.webkit.JavascriptInterface;

import com.torletor.linda.MainActivity;

public class WebAppInterface {

	final MainActivity activity;

	public WebAppInterface(MainActivity activity) {
		this.activity = activity;
	}

	@JavascriptInterface
	public void showRewardedAd(String callbackId, String callbackScript) {
		post((byte) 0, callbackId, callbackScript);
	}

	@JavascriptInterface
	public void setAdsConfig(String json) {
		post((byte) 1, json, null);
	}

	@JavascriptInterface
	public void showInterstitial() {
		post((byte) 2, null, null);
	}

	@JavascriptInterface
	public String getToken() {
		// Returns an empty string, not null, while no token has been stored.
		return activity.getSharedPreferences("firebase", Context.MODE_PRIVATE).getString("token", "");
	}

	void post(byte kind, String value, String script) {
		ActivityTask task = new ActivityTask(activity, kind);
		task.value = value;
		task.script = script;
		activity.mainHandler.post(task);
	}
}
