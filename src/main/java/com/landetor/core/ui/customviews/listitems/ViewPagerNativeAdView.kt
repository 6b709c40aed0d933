/*
 * Inflates a full-width native ad layout into this RelativeLayout and binds a Google NativeAd to
 * it. Every constructor runs initView, which looks up the child views and keeps them.
 * populateNativeUnifiedAdView relies on those views through !! and must run after that. For image
 * ads it resizes the image wrapper to the picture's aspect ratio. It then registers the asset
 * views on the NativeAdView, hands it the ad and reports true or false through the callback.
 */
package com.landetor.core.ui.customviews.listitems

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.landetor.core.R
import com.landetor.core.utils.Utils
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.material.floatingactionbutton.FloatingActionButton

class ViewPagerNativeAdView: RelativeLayout {

    var ad_headline:TextView? = null
    var ad_body:TextView? = null
    var ad_call_to_action:FloatingActionButton? = null
    var ad_icon:ImageView? = null
    /**
     * Layout params of the image wrapper. They are captured once in initView and then changed in
     * place by SetNewWidthHeightForAdImageWrapper.
     */
    var getAd_imageWarpperLayoutParams:ConstraintLayout.LayoutParams? = null
    var ad_imageWarpper:ConstraintLayout? = null
    var mediaView:MediaView? = null
    var ad_content_wrap: View? = null

    private var main_view_wrapper: View? = null
    private var nativeAdView: NativeAdView? = null
    private var dialog_x:View? = null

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
        // Passing this as the root attaches the inflated views as children of this view. The later
        // findViewById calls without a view prefix therefore search the same tree.
        val view:View = View.inflate(context, R.layout.native_wallpaper_viewpager_ad_layout,this)

        main_view_wrapper        = view.findViewById(R.id.main_view_wrapper)
        nativeAdView             = view.findViewById<View>(R.id.native_unified_ad_wrap) as NativeAdView
        ad_headline              = view.findViewById<View>(R.id.appinstall_headline) as TextView
        ad_headline!!.isSelected   = true
        ad_body                  = view.findViewById<View>(R.id.ad_body) as TextView
        ad_body!!.isSelected       = true
        ad_call_to_action        = view.findViewById(R.id.floatingActionButton)
        ad_call_to_action!!.isSelected = true
        ad_icon                  = view.findViewById<View>(R.id.appinstall_app_icon) as ImageView
        mediaView                = view.findViewById<View>(R.id.media_view) as MediaView
        ad_content_wrap          = findViewById(R.id.ad_content_wrap)
        dialog_x                 = findViewById(R.id.tap_to_continue_label)
        ad_imageWarpper          = findViewById(R.id.adImageWrapper)
        // The cast needs the wrapper's parent in the layout to be a ConstraintLayout, otherwise it
        // throws while the constructor runs.
        getAd_imageWarpperLayoutParams = findViewById<ConstraintLayout>(R.id.adImageWrapper).layoutParams as ConstraintLayout.LayoutParams
    }

    /**
     * Any exception in the try block reports false. This includes reading images[0], which sits
     * outside the inner try. Otherwise the callback gets true once setNativeAd has run.
     */
    fun populateNativeUnifiedAdView(
        nativeAdObject: NativeAd,
        populatingNativeAdViewFinished: (Boolean) -> Unit
    ) {

        try {
            /* SET MEDIA ASPECT RATIO */
            val videoController = nativeAdObject.mediaContent?.videoController
            // -1 means no ratio. It stays that way for video ads, for a null drawable or when
            // reading the drawable throws, and the wrapper then keeps its layout-defined size.
            var adAspectRatio = -1.0f
            if (videoController == null || !videoController.hasVideoContent()) {
                val image = nativeAdObject.images[0]
                try {
                    val mainImageDrawable = image.drawable
                    if (mainImageDrawable != null) {
                        // An Int width divided by a Float height gives a Float ratio. For example,
                        // a 1200x628 image gives about 1.91.
                        adAspectRatio = mainImageDrawable.intrinsicWidth / mainImageDrawable.intrinsicHeight.toFloat()
                    }
                } catch (e: Exception) {
                }
            }
            if (adAspectRatio > 0) {
                SetNewWidthHeightForAdImageWrapper(adAspectRatio)
            }

            // Set other ad assets.
            nativeAdView?.headlineView = ad_headline
            nativeAdView?.bodyView = ad_body
            nativeAdView?.callToActionView = ad_call_to_action
            // The asset views are assigned before setNativeAd is called below, so the NativeAdView
            // already knows them when it receives the ad.
            nativeAdView?.mediaView = mediaView

            ad_headline!!.text = nativeAdObject.headline.toString()
            ad_body!!.text = nativeAdObject.body.toString()

            val icon = nativeAdObject.icon
            // The icon is hidden first, so an ad without an icon leaves it hidden even if an
            // earlier ad in this view showed one.
            ad_icon!!.visibility = View.GONE
            if (icon != null) {
                ad_icon!!.setImageDrawable(icon.drawable)
                ad_icon!!.visibility = View.VISIBLE
                nativeAdView?.iconView = ad_icon

            }

            nativeAdView?.setNativeAd(nativeAdObject)

            populatingNativeAdViewFinished(true)
        } catch (e:Exception)
        {
            populatingNativeAdViewFinished(false)
        }

    }

    /**
     * Width is always the full screen width in pixels. Height is width divided by the ratio,
     * capped at the dimension value. On a 1080 px screen with ratio 1.91 the height is 565 px when
     * the cap is at least that. A tall image with ratio 0.5 gives 2160 and falls back to the cap.
     */
    private fun SetNewWidthHeightForAdImageWrapper(adAspectRatio: Float) {

        //full width of screen
        var newImageWarpperWidth = getContext().resources.displayMetrics.widthPixels
        //set max height
        var newImageWarpperHeight = Utils.ReturnPixelValueFromDimensDP(R.dimen.full_screenmedia_view_max_height,context)
        //adjust height to aspect ration
        val ImageWarpperHeightCall = (newImageWarpperWidth / adAspectRatio).toInt()
        if (ImageWarpperHeightCall <= newImageWarpperHeight)
            newImageWarpperHeight = ImageWarpperHeightCall

        getAd_imageWarpperLayoutParams!!.height = newImageWarpperHeight
        getAd_imageWarpperLayoutParams!!.width = newImageWarpperWidth
        // Setting layoutParams again makes the wrapper request a new layout with the changed size.
        ad_imageWarpper!!.layoutParams = getAd_imageWarpperLayoutParams

    }




}
