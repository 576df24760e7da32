// Stand-in for AppCompat's saved-state provider.
package unnamed;

import android.app.Activity;

public class CompatStateProvider {

	public CompatStateProvider(Activity activity) {
	}
}
