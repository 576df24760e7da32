// Stand-in for AndroidX's WebSettingsCompat.
package unnamed;

import android.webkit.WebSettings;

public class WebDarkMode {

	public static void applyStrategy(WebSettings settings) {
		settings.setForceDark(WebSettings.FORCE_DARK_AUTO);
	}
}
