/*
 * Keeps the latest interstitial load result on the activity: the ad on success, null on failure. A
 * failed reload therefore also drops any earlier ad.
 */
package unnamed;

import com.torletor.linda.MainActivity;

public class InterstitialLoadCallback extends AdLoadCallback<LoadedInterstitial> {

	final MainActivity activity;

	public InterstitialLoadCallback(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAdLoaded(LoadedInterstitial ad) {
		activity.interstitialAd = ad;
	}

	@Override
	public void onAdFailedToLoad(String error) {
		activity.interstitialAd = null;
	}
}
