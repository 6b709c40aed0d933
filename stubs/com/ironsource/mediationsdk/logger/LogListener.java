package com.ironsource.mediationsdk.logger;

/** Stand-in for the IronSource mediation SDK's LogListener (not served): called members only. */
public interface LogListener {
    void onLog(IronSourceLogger.IronSourceTag tag, String message, int logLevel);
}
