// Stand-in for the Mobile Ads SDK's start-up.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

	public static boolean initialized;

	public static void initialize(Context context) {
		initialized = true;
	}
}
