package com.duapps.ad;

import android.content.Context;

/**
 * Stand-in for the DU Ad Platform SDK's AdLoader2 (not in the repository), the base of a network's
 * native ad loader: called members only. It holds the slot, the loader's state flags and the
 * listener the loads report to.
 */
public abstract class AdLoader2 {
    protected final Context context;
    protected final int slotType;
    protected final String slotId;
    protected final long autoReloadTime;
    public volatile boolean running;
    public volatile boolean cached;
    public volatile boolean ready;
    public volatile boolean paused;
    public volatile boolean errorEnabled;
    public DuAdDataCallBack callback;

    public AdLoader2(Context context, int slotType, long autoReloadTime, String slotId) {
        this.context = context;
        this.slotType = slotType;
        this.autoReloadTime = autoReloadTime;
        this.slotId = slotId;
    }

    public abstract Object getAd();

    public abstract int getMaxCount();

    public abstract int getRetryCount();

    public void setErrorEnabled(boolean enabled) {
        errorEnabled = enabled;
    }
}
