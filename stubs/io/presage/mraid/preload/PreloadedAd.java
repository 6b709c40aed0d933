package io.presage.mraid.preload;

import io.presage.common.network.models.Ad;
import io.presage.mraid.web.MraidWebView;

import java.lang.ref.WeakReference;

/** Stand-in for the Presage (Ogury) SDK's PreloadedAd (not served): called members only. */
public class PreloadedAd {
    public final WeakReference<PreloadTarget> target;
    public final MraidWebView webView;
    public final Ad ad;

    public PreloadedAd(WeakReference<PreloadTarget> target, MraidWebView webView, Ad ad) {
        this.target = target;
        this.webView = webView;
        this.ad = ad;
    }
}
