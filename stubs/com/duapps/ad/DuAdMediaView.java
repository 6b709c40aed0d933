package com.duapps.ad;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.duapps.ad.entity.strategy.NativeAd;

/** Stand-in for the DU Ad Platform SDK's DuAdMediaView (not in the repository): called members only. */
public class DuAdMediaView extends FrameLayout {
    private boolean autoPlay;
    private NativeAd nativeAd;

    public DuAdMediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void setNativeAd(NativeAd nativeAd) {
        this.nativeAd = nativeAd;
    }
}
