// Stand-in for the ads SDK's interstitial loading.
package unnamed;

import android.content.Context;

public class InterstitialAdLoader {

	public static void load(Context context, String unitId, AdRequestOptions request, AdLoadCallback<LoadedInterstitial> callback) {
		callback.load(new LoadedInterstitial(), unitId);
	}
}
