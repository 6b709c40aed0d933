package com.duapps.ad;

import android.content.Context;
import android.view.View;

import com.duapps.ad.entity.strategy.NativeAd;
import com.duapps.ad.entity.video.DuVideoController;

import java.util.List;

/** Stand-in for the DU Ad Platform SDK's NativeAdItem (a native ad over an ad record; not in the repository): called members only. */
public class NativeAdItem implements NativeAd {
    public AdIdGenerator adInfo;
    private DuAdDataCallBack listener;
    private DuClickCallback clickCallback;
    private String impressionType;

    public NativeAdItem(Context context, AdIdGenerator adInfo, DuAdDataCallBack listener, String impressionType) {
        this.adInfo = adInfo;
        this.listener = listener;
        this.impressionType = impressionType;
    }

    @Override public String getAdTitle() { return null; }
    @Override public String getAdBody() { return adInfo.description; }
    @Override public String getAdIconUrl() { return null; }
    @Override public String getAdCoverImageUrl() { return null; }
    @Override public String getAdCallToAction() { return null; }
    @Override public String getAdSocialContext() { return null; }
    @Override public float getAdStarRating() { return 0f; }
    @Override public String getAdSource() { return adInfo.sourceKey; }
    @Override public int getAdChannelType() { return adInfo.type; }
    @Override public String getId() { return String.valueOf(adInfo.adId); }
    @Override public int getInctRank() { return adInfo.priority; }
    @Override public void registerViewForInteraction(View view) { }
    @Override public void registerViewForInteraction(View view, List<View> clickableViews) { }
    @Override public void unregisterView() { }
    @Override public void destroy() { }
    @Override public boolean isValid() { return adInfo != null; }
    @Override public Object getOrgAdData() { return adInfo; }
    @Override public Object getRealData() { return adInfo; }
    @Override public String getImpressionType() { return impressionType; }
    @Override public void setImpressionType(String impressionType) { this.impressionType = impressionType; }
    @Override public String getSourceType() { return adInfo.sourceKey; }
    @Override public DuVideoController getVideoController() { return null; }
    @Override public void setMobulaAdListener(DuAdDataCallBack listener) { this.listener = listener; }
    @Override public void setProcessClickUrlCallback(DuClickCallback listener) { this.clickCallback = listener; }
}
