/*
 * Runs one web view action by kind. Kind 0 loads the start URL with value as its fragment, so
 * "chat/12" gives startUrl#chat/12. Kind 1 evaluates value as script, and any other kind loads
 * value as a URL.
 */
package unnamed;

import com.torletor.linda.MainActivity;

public class WebViewTask implements Runnable {

	final String value;
	final byte kind;

	public WebViewTask(String value, byte kind) {
		this.value = value;
		this.kind = kind;
	}

	@Override
	public void run() {
		if (kind == 0) MainActivity.webView.loadUrl(MainActivity.startUrl + "#" + value);
		else if (kind == 1) MainActivity.webView.evaluateJavascript(value, null);
		else MainActivity.webView.loadUrl(value);
	}
}
