// Stand-in for AndroidX's EdgeToEdge.
package unnamed;

import android.view.View;
import android.view.Window;

public class EdgeToEdgeSetup {

	public void apply(BarStyle statusBar, BarStyle navigationBar, Window window, View decorView, boolean statusBarDark, boolean navigationBarDark) {
		decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
				| (statusBarDark ? 0 : View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) | (navigationBarDark ? 0 : View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR));
		window.setStatusBarColor(statusBar.color);
		window.setNavigationBarColor(navigationBar.color);
	}
}
