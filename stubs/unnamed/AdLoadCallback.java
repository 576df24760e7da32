// Stand-in for the ads SDK's load callback; no ad server: any non-empty unit loads.
package unnamed;

import android.os.Handler;
import android.os.Looper;

public abstract class AdLoadCallback<T> implements Runnable {

	T ad;
	String unit;

	public abstract void onAdLoaded(T ad);

	public abstract void onAdFailedToLoad(String error);

	final void load(T ad, String unitId) {
		this.ad = ad;
		unit = unitId;
		new Handler(Looper.getMainLooper()).post(this);
	}

	@Override
	public final void run() {
		if (unit == null || unit.isEmpty()) onAdFailedToLoad("no fill for an empty ad unit");
		else onAdLoaded(ad);
	}
}
