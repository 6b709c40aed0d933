package com.duapps.ad;

/** Stand-in for the DU Ad Platform SDK's ResponseCallback (not in the repository): called members only. */
public interface ResponseCallback<T> {
    void onResponse(int code, Object result);
    void onRequestStart();
    void onError(int code, String message);
}
