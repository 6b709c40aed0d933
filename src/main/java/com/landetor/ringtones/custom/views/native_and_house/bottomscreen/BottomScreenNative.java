/*
 * Bottom-of-screen overlay that loads one AdMob unified native ad, binds its headline, body,
 * call-to-action, icon and media into a native ad view, and reports each stage to a host listener.
 * LoadNativeAd drops any previous ad and issues a new request. When the ad arrives,
 * populateNativeUnifiedAdView fills the views, marks it loaded and starts a timer, after which
 * isNativeAdLoaded reports false. The view starts invisible and blocks touches behind it, and the
 * close button or the ad's closed event hides it and clears the loaded flag.
 */
package com.landetor.ringtones.custom.views.native_and_house.bottomscreen;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.landetor.template.R;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.helper.utils.Utils;

public class BottomScreenNative extends RelativeLayout {
    private Activity activity;
    AdLoader adLoader;
    private View main_view_wrapper;
    private UnifiedNativeAdView native_unified_ad_wrap;
    private String nativeAdID;
    private UnifiedNativeAd nativeUnifiedAd;
    TextView ad_headline;
    TextView ad_body;
    TextView ad_call_to_action;
    ImageView ad_icon;
    MediaView mediaView;
    View ad_content_wrap;
    AdLoader.Builder builder;
    View x_close;

    public BottomScreenNative(Context context) {
        super(context);
        this.context=context;
        init();
    }

    public BottomScreenNative(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
        init();
    }

    public BottomScreenNative(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context=context;
        init();
    }

    // A loaded ad is treated as stale once this delay has passed
    long timeForAdmobInvalidation = 60 * 60 * 1000 - 60 * 1000;
    /**
     * Set only by the runnable below, 59 minutes (3,540,000 ms) after StartInvalidationHandler;
     * cleared by StopInvalidationHandler.
     */
    boolean admobTimedOut = false;
    Handler handlerForAdmobInvalidation = new Handler();
    Runnable runnableForAdmobInvalidation = new Runnable() {
        @Override
        public void run() {
            admobTimedOut = true;
        }
    };

    private void StartInvalidationHandler() {
        // Stopping first cancels any pending timeout and resets the flag, so each newly bound ad
        // gets a full window.
        StopInvalidationHandler();
        handlerForAdmobInvalidation.postDelayed(runnableForAdmobInvalidation, timeForAdmobInvalidation);
    }

    private void StopInvalidationHandler() {
        admobTimedOut = false;
        try {
            // removeCallbacks does nothing when no runnable is queued, so repeated calls are
            // harmless.
            handlerForAdmobInvalidation.removeCallbacks(runnableForAdmobInvalidation);
        } catch (Exception e) {

        }
    }

    public void LogBottomNativeShown() {
        // Only forwards to the host's onInterstitalShown; nothing in this class calls it.
        adMobNativeBootomScreenInterafce.onInterstitalShown();
    }

    public interface AdMobNativeBootomScreenInterafce {
        void onInterstitialLoaded();

        void onInterstitalShown();

        void onInterstitialFailedToLoad();

        void onInterstitialClosed();

        void OnNativeOpened();
    }

    public void setAdMobNativeBootomScreenInterafce(AdMobNativeBootomScreenInterafce adMobNativeBootomScreenInterafce) {
        this.adMobNativeBootomScreenInterafce = adMobNativeBootomScreenInterafce;
    }

    AdMobNativeBootomScreenInterafce adMobNativeBootomScreenInterafce = null;


    public void LoadNativeAd(Activity activity, String AdUnitId) {
        // Runs before the null check, so even a call with a null activity drops the previous ad
        // and clears adLoaded.
        destroyAds();
        if (activity == null) {
            return;
        }
        this.activity = activity;
        nativeAdID = AdUnitId;
        builder = new AdLoader.Builder(activity, nativeAdID);
        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                nativeUnifiedAd = unifiedNativeAd;
                nativeUnifiedAd.setOnPaidEventListener(new OnPaidEventListener() {
                    @Override
                    public void onPaidEvent(AdValue adValue) {
                        // Revenue is passed on in micros of the ad's currency, as
                        // AdValue.getValueMicros reports it.
                        Utils.SetTotalRevenueForUser(adValue.getValueMicros());
                    }
                });
                // If binding throws, the exception is swallowed, adLoaded stays false and
                // onInterstitialLoaded is not called.
                try {
                    populateNativeUnifiedAdView();
                } catch (Exception e) {

                }
            }
        });
        VideoOptions videoOptions = new VideoOptions.Builder()
                .setStartMuted(true)
                .build();
        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .build();
        builder.withNativeAdOptions(adOptions);

        adLoader = builder.withAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
            }

            @Override
            public void onAdFailedToLoad(int i) {
                // The failure goes straight to the host; adLoaded is already false from the
                // destroyAds call at the start of LoadNativeAd.
                adMobNativeBootomScreenInterafce.onInterstitialFailedToLoad();
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                CloseInterstititial();
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
                adMobNativeBootomScreenInterafce.OnNativeOpened();
            }

        }).build();
        AdRequest adRequest;
        // Without consent for personalized ads the request carries the npa=1 network extra, which
        // asks AdMob for non-personalized ads.
        if (Utils.isUserConsentForPersonalizedAds()) {
            adRequest = new AdRequest.Builder().build();
        } else {
            Bundle extras = new Bundle();
            extras.putString("npa", "1");
            adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
        }
        adLoader.loadAd(adRequest);
        // Clears any timeout flag left from the previous ad; the timer itself restarts only once
        // the new ad is bound.
        StopInvalidationHandler();
    }

    Context context;
    View adImageWrapper;

    private void init() {
        View view = View.inflate(context, R.layout.native_single_page_bottom, this);
        main_view_wrapper = view.findViewById(R.id.main_view_wrapper);
        // Returning true consumes every touch on the wrapper, so none reaches views behind the
        // overlay.
        main_view_wrapper.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        native_unified_ad_wrap = view.findViewById(R.id.native_unified_ad_wrap);
        ad_headline = view.findViewById(R.id.ad_headline);
        ad_headline.setSelected(true);
        ad_body = view.findViewById(R.id.ad_body);
        ad_body.setSelected(true);
        ad_call_to_action = view.findViewById(R.id.ad_call_to_action);
        ad_call_to_action.setSelected(true);
        ad_icon = view.findViewById(R.id.ad_icon);
        mediaView = view.findViewById(R.id.media_view);
        adImageWrapper = view.findViewById(R.id.adImageWrapper);
        ad_content_wrap=findViewById(R.id.ad_content_wrap);
        x_close=(View)findViewById(R.id.x_close);
        x_close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                CloseInterstititial();
            }
        });

        // Starts hidden; this class only ever hides itself and never sets itself visible.
        setVisibility(View.INVISIBLE);
    }

    public void onDestroy() {
        // Cancels the pending timeout before releasing the ad, so the handler keeps nothing queued
        // for this view.
        StopInvalidationHandler();
        destroyAds();
    }

    private void destroyAds() {
        try {
            // On the first load nativeUnifiedAd is still null; the resulting exception is caught
            // and only the flag is reset.
            nativeUnifiedAd.destroy();
        } catch (Exception e) {

        }
        adLoaded = false;
    }

    private void populateNativeUnifiedAdView() {
        VideoController videoController = nativeUnifiedAd.getVideoController();

        videoController.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
            @Override
            public void onVideoEnd() {
                super.onVideoEnd();
            }
        });


        // Registering each asset view with the UnifiedNativeAdView lets the SDK attach click
        // handling and impression tracking to it.
        native_unified_ad_wrap.setHeadlineView(ad_headline);
        native_unified_ad_wrap.setBodyView(ad_body);
        native_unified_ad_wrap.setCallToActionView(ad_call_to_action);
        native_unified_ad_wrap.setIconView(ad_icon);
        native_unified_ad_wrap.setMediaView(mediaView);


        // Some assets are guaranteed to be in every UnifiedNativeAd.
        ((TextView) native_unified_ad_wrap.getHeadlineView()).setText(nativeUnifiedAd.getHeadline());
        ((TextView) native_unified_ad_wrap.getBodyView()).setText(nativeUnifiedAd.getBody());
        ((TextView) native_unified_ad_wrap.getCallToActionView()).setText(nativeUnifiedAd.getCallToAction());

        // These assets aren't guaranteed to be in every UnifiedNativeAd, so it's important to
        // check before trying to display them.

        NativeAd.Image icon = nativeUnifiedAd.getIcon();

        // Both start hidden. With an icon, only the icon is shown. Without one, the media view is
        // shown only when the controller reports no video content, and otherwise both stay hidden.
        ad_icon.setVisibility(GONE);
        mediaView.setVisibility(GONE);

        if (icon != null) {
            ad_icon.setImageDrawable(icon.getDrawable());
            ad_icon.setVisibility(VISIBLE);
        } else {
            if (!videoController.hasVideoContent()) {
                mediaView.setVisibility(VISIBLE);
            }
        }


        // Assign native ad object to the native view.
        native_unified_ad_wrap.setNativeAd(nativeUnifiedAd);


        // Set only after binding completes, so isNativeAdLoaded turns true here and false 59
        // minutes later unless a close or reload clears it first.
        adLoaded = true;

        adMobNativeBootomScreenInterafce.onInterstitialLoaded();
        StartInvalidationHandler();
    }

    public boolean isNativeAdLoaded() {
        // True only for a bound ad that has not been closed or destroyed and has not outlived its
        // timeout.
        return adLoaded && !admobTimedOut;
    }

    public void CloseInterstititial() {
        // Reached from both the close button and onAdClosed. It notifies the host each time, hides
        // the view and clears the flag, but does not destroy the ad object.
        adMobNativeBootomScreenInterafce.onInterstitialClosed();
        setVisibility(View.INVISIBLE);
        adLoaded = false;
    }


    /**
     * Closes and returns true only when the overlay is visible; when it is hidden, it does nothing
     * and returns false, leaving any loaded ad in place.
     */
    public boolean InvalidateIfNeded() {
        if (getVisibility() == VISIBLE) {
            CloseInterstititial();
            return true;
        }
        return false;
    }

    boolean adLoaded = false;


    public boolean isVisible() {
        return getVisibility() == View.VISIBLE;
    }


}
