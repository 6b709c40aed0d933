/*
 * Lays out one list-row native ad by inflating a fixed layout and filling it from a mobile ads SDK
 * NativeAd. The constructors all call initView, which caches the child views in fields. The host
 * then calls populateNativeUnifiedAdView once per ad. That call registers the shown asset views on
 * the NativeAdView, sets texts and an icon, and hands the ad to the container last. It reports
 * success or failure through the callback, because every exception is caught.
 */
package com.landetor.core.ui.customviews.listitems

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.LeadingMarginSpan
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.RelativeLayout
import android.widget.TextView
import com.landetor.common.ui.bindings.setImageUrl
import com.landetor.core.R
import com.landetor.core.utils.Utils
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import kotlin.random.Random

class CategoryNativeAdView : RelativeLayout {
    private var main_view_wrapper: View? = null
    var textWarapper: LinearLayout? = null
    var ad_headline: TextView? = null
    var ad_body: TextView? = null
    var ad_icon: ImageView? = null
    var ad_call_to_action: Button? = null
    var ad_content_wrap: View? = null
    var rating_bar: RatingBar? = null
    var mediaView: MediaView? = null
    /**
     * Container the ad assets are registered against, so the SDK can track and handle clicks on
     * them.
     */
    private var nativeAdView: NativeAdView? = null

    constructor(context: Context) : super(context, null) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView()
    }

    private fun initView() {
        val view = View.inflate(context, R.layout.native_category_list_ad_layout, this)
        textWarapper = view.findViewById(R.id.text_wrapper_ll)
        main_view_wrapper = view.findViewById(R.id.main_view_wrapper)
        // These casts throw if a layout id maps to a different view type, which would make
        // construction fail.
        nativeAdView = view.findViewById<View>(R.id.native_unified_ad_wrap) as NativeAdView
        ad_headline = view.findViewById<View>(R.id.appinstall_headline) as TextView
        ad_headline!!.isSelected = true
        ad_body = view.findViewById<View>(R.id.ad_body) as TextView
        ad_body!!.isSelected = true
        ad_call_to_action = view.findViewById<View>(R.id.appinstall_call_to_action) as Button
        ad_call_to_action!!.isSelected = true
        ad_icon = view.findViewById<View>(R.id.appinstall_app_icon) as ImageView
        mediaView = view.findViewById<View>(R.id.media_view) as MediaView
        // View.inflate with a root returns that root, so calling findViewById on this finds the
        // same views as calling it on view.
        ad_content_wrap = findViewById<View>(R.id.ad_content_wrap)
        rating_bar = findViewById<RatingBar>(R.id.rating_bar)
    }

    // Populate UI elements
    fun populateNativeUnifiedAdView(nativeAdObject: NativeAd, populatingNativeAdViewFinished: (Boolean) -> Unit) {
        // Any exception in here, including one from a `!!` on a missing view, makes the callback
        // receive false instead of propagating.
        try {

            nativeAdView?.headlineView = ad_headline
            nativeAdView?.callToActionView = ad_call_to_action

            // Both views are hidden first, then exactly one is shown and registered: the star
            // rating when the ad has one, otherwise the body text.
            ad_body!!.setVisibility(View.GONE)
            rating_bar!!.setVisibility(View.GONE)
            if (nativeAdObject.starRating != null) {
                rating_bar!!.setRating(nativeAdObject.starRating!!.toFloat())
                nativeAdView?.starRatingView = rating_bar
                rating_bar!!.setVisibility(View.VISIBLE)
            } else {
                nativeAdView?.bodyView = ad_body
                ad_body!!.setVisibility(View.VISIBLE)
            }


            // String interpolation turns a null headline or body into the literal text "null".
            val titletext: String = "${nativeAdObject.headline}"
            val nativeAdBody: String = "${nativeAdObject.body}"

            val titleTextFormatted = FormatNativeAdTitle(titletext)

            ad_headline!!.setText(titleTextFormatted)
            if (ad_headline == null) LogToConsole("ad_headline je null") else LogToConsole("ad_headline nije null")
            LogToConsole("titletext --> ${titleTextFormatted}")
            ad_body!!.setText(FormatNativeAdBody(nativeAdBody))
            ad_call_to_action!!.setText(nativeAdObject.callToAction)
            val icon = nativeAdObject.icon
            // The media view stays hidden, and the ad's small icon is used in its place.
            mediaView!!.setVisibility(View.GONE)
            if (icon != null) {
                ad_icon!!.setImageDrawable(icon.drawable)
                nativeAdView?.iconView = ad_icon
                ad_icon!!.setVisibility(View.VISIBLE)
            } else {
                // No icon from the ad: show a random default icon
                val default_native_ad_thumbs =
                    resources.getStringArray(R.array.native_list_default_icon_urls)
                // nextInt's upper bound is exclusive, so a 3-entry array yields an index from 0 to
                // 2; an empty array throws and ends in a false callback.
                val image_backround_url = default_native_ad_thumbs[Random.nextInt(0, default_native_ad_thumbs.size)]
                ad_icon!!.setImageUrl(image_backround_url, R.drawable.native_ad_default_icon_1)
            }
            // Called after the asset views are assigned, so the ad is bound to the views already
            // registered.
            nativeAdView?.setNativeAd(nativeAdObject)

            populatingNativeAdViewFinished(true)
        }catch(e: Exception){
            populatingNativeAdViewFinished(false)
        }

    }

// Indents the body text so it leaves room for the ad label
private fun FormatNativeAdBody(nativeAdBody: String): SpannableString {
    // The span covers the whole text, but only the first line is indented:
    // LeadingMarginSpan.Standard(first, rest) uses rest 0. For example, a width of 40 px plus a
    // margin of 8 px plus 5 gives a first-line indent of 53 px.
    val spannableString = SpannableString(nativeAdBody)
    val labelWith = Utils.ReturnPixelValueFromDimensDP(R.dimen.native_ad_label_width_new_design, context)
    val labelRightMaggin = Utils.ReturnPixelValueFromDimensDP(R.dimen.native_ad_label_right_margin, context)
    val leadingMargin = labelWith + labelRightMaggin
    spannableString.setSpan(LeadingMarginSpan.Standard(leadingMargin + 5, 0), 0, spannableString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    return spannableString
}

    fun LogToConsole(messageForLog: String) {
    }

    /**
     * Returns the title unchanged.
     */
    private fun FormatNativeAdTitle(nativeadTitle: String): String {
        return nativeadTitle
    }
}
