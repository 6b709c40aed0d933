/*
 * Inflates a fixed native ad layout into this RelativeLayout, keeps references to its child views
 * and fills them from a Google Mobile Ads NativeAd. Every constructor runs initView, which looks
 * up the views, so populateNativeUnifiedAdView can rely on them. That method registers the asset
 * views with the NativeAdView, shows either the star rating or the body, and shows the icon only
 * when one exists. It reports success or failure through a callback, and the body text gets a
 * first-line indent sized from dimension resources.
 */
package com.landetor.core.ui.customviews.listitems

import android.content.Context
import android.text.Spannable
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
import com.google.android.gms.ads.nativead.NativeAdView

class FixedBottomNativeAdView : RelativeLayout {

    /**
     * These public view references are assigned once in initView and later used by
     * populateNativeUnifiedAdView.
     */
    var ad_headline:TextView?=null
    var ad_body:TextView?=null
    var rating_bar:RatingBar?=null
    var ad_call_to_action:Button?=null
    var ad_icon:ImageView?=null
    var mediaView: MediaView? = null
    private var nativeAdView:NativeAdView?=null
    private var main_view_wrapper: View ? = null
    var ad_content_wrap:View?=null
    var textWarapper:LinearLayout?=null

    constructor(context: Context): super(context,null) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?): super(context,attrs,0) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr:Int) : super(context,attrs,defStyleAttr) {
        initView()
    }

    private fun initView() {

        // Because this view is passed as the root, the layout is attached to it and the returned
        // rootView is this view itself, which is why the plain findViewById calls below reach the
        // same children.
        val rootView:View = View.inflate(context, R.layout.native_fixed_bottom_ad_layout, this)

        textWarapper = rootView.findViewById(R.id.text_wrapper_ll)

        main_view_wrapper = rootView.findViewById(R.id.main_view_wrapper)
        // A missing id makes these casts throw during construction.
        nativeAdView = rootView.findViewById<View>(R.id.native_unified_ad_wrap) as NativeAdView
        ad_headline = rootView.findViewById<View>(R.id.appinstall_headline) as TextView
        ad_headline?.isSelected = true
        ad_body = rootView.findViewById<View>(R.id.ad_body) as TextView
        ad_body?.isSelected = true
        ad_call_to_action = rootView.findViewById<View>(R.id.appinstall_call_to_action) as Button
        ad_call_to_action?.isSelected = true
        ad_icon = rootView.findViewById<View>(R.id.appinstall_app_icon) as ImageView
        mediaView = rootView.findViewById<View>(R.id.media_view) as MediaView
        ad_content_wrap = findViewById(R.id.ad_content_wrap)
        rating_bar = findViewById(R.id.rating_bar)


    }

    fun populateNativeUnifiedAdView(
            nativeAdObject: com.google.android.gms.ads.nativead.NativeAd,
            populatingNativeAdViewFinished: (
                    Boolean
            ) -> Unit
    ) {

        // Any exception in this block, including one from a !! on a view that was not found, skips
        // setNativeAd and reports false.
        try {
            nativeAdView?.headlineView = ad_headline
            nativeAdView?.callToActionView = ad_call_to_action
            // Both views are hidden first so that only one ends up visible: the rating bar when
            // starRating is present, otherwise the body.
            ad_body!!.visibility = View.GONE
            rating_bar!!.visibility = View.GONE
            if (nativeAdObject.starRating != null) {
                rating_bar!!.rating = nativeAdObject.starRating!!.toFloat()
                nativeAdView?.starRatingView = rating_bar
                rating_bar!!.visibility = View.VISIBLE
            } else {
                nativeAdView?.bodyView = ad_body
                ad_body!!.visibility = View.VISIBLE
            }

            // The string template turns a null headline or body into the text "null".
            val headline = "${nativeAdObject.headline}"
            val body = "${nativeAdObject.body}"
            val titletext = FormatNativeAdTitle(headline)
            ad_headline!!.text = titletext
            if (ad_headline == null) { LogToConsole("ad_headline je null") } else { LogToConsole("ad_headline nije null") }
            LogToConsole("titletext --> $titletext")
            // Body text is set even when the body stays hidden because a rating is shown.
            ad_body!!.text = FormatNativeAdBody(body)
            ad_call_to_action!!.text = nativeAdObject.callToAction

            val icon:com.google.android.gms.ads.nativead.NativeAd.Image? = nativeAdObject.icon

            // The icon stays hidden unless the ad supplies one.
            ad_icon!!.visibility = View.GONE
            mediaView!!.visibility = View.GONE
            if (icon != null) {

                ad_icon!!.setImageDrawable(icon.drawable)
                nativeAdView?.iconView = ad_icon
                ad_icon!!.visibility = View.VISIBLE

            } else {
                // Without an icon, shift the text block to the left margin instead
                val wrapprMargin = Utils.ReturnPixelValueFromDimensDP(
                    R.dimen.native_ad_text_wrapper_left_margin, context
                )
                if (textWarapper !=null) {
                    // This cast assumes the wrapper sits in a LinearLayout; any other parent
                    // throws and the callback receives false.
                    val left_wrapper_layout_params: LinearLayout.LayoutParams = textWarapper?.layoutParams as LinearLayout.LayoutParams
                    left_wrapper_layout_params.leftMargin = wrapprMargin
                    textWarapper?.layoutParams = left_wrapper_layout_params
                }


            }
            // setNativeAd comes after every asset view is assigned, so the NativeAdView tracks the
            // views set above.
            nativeAdView?.setNativeAd(nativeAdObject)
            // If the callback itself throws, the catch invokes it a second time with false.
            populatingNativeAdViewFinished.invoke(true)
        } catch (e:Exception) {
            populatingNativeAdViewFinished.invoke(false)
        }

    }

    /**
     * The body is empty, so every message passed in is discarded.
     */
    fun LogToConsole(messageForLog:String) {
    }

    private fun FormatNativeAdBody(nativeAdBody: String):SpannableString {

        val nativeAdbody_ss = SpannableString(nativeAdBody)

        // Indent the first line to leave room for the ad label and its margin
        var body_label_width = Utils.ReturnPixelValueFromDimensDP(R.dimen.native_ad_label_width_new_design,context)
        body_label_width += Utils.ReturnPixelValueFromDimensDP(R.dimen.native_ad_label_right_margin,context)
        // The first line is indented by label width plus right margin plus 5 px, and later lines
        // get 0. For example, a 40 px label with an 8 px margin starts the first line at 53 px.
        nativeAdbody_ss.setSpan(LeadingMarginSpan.Standard(body_label_width+5, 0), 0, nativeAdbody_ss.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        return nativeAdbody_ss

    }

    /**
     * Returns the headline unchanged.
     */
    private fun FormatNativeAdTitle(nativeadTitle:String):String {


        return nativeadTitle
    }

}
