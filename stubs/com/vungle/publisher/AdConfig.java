package com.vungle.publisher;

/** Stand-in for the Vungle SDK 5.x AdConfig (not served): the type only, callers pass null. */
public class AdConfig {
}
