package com.duapps.ad.videocache;

import android.content.SharedPreferences;

/**
 * Base of the SDK delegate, holding its preferences
 */
public abstract class VideoSdkDelegate implements AdDataFetcher {

	/**
	 * Saved SharedPreferences for internal use
	 */
	SharedPreferences prefs;
}
