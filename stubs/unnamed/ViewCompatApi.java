// Stand-in for AndroidX's ViewCompat.
package unnamed;

import android.view.View;

public class ViewCompatApi {

	public static void setInsetsListener(View view, View.OnApplyWindowInsetsListener listener) {
		view.setOnApplyWindowInsetsListener(listener);
	}
}
