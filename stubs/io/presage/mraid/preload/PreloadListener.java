package io.presage.mraid.preload;

/** Stand-in for the Presage (Ogury) SDK's PreloadListener (not served): called members only. */
public interface PreloadListener {
    void onPreloadComplete();

    void onPreloadFailed();
}
