// Stand-in for the ads SDK's log.
package unnamed;

import android.util.Log;

public class AdsLog {

	public static void error(String message, Throwable error) {
		Log.e("Ads", message, error);
	}
}
