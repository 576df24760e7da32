// Stand-in for the ads SDK's app-open ad; nothing is shown.
package unnamed;

import android.app.Activity;
import android.content.Context;

public class AppOpenAd {

	public static void load(Context context, String unitId, AdRequestOptions request, AdLoadCallback<AppOpenAd> callback) {
		callback.load(new AppOpenAd(), unitId);
	}

	public void show(Activity activity) {
	}
}
