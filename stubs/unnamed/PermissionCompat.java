// Stand-in for AndroidX's permission calls.
package unnamed;

import android.app.Activity;
import android.content.Context;

public class PermissionCompat {

	public static int checkPermission(Context context, String permission) {
		return context.checkSelfPermission(permission);
	}

	public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
		// Skips ActivityCompat's null-or-empty name check.
		activity.requestPermissions(permissions, requestCode);
	}
}
