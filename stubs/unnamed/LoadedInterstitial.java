// Stand-in for the ads SDK's interstitial; nothing is shown.
package unnamed;

import android.app.Activity;

public class LoadedInterstitial {

	public void show(Activity activity) {
	}
}
