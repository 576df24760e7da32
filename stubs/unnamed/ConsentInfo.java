// Stand-in for the consent SDK's ConsentInformation.
package unnamed;

import android.app.Activity;

public class ConsentInfo {

	boolean updated;

	public void requestConsentInfoUpdate(Activity activity) {
		updated = true;
	}

	public boolean canRequestAds() {
		return updated;
	}
}
