// Stand-in for AppCompat's context listener.
package unnamed;

import android.app.Activity;

public class CompatContextListener {

	public CompatContextListener(Activity activity) {
	}
}
