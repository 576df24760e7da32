// Stand-in for Glide.
package com.bumptech.glide;

import android.content.Context;

import unnamed.ImageRequestManager;

public class Glide {

	/**
	 * Builds a new manager on each call, unlike Glide, which uses one shared instance.
	 */
	public static ImageRequestManager with(Context context) {
		return new ImageRequestManager(new Glide(), context);
	}
}
