/*
 * One adapter serves two roles, depending on what its target is. As an insets listener it pads a
 * view. As a consent listener it starts the ads SDK for a MainActivity. The byte kind is not
 * stored.
 */
package unnamed;

import android.view.View;
import android.view.WindowInsets;

import com.google.android.gms.ads.MobileAds;
import com.torletor.linda.MainActivity;

public class ListenerAdapter implements View.OnApplyWindowInsetsListener {

	final Object target;

	public ListenerAdapter(Object target, byte kind) {
		this.target = target;
	}

	// kind 4: pads the target view with the system bars' insets
	@Override
	public WindowInsets onApplyWindowInsets(View view, WindowInsets insets) {
		((View) target).setPadding(insets.getSystemWindowInsetLeft(), insets.getSystemWindowInsetTop(),
				insets.getSystemWindowInsetRight(), insets.getSystemWindowInsetBottom());
		// The insets are returned unconsumed, so child views still receive them.
		return insets;
	}

	// kind 5: consent gathered
	public void consentGatheringComplete() {
		MainActivity activity = (MainActivity) target;
		// Without consent to request ads, the SDK stays uninitialized.
		if (activity.adsManager.consentInfo.canRequestAds()) MobileAds.initialize(activity);
	}
}
