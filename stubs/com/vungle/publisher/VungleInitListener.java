package com.vungle.publisher;

/** Stand-in for the Vungle SDK 5.x VungleInitListener (not served): called members only. */
public interface VungleInitListener {
    void onSuccess();

    void onFailure(Throwable throwable);
}
