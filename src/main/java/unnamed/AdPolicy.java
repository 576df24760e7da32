/*
 * Gates full-screen ads with one shared clock, last_ad, which recordShown stamps for every kind.
 * The static flags let other code suppress the app-open ad.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

public class AdPolicy {

	public static boolean startedForResult;
	public static long notificationOpenTime;

	public static boolean canShow(SharedPreferences prefs, long now) {
		// With no ad recorded yet, last_ad is 0, so any current time passes.
		return now - prefs.getLong("last_ad", 0) >= 60_000L;
	}

	public static void recordShown(Context context, String kind) {
		long now = System.currentTimeMillis();
		context.getSharedPreferences("linda_ads", Context.MODE_PRIVATE).edit()
				.putLong("last_" + kind, now).putLong("last_ad", now).apply();
	}
}
