package com.duapps.ad.entity.strategy;

import android.view.View;

import com.duapps.ad.DuAdDataCallBack;
import com.duapps.ad.DuClickCallback;
import com.duapps.ad.entity.video.DuVideoController;

import java.util.List;

/** Stand-in for the DU Ad Platform SDK's native ad (not in the repository): called members only. */
public interface NativeAd {
    String getAdTitle();
    String getAdBody();
    String getAdIconUrl();
    String getAdCoverImageUrl();
    String getAdCallToAction();
    String getAdSocialContext();
    float getAdStarRating();
    String getAdSource();
    int getAdChannelType();
    String getId();
    int getInctRank();
    void registerViewForInteraction(View view);
    void registerViewForInteraction(View view, List<View> clickableViews);
    void unregisterView();
    void destroy();
    boolean isValid();
    Object getOrgAdData();
    Object getRealData();
    String getImpressionType();
    void setImpressionType(String impressionType);
    String getSourceType();
    DuVideoController getVideoController();
    void setMobulaAdListener(DuAdDataCallBack listener);
    void setProcessClickUrlCallback(DuClickCallback listener);
}
