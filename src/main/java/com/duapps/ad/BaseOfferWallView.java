/*
 * Abstract FrameLayout base for offer-wall views. Subclasses supply ad processing, filtering,
 * copying, paging and refresh. The base holds the context, a position offset and an ad list, and
 * sends clicks on ad items through a click handler that it creates when first needed.
 */
package com.duapps.ad;

import android.content.Context;
import android.widget.FrameLayout;

import com.duapps.ad.entity.strategy.NativeAd;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseOfferWallView extends FrameLayout {

    protected Context context;
    protected int posOffset = 0;
    protected List<NativeAd> ads = new ArrayList<NativeAd>();
    protected boolean enabled = true;
    protected AdClickHandler clickHandler;

    public abstract List<NativeAd> processAds(List<NativeAd> ads);

    public abstract BaseOfferWallView copy();

    public abstract boolean hasMore();

    public abstract void refresh();

    public abstract List<NativeAd> filterAds(List<NativeAd> nativeAds);

    public BaseOfferWallView(Context context) {
        super(context);
        this.context = context;
    }

    public void setPosOffset(int posOffset) {
        this.posOffset = posOffset;
    }

    public void setClickHandler(AdClickHandler clickHandler) {
        this.clickHandler = clickHandler;
    }

    /**
     * If no handler was set, one is built from the stored context. Only NativeAdItem ads produce a
     * click, tagged with the "offerwall" source; any other ad is ignored.
     */
    protected final void handleAdClick(NativeAd ad) {
        if (clickHandler == null) {
            clickHandler = new AdClickHandler(context);
        }
        if (ad instanceof NativeAdItem) {
            AdClick click = new AdClick(((NativeAdItem) ad).adInfo, "offerwall");
            clickHandler.handleClick(click);
        }
    }

    public void onDetach() {
    }

    public void onVisible() {
    }
}
