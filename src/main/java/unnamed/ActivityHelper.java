/*
 * Holds an activity together with a byte kind, both fixed when the helper is built.
 */
package unnamed;

import android.app.Activity;

public class ActivityHelper {

	public final Activity activity;
	public final byte kind;

	public ActivityHelper(Activity activity, byte kind) {
		this.activity = activity;
		this.kind = kind;
	}
}
