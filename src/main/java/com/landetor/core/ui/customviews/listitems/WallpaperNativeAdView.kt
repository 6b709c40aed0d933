/*
 * Inflates a list-row native ad layout into this RelativeLayout and binds a Google NativeAd to it.
 * The constructors run initView to find and keep the child views, and populateNativeUnifiedAdView
 * then uses them through !!. Populating shows either the star rating or an indented body and
 * always hides the media view. It uses the ad's icon or a random fallback icon loaded by URL,
 * gives the ad to the NativeAdView and reports true or false through the callback. The
 * LogToConsole calls have no effect because that method is empty.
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

class WallpaperNativeAdView: RelativeLayout {

    var ad_headline:TextView? = null
    var ad_body:TextView? = null
    var ad_call_to_action:Button? = null
    var ad_icon:ImageView? = null
    var mediaView:MediaView? = null
    var ad_content_wrap: View? = null
    private var main_view_wrapper: View? = null
    private var nativeAdView: NativeAdView? = null

    var textWarapper:LinearLayout? = null

    var rating_bar: RatingBar? = null

    // Logging is disabled.
    fun LogToConsole(messageForLog: String) {
    }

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

        LogToConsole("initView fired for ad_> ")

        // Passing this as root attaches the layout to this view, so the plain findViewById calls
        // below search the same tree.
        val view:View = View.inflate(context, R.layout.native_wallaper_list_ad_layout,this)
        textWarapper             = view.findViewById(R.id.text_wrapper_ll)
        main_view_wrapper        = view.findViewById(R.id.main_view_wrapper)
        nativeAdView             = view.findViewById<View>(R.id.native_unified_ad_wrap) as NativeAdView
        ad_headline              = view.findViewById<View>(R.id.appinstall_headline) as TextView
        ad_headline!!.isSelected   = true
        ad_body                  = view.findViewById<View>(R.id.ad_body) as TextView
        ad_body!!.isSelected       = true
        ad_call_to_action        = view.findViewById<View>(R.id.appinstall_call_to_action) as Button
        ad_call_to_action!!.isSelected = true
        ad_icon                  = view.findViewById<View>(R.id.appinstall_app_icon) as ImageView
        mediaView                = view.findViewById<View>(R.id.media_view) as MediaView
        ad_content_wrap          = findViewById(R.id.ad_content_wrap)
        rating_bar               = findViewById(R.id.rating_bar)

    }

    /**
     * The headline and call to action are always registered. Body and rating are exclusive: only
     * the one made visible is registered. Any exception reports false, including one from picking
     * a fallback icon out of an empty array.
     */
    fun populateNativeUnifiedAdView(
        nativeAdObject: NativeAd,
        populatingNativeAdViewFinished: (Boolean) -> Unit
    ) {

        try {

            LogToConsole("populateNativeUnifiedAdView ")

            // Set other ad assets.
            nativeAdView?.headlineView = ad_headline
            nativeAdView?.callToActionView = ad_call_to_action
            // Both views are hidden first, so only the branch below makes one of them visible.
            ad_body!!.visibility = View.GONE
            rating_bar!!.visibility = View.GONE
            // Show the star rating when available, otherwise the body text
            if (nativeAdObject.starRating != null) {
                // starRating is a Double, so a value such as 4.5 becomes 4.5f for the RatingBar.
                rating_bar!!.rating = nativeAdObject.starRating!!.toFloat()
                nativeAdView?.starRatingView = rating_bar
                rating_bar!!.visibility = View.VISIBLE
            } else {
                nativeAdView?.bodyView = ad_body
                ad_body!!.visibility = View.VISIBLE
            }

            // Calling toString on a null headline or body yields the text "null".
            val nativeAdHeadline      = nativeAdObject.headline.toString()
            val nativeAdBody = nativeAdObject.body.toString()

            val titletext = FormatNativeAdTitle(nativeAdHeadline)
            ad_headline!!.text = titletext

            if (ad_headline == null) {
                LogToConsole("ad_headline je null")
            } else {
                LogToConsole("ad_headline nije null")
            }

            LogToConsole("titletext --> " + titletext)



            // The body text is set even when the rating branch has hidden it.
            ad_body!!.text = FormatNativeAdBody(nativeAdBody)
            ad_call_to_action!!.text = nativeAdObject.callToAction


            val icon = nativeAdObject.icon

            // The media view is hidden for every ad and never registered, so this layout shows no
            // main image or video.
            mediaView!!.visibility = View.GONE
            if (icon != null) {
                ad_icon!!.setImageDrawable(icon.drawable)
                nativeAdView?.iconView = ad_icon
                ad_icon!!.visibility = View.VISIBLE
            } else {
                // This is the fallback when the ad has no icon. A URL is picked at random from the
                // string array. nextInt excludes its upper bound, so with 3 URLs the index is 0, 1
                // or 2. The URL is loaded through setImageUrl along with native_ad_default_icon_1.
                // This icon is not registered as the ad's iconView.
                val nativeAdDefaultIcons = resources.getStringArray(R.array.native_list_default_icon_urls)
                val nativeAdIconUrl = nativeAdDefaultIcons[Random.nextInt(0, nativeAdDefaultIcons.size)]

                ad_icon!!.setImageUrl(nativeAdIconUrl,
                    R.drawable.native_ad_default_icon_1,
                    null,
                    null,
                    null
                )
            }


            nativeAdView?.setNativeAd(nativeAdObject)

            populatingNativeAdViewFinished(true)
        } catch (e:Exception)
        {
            populatingNativeAdViewFinished(false)
        }

    }

    /**
     * Wraps the body in a span that indents only its first line, by the sum of the two dimension
     * values plus 5 pixels; later lines start at 0. For example, values of 60 and 8 give a
     * 73-pixel first-line indent. The span covers the whole text, so an empty body gets a
     * zero-length span.
     */
    private fun FormatNativeAdBody(nativeAdBody: String): SpannableString {
        var nativeAdBody_formated_text_spannableString = SpannableString(nativeAdBody)
        val alignTextToRight = Utils.ReturnPixelValueFromDimensDP(
            R.dimen.native_ad_label_width_new_design,
            context
        ) + Utils.ReturnPixelValueFromDimensDP(
            R.dimen.native_ad_label_right_margin,
            context
        )
        nativeAdBody_formated_text_spannableString.setSpan(
            LeadingMarginSpan.Standard(alignTextToRight + 5, 0), // set first line indent
            0,                                                   // start
            nativeAdBody_formated_text_spannableString.length,   // end
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return nativeAdBody_formated_text_spannableString
    }


    /**
     * Returns the headline unchanged, so the headline shows exactly as the ad supplied it.
     */
    private fun FormatNativeAdTitle(nativeadTitle:String):String {
        return nativeadTitle
    }

}
