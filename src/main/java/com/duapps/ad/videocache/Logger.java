/*
 * Formats log lines as {thread}[tag] message. printDebug writes to standard out only while the SDK
 * debug flag is set, logDebug wraps its tagged message again under DAP_VIDEO, and logError goes to
 * Android's error log with the throwable.
 */
package com.duapps.ad.videocache;

import android.util.Log;

import com.duapps.ad.video.DuVideoAdSDK;

public final class Logger {

    public static void printDebug(String message) {
        if (DuVideoAdSDK.debug) {
            System.out.println(formatMessage("DAP_VIDEO", message));
        }
    }

    public static void logDebug(String logTag, String message) {
        printDebug(formatMessage(logTag, message));
    }

    public static void logError(String logTag, String message, Throwable throwable) {
        Log.e("DX-Toolbox-vSDK", formatMessage(logTag, message), throwable);
    }

    public static String formatMessage(String logTag, String message) {
        return new StringBuffer().append("{").append(Thread.currentThread().getName())
                .append("}[").append(logTag).append("] ").append(message).toString();
    }
}
