// Stand-in for AndroidX's WebViewFeature.
package unnamed;

import android.os.Build;

public class WebFeatures {

	public static boolean isSupported(String feature) {
		// AndroidX queries the WebView instead.
		return feature.equals("FORCE_DARK_STRATEGY") && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU;
	}
}
