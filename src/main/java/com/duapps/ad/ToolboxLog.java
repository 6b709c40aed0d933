/*
 * Writes error logs under one fixed Android tag, prefixing each message with the calling thread's
 * name and the caller's tag. For example, thread worker-1, tag net and message boom give
 * {worker-1}[net] boom.
 */
package com.duapps.ad;

import android.util.Log;

/**
 * 日志输出实现
 */
public final class ToolboxLog {

    public static void logError(String tag, String msg) {
        Log.e("DX-Toolbox", formatLog(tag, msg));
    }

    public static void logErrorWithCause(String tag, String msg, Throwable cause){
        Log.e("DX-Toolbox", formatLog(tag, msg), cause);
    }

    private static String formatLog(String tag, String msg) {
        StringBuffer buf = new StringBuffer();
        buf.append("{"); //NON-NLS
        buf.append(Thread.currentThread().getName());
        buf.append("}"); //NON-NLS
        buf.append("[");//NON-NLS
        buf.append(tag); //NON-NLS
        buf.append("]"); //NON-NLS
        buf.append(" "); //NON-NLS
        buf.append(msg);
        return buf.toString();
    }
}
