/*
 * When WebView finishes loading a page, marks the activity's page as loaded and has it run the
 * actions held back until then.
 */
package unnamed;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.torletor.linda.MainActivity;

public class AppWebViewClient extends WebViewClient {

	final MainActivity activity;

	public AppWebViewClient(MainActivity activity, byte kind) {
		this.activity = activity;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		activity.isPageLoaded = true;
		activity.flushPendingActions();
	}
}
