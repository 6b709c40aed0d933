package com.duapps.ad.offerwall.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** Stand-in for the DU Ad Platform SDK's offer-wall LoadingView (not in the repository): called members only. */
public class LoadingView extends FrameLayout {
    private int state;

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getState() {
        return state;
    }

    public void setLoadingState(int state) {
        this.state = state;
    }
}
