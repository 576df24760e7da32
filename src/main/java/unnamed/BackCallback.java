/*
 * Handles back by stepping back in the web view's history, or by finishing the activity when there
 * is no history left.
 */
package unnamed;

import com.torletor.linda.MainActivity;

public class BackCallback {

	final MainActivity activity;

	public BackCallback(MainActivity activity) {
		this.activity = activity;
	}

	public void handleOnBackPressed() {
		if (MainActivity.webView.canGoBack()) MainActivity.webView.goBack();
		else activity.finish();
	}
}
