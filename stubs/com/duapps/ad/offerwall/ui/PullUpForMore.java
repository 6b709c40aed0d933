package com.duapps.ad.offerwall.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** Stand-in for the DU Ad Platform SDK's offer-wall "load more" footer (not in the repository): called members only. */
public class PullUpForMore extends FrameLayout {
    private int footerViewOptions;

    public PullUpForMore(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getFooterViewOptions() {
        return footerViewOptions;
    }

    public void setFooterViewOptions(int footerViewOptions) {
        this.footerViewOptions = footerViewOptions;
    }
}
