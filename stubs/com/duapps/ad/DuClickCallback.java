package com.duapps.ad;

/** Stand-in for the DU Ad Platform SDK's DuClickCallback (not in the repository): called members only. */
public interface DuClickCallback {
    void onPreClick();
    void onFinish();
}
