/*
 * Shows a native ad as a ringtone list row. The constructors inflate the layout and cache its
 * child views. populateNativeUnifiedAdView then fills those views from a NativeAd, registers them
 * with the NativeAdView and reports success or failure through a callback. The row shows either a
 * star rating or the body, and either the ad's icon or a left-side label. hasIcon, set during
 * population, sizes the body's first-line indent, so it must be set before the body is formatted.
 */
package com.landetor.core.ui.customviews.listitems

import android.content.Context
import android.text.SpannableString
import android.text.style.LeadingMarginSpan
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.RelativeLayout
import android.widget.TextView
import com.landetor.core.R
import com.landetor.core.utils.Utils
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView

class RingtoneNativeAdView : RelativeLayout {

    /**
     * Every constructor ends in initView, so the cached views exist whether the view is built in
     * code or inflated from XML.
     */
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

    /**
     * Kotlin runs these null initializers before a secondary constructor's body, so they do not
     * overwrite what initView assigns.
     */
    private var main_view_wrapper: View? = null
    var ad_content_wrap: View? = null
    private var nativeAdView: NativeAdView? = null
    var ad_headline: TextView? = null
    var ad_body: TextView? = null
    var ad_icon: ImageView? = null
    var ad_call_to_action: Button? = null
    var textWarapper : LinearLayout? = null
    var rating_bar: RatingBar? = null
    var mediaView: MediaView? = null
    var leftAdIcon : TextView? = null
    var subtitleAdIcon : ImageView? = null

    /**
     * Inflating with this as the root attaches the layout and returns this view, so findViewById
     * on view and on this search the same tree. The casts throw if an id is missing, and nothing
     * here catches that.
     */
    private fun initView() {
        //+-> inflating the XML
        val view = inflate(context, R.layout.native_ringtone_list_ad_layout, this)
        //+-> find views

        textWarapper = view.findViewById(R.id.text_wrapper_ll)
        main_view_wrapper = view.findViewById(R.id.main_view_wrapper)

        nativeAdView = view.findViewById<View>(R.id.native_unified_ad_wrap) as NativeAdView
        ad_headline = view.findViewById<View>(R.id.appinstall_headline) as TextView
        ad_headline!!.setSelected(true)
        ad_body = view.findViewById<View>(R.id.ad_body) as TextView
        ad_body!!.setSelected(true)
        ad_call_to_action = view.findViewById<View>(R.id.appinstall_call_to_action) as Button
        ad_call_to_action!!.setSelected(true)
        ad_icon = view.findViewById<View>(R.id.appinstall_app_icon) as ImageView
        leftAdIcon = view.findViewById<View>(R.id.left_ad_icon) as TextView
        subtitleAdIcon = view.findViewById<View>(R.id.subtitle_ad_icon) as ImageView
        mediaView = view.findViewById<View>(R.id.media_view) as MediaView


        ad_content_wrap = findViewById(R.id.ad_content_wrap)
        rating_bar = findViewById(R.id.rating_bar)

    }

    /**
     * Any exception, from a missing asset or a missing view, ends with the callback receiving
     * false instead of propagating. The callback receives true only after setNativeAd has run.
     */
    fun populateNativeUnifiedAdView(
        nativeAdObject: NativeAd,
        populatingNativeAdViewFinished: (Boolean) -> Unit
    ) {
        try {
            //+-> attach views to nativeAdView
            nativeAdView?.setHeadlineView(ad_headline)
            nativeAdView?.setCallToActionView(ad_call_to_action)

            ad_body!!.visibility = View.GONE
            rating_bar!!.visibility = View.GONE



            // With a rating, the rating bar is registered and shown, and the body is neither
            // registered nor shown. Without a rating, the body takes its place. The body text is
            // still set further down in both cases.
            if (nativeAdObject.starRating != null) {
                rating_bar!!.rating = nativeAdObject.starRating!!.toFloat()
                nativeAdView?.setStarRatingView(rating_bar)
                rating_bar!!.visibility = View.VISIBLE
            } else {
                nativeAdView?.setBodyView(ad_body)
                ad_body!!.visibility = View.VISIBLE
            }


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


            val icon = nativeAdObject.icon
            mediaView!!.visibility = View.GONE

            // Kept in a field because FormatNativeAdBody, called below, reads it to choose the
            // indent, so this assignment must come before that call.
            hasIcon = icon != null

            // With an icon, the image view is registered and shown. Otherwise no icon view is
            // registered and the left label is shown instead.
            if (hasIcon) {
                ad_icon!!.setImageDrawable(icon!!.drawable)
                nativeAdView?.setIconView(ad_icon)
                ad_icon!!.visibility = View.VISIBLE
                leftAdIcon!!.visibility = View.GONE
            } else {
                leftAdIcon!!.visibility = View.VISIBLE
                ad_icon!!.visibility = View.GONE
            }


            ad_body!!.setText(FormatNativeAdBody(originalBodyText))


            ad_call_to_action!!.setText(nativeAdObject.callToAction);

            //+-> set nativeAd object to let the Google know about our AD :)
            nativeAdView?.setNativeAd(nativeAdObject);

            populatingNativeAdViewFinished.invoke(true);
        } catch (e: Exception) {
            populatingNativeAdViewFinished.invoke(false);
        }
    }

    var hasIcon = false


    /**
     * Indents only the first line, by the label width when there is an icon, plus the right
     * margin, plus 5 pixels. For example, dimens of 40 and 8 give a 53 pixel margin, and with no
     * icon the margin is 13. Later lines get 0. The subtitle label is shown only with an icon;
     * without one it is INVISIBLE, so it keeps its space.
     */
    private fun FormatNativeAdBody(nativeAdBody: String): SpannableString {

        var AD_TEXT_MARGIN_LEFT = 0
        var AD_TEXT_OFFSET = 0


        subtitleAdIcon!!.visibility = VISIBLE

        AD_TEXT_MARGIN_LEFT = if (hasIcon) Utils.ReturnPixelValueFromDimensDP(R.dimen.native_ad_label_width_new_design, context) else 0
        AD_TEXT_OFFSET = Utils.ReturnPixelValueFromDimensDP(R.dimen.native_ad_label_right_margin, context)


        if (!hasIcon) {
            subtitleAdIcon!!.visibility = INVISIBLE
            AD_TEXT_MARGIN_LEFT  = 0
        }


        val mainBodyText = SpannableString(nativeAdBody)

        // indent the first line so the body text starts after the ad label
        val leadingSpan = LeadingMarginSpan.Standard(AD_TEXT_MARGIN_LEFT+  AD_TEXT_OFFSET + 5, 0)
        val flag = android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        mainBodyText.setSpan(leadingSpan, 0, mainBodyText.length, flag)


        return mainBodyText
    }

    private fun FormatNativeAdTitle(nativeadTitle: String): String {

        return nativeadTitle
    }


    fun LogToConsole(messageForLog: String) {
    }

}
