/*
 * Loads one AdMob unified native ad for a list slot, fills this layout's headline, body, icon,
 * call-to-action and media views with it, and reports its life cycle to a
 * NativeWallpaperListAdInterface listener. LoadNativeAd destroys any previous ad, builds an
 * AdLoader with muted-video options, sends a personalized or non-personalized request, and stops
 * the expiry timer. When the SDK delivers the ad, populateNativeUnifiedAdView binds it, sets
 * adLoaded and starts a 59-minute timer whose expiry marks the ad stale. The listener must be set
 * before LoadNativeAd or onDestroy is called, since both run destroyAds, which invokes it without
 * a check.
 */
package com.landetor.ringtones.custom.views.native_and_house.listitems;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.LeadingMarginSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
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

public class NativeWallpaperListAd extends RelativeLayout {

    Context context;


    ImageView appIcon;

    TextView ad_headline;
    TextView ad_body;
    Button ad_call_to_action;
    MediaView mediaView;

    View ad_content_wrap;

    private View main_view_wrapper;
    private UnifiedNativeAdView native_unified_ad_wrap;
    private UnifiedNativeAd nativeUnifedAd;

    AdLoader.Builder builder;
    AdLoader adLoader;

    /**
     * Expiry delay in milliseconds: 3,540,000 ms is 59 minutes, after which
     * runnableForAdmobInvalidation fires.
     */
    long timeForAdmobInvalidation = 3540000L;
    /**
     * Set only by the expiry runnable and cleared by StopInvalidationHandler; isNativeAdLoaded
     * reports false while it is true.
     */
    boolean admobTimedOut = false;

    private String nativeAdID;

    Handler handlerForAdmobInvalidation = new Handler();
    /**
     * Marks the bound ad expired and tells the listener; it runs on the looper of the thread that
     * constructed this view, since the Handler was created without one.
     */
    Runnable runnableForAdmobInvalidation = new Runnable() {
        @Override
        public void run() {

            admobTimedOut = true;
            nativeWallpaperListAdInterface.AdMobInvalidated();

        }
    };

    NativeWallpaperListAdInterface nativeWallpaperListAdInterface;

    /**
     * True only while an AdLoader exists and the SDK reports a request still in flight; false
     * before the first LoadNativeAd.
     */
    public boolean isnativeAdInProcessOfLoading()
    {
        if (adLoader != null && adLoader.isLoading())
        {
            return true;
        }

        return false;
    }

    public NativeWallpaperListAd(Context context) {
        super(context);
        this.context = context;
        init();
    }


    public NativeWallpaperListAd(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public NativeWallpaperListAd(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    /**
     * Clears any pending expiry before posting a new one, so repeated calls leave a single pending
     * runnable and restart the 59-minute count.
     */
    private void StartInvalidationHandler() {
        StopInvalidationHandler();

        handlerForAdmobInvalidation.postDelayed(runnableForAdmobInvalidation, timeForAdmobInvalidation);
    }

    /**
     * Also resets admobTimedOut, so cancelling, for instance when the ad is opened, makes an
     * expired ad count as loaded again if adLoaded is still true.
     */
    private void StopInvalidationHandler() {
        admobTimedOut = false;
        try {
            handlerForAdmobInvalidation.removeCallbacks(runnableForAdmobInvalidation);
        } catch (Exception e) {

        }
    }

    public void setNativeWallpaperListAdInterface(NativeWallpaperListAdInterface nativeWallpaperListAdInterface) {
        this.nativeWallpaperListAdInterface = nativeWallpaperListAdInterface;
    }


    public void LoadNativeAd(String nativeAdID) {

        // Releases the previous ad and resets adLoaded before anything else, so even the early
        // return below leaves no stale ad marked as loaded.
        destroyAds();
        if (context == null) {
            return;
        }

        this.nativeAdID = nativeAdID;


        builder = new AdLoader.Builder(context, nativeAdID);
        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {

                // Kept in a field because populateNativeUnifiedAdView and destroyAds both read the
                // ad from here.
                nativeUnifedAd = unifiedNativeAd;


                nativeUnifedAd.setOnPaidEventListener(new OnPaidEventListener() {
                    @Override
                    public void onPaidEvent(AdValue adValue) {
                        // Forwards the earned value, in micros of the currency unit, to the
                        // per-user revenue total kept by Utils.
                        Utils.SetTotalRevenueForUser(adValue.getValueMicros());
                    }
                });
                // Any exception while binding is swallowed; if it is thrown before adLoaded is
                // set, the ad is never reported as loaded and no expiry timer starts.
                try {
                    populateNativeUnifiedAdView();
                } catch (Exception e) {
                }


            }
        });


        VideoOptions videoOptions = new VideoOptions.Builder()
                .setStartMuted(true)
                .build();


        NativeAdOptions adOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions).build();


        builder.withNativeAdOptions(adOptions);


        adLoader = builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {


            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();


                nativeWallpaperListAdInterface.onAdClosed();

            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();


                // Opening the ad cancels the pending expiry, so no AdMobInvalidated call follows
                // for this ad unless another one is bound.
                StopInvalidationHandler();


                nativeWallpaperListAdInterface.onAdOpened();

            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();

            }

            @Override
            public void onAdImpression() {
                super.onAdImpression();

            }


        }).build();


        AdRequest.Builder builder = new AdRequest.Builder();

        AdRequest adRequest;

        // Without personalized-ads consent the AdMob adapter gets the extra npa=1, which requests
        // non-personalized ads.
        if (Utils.isUserConsentForPersonalizedAds()) {
            adRequest = builder.build();
        } else {
            Bundle extras = new Bundle();
            extras.putString("npa", "1");

            adRequest = builder
                    .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                    .build();
        }

        adLoader.loadAd(adRequest);


        // The expiry timer stays cleared while the new request is pending; only a successful bind
        // restarts it.
        StopInvalidationHandler();

    }


    private void init() {
        View postedRingtoneItemView = View.inflate(context, R.layout.native_wallpaper_list_ad_layout, this);

        main_view_wrapper = postedRingtoneItemView.findViewById(R.id.main_view_wrapper);
        // Returning true consumes every touch on the wrapper, so touches landing there are not
        // passed on to views underneath.
        main_view_wrapper.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return true;
            }
        });

        native_unified_ad_wrap = (UnifiedNativeAdView) postedRingtoneItemView.findViewById(R.id.native_unified_ad_wrap);
        ad_headline = (TextView) postedRingtoneItemView.findViewById(R.id.ad_headline);
        ad_headline.setSelected(true);
        ad_body = (TextView) postedRingtoneItemView.findViewById(R.id.ad_body);
        ad_body.setSelected(true);
        ad_call_to_action = (Button) postedRingtoneItemView.findViewById(R.id.ad_call_to_action);
        ad_call_to_action.setSelected(true);

        mediaView = (com.google.android.gms.ads.formats.MediaView) postedRingtoneItemView.findViewById(R.id.media_view);

        appIcon = (ImageView) postedRingtoneItemView.findViewById(R.id.app_icon);

        ad_content_wrap = (View) findViewById(R.id.ad_content_wrap);

    }

    /**
     * Stops the expiry timer before destroying, so no AdMobInvalidated call arrives after
     * teardown.
     */
    public void onDestroy() {
        StopInvalidationHandler();
        destroyAds();
    }


    /**
     * Calling destroy on a null ad throws and is ignored here, so this works before any ad has
     * loaded; the listener is still notified on every call.
     */
    public void destroyAds() {

        try {
            nativeUnifedAd.destroy();
        } catch (Exception e) {

        }


        adLoaded = false;
        nativeWallpaperListAdInterface.onAdDestroyed();

    }

    boolean adLoaded = false;

    /**
     * Runs from the SDK's loaded callback: registers the asset views, fills their content, then
     * attaches the ad, sets adLoaded, notifies the listener and starts the expiry timer, in that
     * order so the flag and timer only follow a fully bound ad.
     */
    private void populateNativeUnifiedAdView() {

        VideoController vc = nativeUnifedAd.getVideoController();

        vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {

            public void onVideoEnd() {

                super.onVideoEnd();
            }
        });


        native_unified_ad_wrap.setHeadlineView(ad_headline);
        native_unified_ad_wrap.setBodyView(ad_body);
        native_unified_ad_wrap.setCallToActionView(ad_call_to_action);
        native_unified_ad_wrap.setMediaView(mediaView);




        native_unified_ad_wrap.setIconView(appIcon);

        // Calling toString on a null headline or body throws here, which ends binding before
        // adLoaded is set.
        String headline = nativeUnifedAd.getHeadline().toString();
        String body = nativeUnifedAd.getBody().toString();


        ad_headline.setText(FormatNativeAdTitle(headline));


            ad_body.setText(FormatNativeAdBody(body));






        // Hidden first, so an ad without an icon leaves the icon slot collapsed instead of showing
        // an empty image.
        appIcon.setVisibility(View.GONE);

        NativeAd.Image appIconObj = nativeUnifedAd.getIcon();


        if (appIconObj != null) {
            Drawable d = appIconObj.getDrawable();
            appIcon.setImageDrawable(d);
            appIcon.setVisibility(View.VISIBLE);
        }


        ad_call_to_action.setText(nativeUnifedAd.getCallToAction());


        vc.hasVideoContent();


        // The ad is attached only after the headline, body, call-to-action, media and icon views
        // are registered, so they are in place when the wrapper takes it.
        native_unified_ad_wrap.setNativeAd(nativeUnifedAd);


        adLoaded = true;


        nativeWallpaperListAdInterface.onInterstitialLoaded();

        StartInvalidationHandler();

    }


    /**
     * True once an ad has been bound and its 59-minute expiry has not fired since.
     */
    public boolean isNativeAdLoaded() {

        if (adLoaded && !admobTimedOut) {
            return true;
        } else {
            return false;
        }

    }


    /**
     * Keeps at most 25 characters plus an ellipsis: a 30-character headline becomes its first 25
     * characters followed by '...', 28 in all; 25 or fewer pass unchanged.
     */
    private String FormatNativeAdTitle(String headlineToUse) {


        if (headlineToUse.length() > 25) {

            headlineToUse = headlineToUse.substring(0, 25) + "...";
        }

        return headlineToUse;

    }


    /**
     * Cuts the body to 90 characters plus '...' (a 100-character body becomes 93) and indents only
     * the first line by the label width plus the label right margin plus 5 px; wrapped lines start
     * at the left edge.
     */
    private SpannableString FormatNativeAdBody(String bodyToUse) {

        if (bodyToUse.length() > 90) {


            bodyToUse = bodyToUse.substring(0, 90) + "...";
        }

        SpannableString bodyToUseFormatted = new SpannableString(bodyToUse);


        int leadingMargin =
                Utils.ReturnPixelValueFromDimensDP(R.dimen.native_ad_label_width) +
                        Utils.ReturnPixelValueFromDimensDP(R.dimen.native_ad_label_right_margin);
        bodyToUseFormatted.setSpan(new LeadingMarginSpan.Standard(leadingMargin + 5, 0), 0, bodyToUseFormatted.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


        return bodyToUseFormatted;

    }


    /**
     * Callbacks this view raises: expiry, opening and closing of the ad, a successful bind
     * (onInterstitialLoaded) and every destroyAds call.
     */
    public interface NativeWallpaperListAdInterface {
        public void AdMobInvalidated();

        public void onAdClosed();

        public void onAdOpened();

        public void onInterstitialLoaded();

        public void onAdDestroyed();
    }


}
