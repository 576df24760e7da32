// Stand-in for AndroidX's ActivityCompat.Api23Impl.
package unnamed;

import android.app.Activity;

public class RationaleApi23 {

	public static boolean shouldShowRationale(Activity activity, String permission) {
		return activity.shouldShowRequestPermissionRationale(permission);
	}
}
