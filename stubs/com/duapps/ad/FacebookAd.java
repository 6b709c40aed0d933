package com.duapps.ad;

import com.duapps.ad.entity.strategy.NativeAd;

/** Stand-in for the DU Ad Platform SDK's Facebook native ad type (not in the repository): called members only. */
public interface FacebookAd extends NativeAd {
}
