package io.presage.mraid.preload;

/** Stand-in for the Presage (Ogury) SDK's PreloadTarget (type only) (not served): called members only. */
public interface PreloadTarget {
}
