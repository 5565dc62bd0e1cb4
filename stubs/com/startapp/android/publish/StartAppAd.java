package com.startapp.android.publish;

import android.content.Context;

/**
 * Stand-in for the StartApp ad service, which is not available here: init only takes the IDs and
 * shows no ads.
 */
public class StartAppAd {

	/**
	 * Unlike the StartApp SDK, which initializes its ad service with these IDs, this does nothing.
	 */
	public static void init(Context context, String developerId, String appId) {
	}
}
