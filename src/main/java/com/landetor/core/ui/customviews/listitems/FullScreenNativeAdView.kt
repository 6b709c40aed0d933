/*
 * Shows a native ad as a full-screen interstitial, and starts hidden. Each constructor inflates
 * the layout and caches its child views. populateNativeUnifiedAdView must then be called with an
 * ad. It sizes the image area from the first image's aspect ratio, fills and registers the
 * headline, body, call-to-action, media and icon views, and reports success through a callback.
 * setupNativeDesign picks which dismiss control and label are visible, and both dismiss controls
 * run the close callback stored during population.
 */
package com.landetor.core.ui.customviews.listitems

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.landetor.common.R as CommonR
import com.landetor.core.R
import com.landetor.core.utils.Utils
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView

class FullScreenNativeAdView : RelativeLayout {

    private var main_view_wrapper: View? = null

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


    private var nativeAdView: NativeAdView? = null
    var ad_headline: TextView? = null
    var ad_body: TextView? = null
    var ad_call_to_action: Button? = null
    var ad_icon: ImageView? = null
    var mediaView: MediaView? = null
    var ad_content_wrap: View? = null
    var ad_imageWarpper: ConstraintLayout? = null
    /**
     * Layout params of the image wrapper, fetched once in initView and changed in place by
     * SetNewWidthHeightForAdImageWrapper.
     */
    var getAd_imageWarpperLayoutParams: ConstraintLayout.LayoutParams? = null
    var tap_toContinue: Button? = null
    var ver_1_x_dismiss: ImageView? = null
    var ver_1_ad_label: View? = null
    var ad_label: View? = null
    /**
     * Set only by populateNativeUnifiedAdView; until then CloseInterstititial hits an
     * uninitialized property, and the exception is swallowed there.
     */
    lateinit var adClosedCallback: () -> Unit


    //Function to load views
    private fun initView() {
        val v: View = inflate(context, R.layout.native_fullscreen_interstitial, this)
        this.main_view_wrapper = v.findViewById<View>(R.id.main_view_wrapper)
        nativeAdView = v.findViewById<View>(R.id.native_unified_ad_wrap) as NativeAdView
        ad_headline = v.findViewById<View>(R.id.appinstall_headline) as TextView
        // Selecting the text views lets them scroll as a marquee, if the layout sets marquee
        // ellipsizing.
        ad_headline!!.setSelected(true)
        ad_body = v.findViewById<View>(R.id.ad_body) as TextView
        ad_body!!.setSelected(true)
        ad_call_to_action = v.findViewById(R.id.cta_button)
        ad_call_to_action!!.setSelected(true)
        ad_icon = v.findViewById<View>(R.id.appinstall_app_icon) as ImageView
        mediaView = v.findViewById<View>(R.id.media_view) as MediaView
        ad_content_wrap = findViewById<View>(R.id.ad_content_wrap)
        tap_toContinue = findViewById<Button>(R.id.tap_to_continue_button)
        ad_imageWarpper = findViewById<ConstraintLayout>(R.id.adImageWrapper)
        ad_label = findViewById<View>(R.id.ad_label)
        ver_1_x_dismiss = findViewById<ImageView>(R.id.ver_1_x_dismiss)
        // The null check lets a layout without the X dismiss view inflate without failing here.
        if (ver_1_x_dismiss != null) {
            ver_1_x_dismiss!!.setOnClickListener(OnClickListener {
                CloseInterstititial()
            })
        }
        ver_1_ad_label = findViewById<View>(R.id.ver_1_ad_label)
        getAd_imageWarpperLayoutParams =
            findViewById<ConstraintLayout>(R.id.adImageWrapper).layoutParams as ConstraintLayout.LayoutParams
        tap_toContinue?.text =
            context.getString(CommonR.string.tap_to_continue_capitalize)
        tap_toContinue?.setOnClickListener(OnClickListener {
            CloseInterstititial()
        })
        // GONE keeps the view out of layout until a caller shows it.
        visibility = GONE
    }


    //Interstitial Close Event
    fun CloseInterstititial() {
        // Any exception from the callback is caught and ignored, so a dismiss tap never crashes.
        try {
            adClosedCallback()
        } catch (ex: Exception) {
        }
    }


    //Assing object to ad views
    fun populateNativeUnifiedAdView(
        nativeAdObject: NativeAd,
        populatingNativeAdViewFinished: (isFinished: Boolean) -> Unit,
        AdClosedCallback: () -> Unit
    ) {
        // Stored before the try, so the dismiss controls work even if binding the ad fails.
        adClosedCallback = AdClosedCallback
        try {
            val vc = nativeAdObject.mediaContent?.videoController
            var ad_Aspect_Ratio = -1f

            // The aspect ratio comes only from the first image when there is no video. An empty
            // image list throws here, and the outer catch then reports false.
            if (vc == null || !vc.hasVideoContent()) {
                val bitmap: NativeAd.Image = nativeAdObject.images.get(0)
                try {
                    val b = bitmap.drawable
                    // A 1200x628 drawable gives about 1.91. A null drawable throws, and the ratio
                    // stays at -1.
                    ad_Aspect_Ratio = b!!.intrinsicWidth / b.intrinsicHeight.toFloat()

                } catch (ex: Exception) {
                }
            }
            // A ratio of -1 is left for video ads or an unreadable image, and the wrapper keeps
            // its size from the layout.
            if (ad_Aspect_Ratio > 0)  // Ad Media Width and height value set only of byImage.
                SetNewWidthHeightForAdImageWrapper(ad_Aspect_Ratio)


            nativeAdView?.setHeadlineView(ad_headline)
            nativeAdView?.setBodyView(ad_body)
            nativeAdView?.setCallToActionView(ad_call_to_action)

            nativeAdView?.setMediaView(mediaView)


            // String templates turn a null headline or body into the text null rather than an
            // empty string.
            val headline: String = "${nativeAdObject.headline}"
            val body: String = "${nativeAdObject.body}"

            ad_headline!!.text = headline
            ad_body!!.text = body
            ad_call_to_action!!.text = nativeAdObject.callToAction

            //Setting icon only if not null
            val appStoreIcon = nativeAdObject.icon

            // Hidden first, so an ad without an icon shows none, even after an earlier call set
            // one.
            ad_icon!!.visibility = GONE

            if (appStoreIcon != null) {
                ad_icon!!.setImageDrawable(appStoreIcon.drawable)
                ad_icon!!.visibility = VISIBLE
                nativeAdView?.setIconView(ad_icon)
            }
            // Called after every asset view is filled and registered, so the ad is tied to those
            // views.
            nativeAdView?.setNativeAd(nativeAdObject)

            // True is reported only when every step above ran without an exception.
            populatingNativeAdViewFinished(true)
        } catch (ex: Exception) {
            populatingNativeAdViewFinished(false)
        }
    }

    private fun SetNewWidthHeightForAdImageWrapper(adAspectRatio: Float) {
        val metrics = context.resources.displayMetrics

        val screen_Wrapped_Width = metrics.widthPixels

        // With a 1080-pixel-wide screen and a ratio of 1.91, the height is 565. If the max-height
        // dimen converts to 500 pixels, 500 is used instead. The width is always the full screen
        // width.
        val calculated_Height = (screen_Wrapped_Width / adAspectRatio).toInt()

        val max_Height = Utils.ReturnPixelValueFromDimensDP(
            R.dimen.full_screenmedia_view_max_height,
            context
        )

        val new_Height: Int
        if (calculated_Height <= max_Height) new_Height = calculated_Height else new_Height =
            max_Height

        getAd_imageWarpperLayoutParams!!.height = new_Height
        getAd_imageWarpperLayoutParams!!.width = screen_Wrapped_Width

        // Assigning the params again makes the wrapper lay out with the new size.
        ad_imageWarpper!!.layoutParams = getAd_imageWarpperLayoutParams
    }







    //-------------------------------- UI Settings
    fun setupNativeDesign(designType: Int) {
        // All four controls are hidden first, so only the chosen style's controls end up visible.
        // Any designType other than 0 or 1 leaves all four invisible. INVISIBLE still keeps their
        // space in the layout.
        tap_toContinue!!.visibility = INVISIBLE
        ad_label!!.visibility = INVISIBLE
        ver_1_x_dismiss!!.visibility = INVISIBLE
        ver_1_ad_label!!.visibility = INVISIBLE

        when (designType) {
            0 -> SetupNativeDefaultStyle()

            1 -> SetupNativeWithXDismissStyle()

        }
    }


    private fun SetupNativeDefaultStyle() {

        tap_toContinue!!.visibility = VISIBLE
        ad_label!!.visibility = VISIBLE
    }

    private fun SetupNativeWithXDismissStyle() {
        ver_1_x_dismiss!!.visibility = VISIBLE
        ver_1_ad_label!!.visibility = VISIBLE
    }
}
