/*
 * Caps ad loading by a daily impression count kept in the "_toolbox_prefs" shared preferences:
 * loading is refused only while the counting window is younger than 24 hours and its count has
 * reached the stored limit.
 */
package com.duapps.ad.videocache;

import android.content.Context;

public class CacheLimiter {
    private static final String TAG = "bo";

    /**
     * Returns false once the stored impression count of the last 24 hours
     * has reached the configured "impl_limit".
     */
    public static boolean allowLoad(Context context) {
        if (context == null) {
            return true;
        }
        Context applicationContext = context.getApplicationContext();
        int readCount = readCount(applicationContext, "impl_limit");
        boolean allowed = true;
        // A limit of 0 or a missing window start (pull time 0) means no cap applies.
        if (readCount == 0) {
            return true;
        }
        // Joins both parts with a trailing underscore each, giving the count key
        // "impl_limit_native_"; the window start is stored under that key plus "_pull_time".
        String[] strArr = new String[]{"impl_limit", "native"};
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < 2; i++) {
            stringBuilder.append(strArr[i]);
            stringBuilder.append("_");
        }
        String countKey = stringBuilder.toString();
        stringBuilder = new StringBuilder();
        stringBuilder.append(countKey);
        stringBuilder.append("_pull_time");
        long pullTime = applicationContext.getSharedPreferences("_toolbox_prefs", 0).getLong(stringBuilder.toString(), 0);
        if (pullTime == 0) {
            return true;
        }
        long currentTimeMillis = System.currentTimeMillis() - pullTime;
        if (currentTimeMillis > 86400000) {
            return true;
        }
        if (readCount(applicationContext, countKey) >= readCount || currentTimeMillis > 86400000) {
            allowed = false;
        }
        return allowed;
    }

    private static int readCount(Context context, String str) {
        return context.getSharedPreferences("_toolbox_prefs", 0).getInt(str, 0);
    }
}
