package com.duapps.ad.offerwall.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.duapps.ad.BaseOfferWallView;
import com.duapps.ad.entity.strategy.NativeAd;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the DU Ad Platform SDK's offer-wall list header (not in the repository): the
 * members its three tab fragments call, each under its own names. It holds no ads: every list
 * passes through whole.
 */
public class HeaderLayout extends FrameLayout {
    public final Context context;
    public final List<BaseOfferWallView> headerViews = new ArrayList<>();
    public int type;
    public boolean headerVisible;
    public boolean needsRebuild;
    public boolean pendingInsert;

    public HeaderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<NativeAd> buildAds(int type, List<NativeAd> ads) { return ads; }
    public List<NativeAd> fillAds(int type, List<NativeAd> ads) { return ads; }
    public List<NativeAd> insertAt(int type, List<NativeAd> ads) { return ads; }
    public List<NativeAd> limitAds(List<NativeAd> ads) { return ads; }
    public List<NativeAd> filterAds(List<NativeAd> ads) { return ads; }
    public List<NativeAd> filterItems(List<NativeAd> ads) { return ads; }
    public boolean isFull() { return headerViews.isEmpty(); }
    public boolean hasMore() { return headerViews.isEmpty(); }
    public boolean hasNoItems() { return headerViews.isEmpty(); }
    public void collapse() { }
    public void showEmptyState() { }
    public void show() { setVisibility(VISIBLE); }
    public void onVisible() { setVisibility(VISIBLE); }
    public void onShown() { setVisibility(VISIBLE); }
    public void hide() { setVisibility(GONE); }
    public void onDetach() { setVisibility(GONE); }
    public void onHidden() { setVisibility(GONE); }
    public void release() { headerViews.clear(); }
    public void onDestroy() { headerViews.clear(); }
}
