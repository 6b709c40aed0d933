/*
 * Shows a native ad in a dismissible bottom panel. The constructors inflate the layout, cache the
 * child views, wire the close button and hide the whole view. populateNativeUnifiedAdView stores
 * the close callback, registers the asset views, and fills them with a shortened title and body
 * and with the icon or media view. It then reports success or failure through its callback.
 * Tapping the close button calls CloseInterstititial, which runs the stored callback.
 */
package com.landetor.core.ui.customviews.listitems

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.LeadingMarginSpan
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.landetor.core.R
import com.landetor.core.utils.Utils
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView

class SetAsBottomNativeAdView : RelativeLayout {

    constructor(context: Context) : super(context, null) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ) {
        initView()
    }

    private var main_view_wrapper: View? = null
    var ad_content_wrap: View? = null
    private var nativeAdView: NativeAdView? = null;
    var ad_headline: TextView? = null
    var ad_body: TextView? = null
    var ad_icon: ImageView? = null
    var ad_call_to_action: TextView? = null
    /**
     * Assigned only in populateNativeUnifiedAdView. A close tap before that throws on access, and
     * CloseInterstititial swallows the exception.
     */
    lateinit var adClosedCallback: () -> Unit
    var mediaView: MediaView? = null

    private fun initView() {
        //+-> inflating the XML
        val view = inflate(context, R.layout.native_set_as_bottom_ad_layout, this)
        //+-> find views
        main_view_wrapper = view.findViewById(R.id.main_view_wrapper)

        nativeAdView = view.findViewById<View>(R.id.native_unified_ad_wrap) as NativeAdView

        ad_headline = view.findViewById<View>(R.id.appinstall_headline) as TextView
        ad_headline!!.setSelected(true)
        ad_body = view.findViewById<View>(R.id.ad_body) as TextView
        ad_body!!.setSelected(true)

        ad_call_to_action = view.findViewById<View>(R.id.appinstall_call_to_action) as TextView
        ad_call_to_action!!.setSelected(true)
        ad_icon = view.findViewById<View>(R.id.appinstall_app_icon) as ImageView

        mediaView = view.findViewById<View>(R.id.media_view) as MediaView

        ad_content_wrap = findViewById<View>(R.id.ad_content_wrap)
        findViewById<ImageView>(R.id.x_close).setOnClickListener {
            CloseInterstititial()
        }

        // The panel starts hidden, and nothing in this class makes it visible again, so the caller
        // must show it once the ad is populated.
        visibility = GONE


    }

    fun populateNativeUnifiedAdView(
        nativeAdObject: NativeAd,
        populatingNativeAdViewFinished: (Boolean) -> Unit,
        AdClosedCallback: () -> Unit
    ) {
        // Stored before the try, so the close button still works even if population fails.
        adClosedCallback = AdClosedCallback
        try {

            // The !! makes an ad with no media content throw here, and the catch turns that into a
            // false result.
            var adVideoController = nativeAdObject.mediaContent!!.videoController

            nativeAdView?.setHeadlineView(ad_headline)
            nativeAdView?.setBodyView(ad_body)
            nativeAdView?.setCallToActionView(ad_call_to_action)
            nativeAdView?.setIconView(ad_icon)

            nativeAdView?.setMediaView(mediaView)

            // Hidden here and not shown again in this method, although its text and its first-line
            // indent are still set below.
            ad_body!!.visibility = View.GONE

            val originalTitleText = nativeAdObject.headline.toString()
            val originalBodyText = nativeAdObject.body.toString()
            val titletext = FormatNativeAdTitle(originalTitleText)

            ad_headline!!.setText(titletext)
            if (ad_headline == null) {
                LogToConsole("ad_headline je null")
            } else {
                LogToConsole("ad_headline nije null")
            }


            LogToConsole("titletext --> " + titletext)


            ad_body!!.setText(FormatNativeAdBody(originalBodyText))

            ad_call_to_action!!.setText(nativeAdObject.callToAction);

            val icon = nativeAdObject.icon;

            // Both start hidden. With an icon, only the icon shows. With no icon and no video, the
            // media view shows. With no icon but with video content, both stay hidden.
            ad_icon!!.visibility = View.GONE;
            mediaView!!.visibility = View.GONE;
            if (icon != null) {
                ad_icon!!.setImageDrawable(icon.getDrawable());
                ad_icon!!.visibility = View.VISIBLE;
            } else if (!adVideoController.hasVideoContent()) {
                mediaView!!.visibility = View.VISIBLE;
            }



            //+-> set nativeAd object to let the Google know about our AD :)
            nativeAdView?.setNativeAd(nativeAdObject);

            // Reached only when every step above succeeded; any exception gives false instead.
            populatingNativeAdViewFinished.invoke(true);
        } catch (e: Exception) {
            populatingNativeAdViewFinished.invoke(false);
        }
    }

    /**
     * Titles over 25 characters keep their first 25 plus an ellipsis, so a 30-character title
     * becomes 28 characters. Titles of 25 or fewer pass unchanged.
     */
    private fun FormatNativeAdTitle(nativeadTitle: String): String {
        if (nativeadTitle.length > 25) {
            var titletemp = nativeadTitle.substring(0, 25)
            titletemp += "..."
            return titletemp
        } else {
            return nativeadTitle
        }
    }


    /**
     * Bodies over 90 characters are cut to 90 plus an ellipsis, 93 in all. The first line is
     * always indented by label width plus right margin plus 5 pixels, whether or not there is an
     * icon. Later lines get no margin.
     */
    private fun FormatNativeAdBody(nativeAdBody: String): SpannableString {
        val maxBodyLength = 90

        val mainBodyText =
            SpannableString(if (nativeAdBody.length > maxBodyLength) nativeAdBody.substring(0, maxBodyLength) + "..." else nativeAdBody)

        val AD_TEXT_MARGIN_LEFT = Utils.ReturnPixelValueFromDimensDP(R.dimen.native_ad_label_width_new_design, context)
        val AD_TEXT_OFFSET = Utils.ReturnPixelValueFromDimensDP(R.dimen.native_ad_label_right_margin, context)

        // indent the first line so the body text starts after the ad label
        val leadingSpan = LeadingMarginSpan.Standard(AD_TEXT_MARGIN_LEFT+  AD_TEXT_OFFSET + 5, 0)
        val flag = Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        mainBodyText.setSpan(leadingSpan, 0, mainBodyText.length, flag)


        return mainBodyText
    }


    /**
     * Any exception from the callback, including the one thrown when it was never set, is caught
     * and ignored.
     */
    fun CloseInterstititial() {
        try {

            adClosedCallback.invoke()


        } catch (ex: Exception) {
        }

    }

    fun LogToConsole(messageForLog: String) {
    }
}
