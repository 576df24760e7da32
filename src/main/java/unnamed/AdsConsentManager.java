/*
 * Updates the consent info for an activity. It then tells the listener that gathering is done,
 * without waiting for anything else.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

public class AdsConsentManager {

	public static AdsConsentManager instance;
	public final ConsentInfo consentInfo = new ConsentInfo();

	public AdsConsentManager(Context context) {
	}

	public void gatherConsent(Activity activity, ListenerAdapter listener) {
		consentInfo.requestConsentInfoUpdate(activity);
		listener.consentGatheringComplete();
	}
}
