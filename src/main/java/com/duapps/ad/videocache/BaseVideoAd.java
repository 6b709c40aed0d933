/*
 * Makes readiness equal validity: the final isReady just returns isValid, so subclasses define
 * only validity.
 */
package com.duapps.ad.videocache;

/**
 * VideoAd的基础实现
 */
public abstract class BaseVideoAd implements VideoAd {

    @Override
    public final boolean isReady() {
        return isValid();
    }
}
