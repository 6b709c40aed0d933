/*
 * Shows one Google Mobile Ads unified native ad inside an inflated layout and reports its
 * lifecycle through NativeRingtoneListAdInterface. LoadNativeAd releases any earlier ad, builds an
 * AdLoader with muted video and an AdListener, and sends the request. When the ad arrives,
 * populateNativeUnifiedAdView binds the headline, body, call-to-action and icon or media view,
 * sets adLoaded and starts a 59-minute timer. When that timer fires, admobTimedOut is set and
 * AdMobInvalidated is called, so isNativeAdLoaded turns false. The interface has to be set before
 * LoadNativeAd, destroyAds or onDestroy, because destroyAds calls it without a null check.
 */
package com.custom.view.native_views.listitems;

import android.content.Context;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.LeadingMarginSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.helper.util.Utils;
import com.dalridex.classes.R;

public class NativeRingtoneListAd extends RelativeLayout {

    /**
     * Asks the current AdLoader; before the first LoadNativeAd adLoader is null and this returns
     * false.
     */
    public boolean isnativeAdInProcessOfLoading(){
        if(adLoader != null && adLoader.isLoading()) return true;
        else return false;
    }

    private String nativeAdID;

    /**
     * Gets a touch listener in init that returns true, so touches landing on it are consumed
     * there.
     */
    private View main_view_wrapper;

    /**
     * Receives every callback of this view, and each call site uses it without a null check.
     */
    NativeRingtoneListAdInterface nativeRingtoneListAdInterface;

    //native unified ad
    private UnifiedNativeAd nativeUnifiedAd;
    /**
     * The asset views are registered on this ad view, and the ad is attached to it in
     * populateNativeUnifiedAdView.
     */
    private UnifiedNativeAdView native_unified_ad_wrap;
    TextView ad_headline;
    TextView ad_body;
    Button ad_call_to_action;
    ImageView ad_icon;
    MediaView mediaView;

    View ad_content_wrap;

    //the timer
    long timeForAdmobInvalidation = 1 * 60 * 59 * 1000;
    /**
     * Set only by the timer runnable and cleared by StopInvalidationHandler; while it is true,
     * isNativeAdLoaded returns false even if adLoaded is true.
     */
    boolean admobTimedOut = false;
    /**
     * The no-argument Handler uses the looper of the thread that constructs this view, so the
     * runnable runs on that thread.
     */
    Handler handlerForAdmobInvalidation = new Handler();
    Runnable runnableForAdmobInvalidation = new Runnable() {

        @Override
        public void run() {
            // The flag is set before the callback so that isNativeAdLoaded already returns false
            // inside AdMobInvalidated.
            admobTimedOut = true;
            nativeRingtoneListAdInterface.AdMobInvalidated();
        }

    };
    /**
     * True from a successful populateNativeUnifiedAdView until the next destroyAds.
     */
    boolean adLoaded = false;

    Context context;

    AdLoader.Builder builder;
    /**
     * Replaced on every LoadNativeAd and kept so that isnativeAdInProcessOfLoading can ask it.
     */
    AdLoader adLoader;

    public NativeRingtoneListAd(Context context) {
        super(context);
        // Each constructor stores the context before init, since init inflates the layout with it
        // and LoadNativeAd later builds the AdLoader from it.
        this.context = context;
        init();
    }

    public NativeRingtoneListAd(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public NativeRingtoneListAd(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    /**
     * Cancels any pending run first so only one timer is queued, then schedules it
     * timeForAdmobInvalidation ms ahead: 1 * 60 * 59 * 1000 = 3,540,000 ms, that is 59 minutes.
     */
    private void StartInvalidationHandler(){
        StopInvalidationHandler();

        handlerForAdmobInvalidation.postDelayed(runnableForAdmobInvalidation, timeForAdmobInvalidation);
    }

    /**
     * Also resets admobTimedOut, so stopping the timer makes an ad that had timed out count as
     * loaded again while adLoaded is still true.
     */
    private void StopInvalidationHandler(){
        admobTimedOut = false;
        try {
            handlerForAdmobInvalidation.removeCallbacks(runnableForAdmobInvalidation);
        } catch (Exception e) { }
    }

    public void setNativeRingtoneListAdInterface(NativeRingtoneListAdInterface nativeRingtoneListAdInterface) {
        this.nativeRingtoneListAdInterface = nativeRingtoneListAdInterface;
    }

    public void LoadNativeAd(String nativeAdID){
        // Releases the previous ad first, which clears adLoaded and calls onAdDestroyed even on
        // the first load.
        destroyAds();

        if(context == null) return;

        this.nativeAdID = nativeAdID;

        builder = new AdLoader.Builder(context, this.nativeAdID);
        // Runs when the ad arrives. Any exception while binding is swallowed, so adLoaded stays
        // false and onInterstitialLoaded is not called, for example when getHeadline or getBody
        // returns null.
        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd ad) {
                nativeUnifiedAd = ad;
                try {
                    populateNativeUnifiedAdView();
                } catch (Exception e) {}
            }
        });

        VideoOptions videoOptions = new VideoOptions.Builder()
                .setStartMuted(true)
                .build();

        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .build();

        builder.withNativeAdOptions(adOptions);

        // onAdFailedToLoad is empty, so a failed request sends no callback and adLoaded simply
        // stays false.
        adLoader = builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int i) {

            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                nativeRingtoneListAdInterface.onAdClosed();
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
                // Opening the ad cancels the invalidation timer and clears the timed-out flag, so
                // an ad the user has opened is not invalidated afterwards.
                StopInvalidationHandler();
                nativeRingtoneListAdInterface.onAdOpened();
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

        // Devices whose IDs are added here receive test ads instead of live ones.
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("2CE74AECC443CCBC15FD1DC3FB2F4FE4")
                .addTestDevice("897D0DFDD10C5E2E9BBA0DC70D717456")
                .addTestDevice("C4F22BECCFC76CC4CBE753F2D42D42DD")
                .addTestDevice("88A62FB4D1820163913341C5BD909F08")
                .addTestDevice("322EDC37E34C14D1CF28700C61800FB9")
                .build();

        // loadAd returns at once; the listeners above run later, when the request completes.
        adLoader.loadAd(adRequest);

        // Clears a timer left over from the previous ad; the new timer starts only once the new ad
        // has been bound.
        StopInvalidationHandler();
    }

    private void init(){
        // Inflating with this as root attaches the layout's views as children of this view before
        // they are looked up.
        View view = View.inflate(context, R.layout.native_ringtone_list_ad_layout, this);

        main_view_wrapper = view.findViewById(R.id.main_view_wrapper);
        main_view_wrapper.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        native_unified_ad_wrap = (UnifiedNativeAdView) view.findViewById(R.id.native_unified_ad_wrap);
        ad_headline = (TextView) view.findViewById(R.id.ad_headline);
        // The selected state is what lets a TextView with marquee ellipsizing scroll; the same is
        // done for the body and the button.
        ad_headline.setSelected(true);

        ad_body = (TextView) view.findViewById(R.id.ad_body);
        ad_body.setSelected(true);

        ad_call_to_action = (Button) view.findViewById(R.id.ad_call_to_action);
        ad_call_to_action.setSelected(true);

        ad_icon = (ImageView) view.findViewById(R.id.ad_icon);
        mediaView = (MediaView) view.findViewById(R.id.media_view);

        ad_content_wrap = findViewById(R.id.ad_content_wrap);
    }

    public void onDestroy(){
        StopInvalidationHandler();
        destroyAds();
    }

    /**
     * Before any ad has loaded, nativeUnifiedAd is null and the exception from destroy is
     * swallowed. The field itself is not cleared, and the timer is not stopped here; onDestroy
     * does that separately.
     */
    public void destroyAds(){
        try {
            nativeUnifiedAd.destroy();
        } catch (Exception e) { }
        adLoaded = false;

        nativeRingtoneListAdInterface.onAdDestroyed();
    }

    private void populateNativeUnifiedAdView() {
        // Order matters: asset views are registered and filled before setNativeAd, and adLoaded
        // and onInterstitialLoaded follow only after binding has finished.
        VideoController vc = nativeUnifiedAd.getVideoController();

        vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
            @Override
            public void onVideoEnd() {
                super.onVideoEnd();
            }
        });

        native_unified_ad_wrap.setHeadlineView(ad_headline);
        native_unified_ad_wrap.setBodyView(ad_body);
        native_unified_ad_wrap.setCallToActionView(ad_call_to_action);
        native_unified_ad_wrap.setIconView(ad_icon);
        native_unified_ad_wrap.setMediaView(mediaView);

        String headline = nativeUnifiedAd.getHeadline().toString();
        String ad_body_text = nativeUnifiedAd.getBody().toString();
        ad_headline.setText(FormatNativeAdTitle(headline));
        ad_body.setText(FormatNativeAdBody(ad_body_text));
        ad_call_to_action.setText(nativeUnifiedAd.getCallToAction());

        NativeAd.Image icon = nativeUnifiedAd.getIcon();
        // Both views are hidden first, then at most one is shown. With an icon, only the icon
        // shows; with no icon and no video content, only the media view; with no icon but video
        // content, neither.
        ad_icon.setVisibility(View.GONE);
        mediaView.setVisibility(View.GONE);
        if(icon != null) {
            ad_icon.setImageDrawable(icon.getDrawable());
            ad_icon.setVisibility(View.VISIBLE);
        } else if (!vc.hasVideoContent()) {
            mediaView.setVisibility(View.VISIBLE);
        }

        native_unified_ad_wrap.setNativeAd(nativeUnifiedAd);

        adLoaded = true;
        // The success callback of the native ad, reached only when every step above completed.
        nativeRingtoneListAdInterface.onInterstitialLoaded();

        // Starts the 59-minute validity window of this ad from the moment it is bound.
        StartInvalidationHandler();
    }

    /**
     * True only between a successful bind and the next destroyAds or timeout; opening the ad
     * resets the timeout flag.
     */
    public boolean isNativeAdLoaded(){
        return adLoaded && !admobTimedOut;
    }

    /**
     * Titles longer than 25 characters keep their first 25 plus three dots, so a 30-character
     * title becomes 28 characters; a title of exactly 25 stays as is.
     */
    private String FormatNativeAdTitle(String title){
        if(title.length() > 25){
            title = title.substring(0, 25) + "...";
        }

        return title;
    }

    private SpannableString FormatNativeAdBody(String body){
        // The same cut at 90 characters, so the body is at most 93 characters long.
        if(body.length() > 90){
            body = body.substring(0, 90) + "...";
        }
        SpannableString formattedText = new SpannableString(body);

        // The indent is the sum of the values Utils returns for the two dimension resources, plus
        // 5.
        int leadingMargin = Utils.ReturnPixelValueFromDimensDP(R.dimen.native_ad_label_width) + Utils.ReturnPixelValueFromDimensDP(R.dimen.native_ad_label_right_margin);
        leadingMargin += 5; //add 5 more px

        // LeadingMarginSpan.Standard(first, 0) indents only the first line; the span covers the
        // whole text, so wrapped lines start at the left edge.
        formattedText.setSpan(new LeadingMarginSpan.Standard( leadingMargin, 0),0, formattedText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE );

        return formattedText;
    }

    /**
     * onInterstitialLoaded fires after a successful bind, onAdOpened and onAdClosed come from the
     * AdListener, onAdDestroyed from destroyAds, and AdMobInvalidated from the timer.
     */
    public interface NativeRingtoneListAdInterface {
        void onInterstitialLoaded();
        void onAdOpened();
        void onAdClosed();
        void onAdDestroyed();
        void AdMobInvalidated();
    }

}
