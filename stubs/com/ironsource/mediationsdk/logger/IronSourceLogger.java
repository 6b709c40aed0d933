package com.ironsource.mediationsdk.logger;

/** Stand-in for the IronSource mediation SDK's IronSourceLogger (not served): its tag type only. */
public class IronSourceLogger {
    /**
     * This enum is empty here, so onLog could only be given null, whereas IronSource's enum has
     * named tags.
     */
    public enum IronSourceTag { }
}
