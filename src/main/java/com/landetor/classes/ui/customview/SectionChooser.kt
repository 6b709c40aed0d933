package com.landetor.classes.ui.customview

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.landetor.classes.MainActivity
import com.landetor.classes.R
import com.landetor.common.ui.communication.viewevents.NavigationUserEvents
import com.landetor.common.ui.communication.viewmodels.InterFragmentCommunicationModel
import com.landetor.core.ads.AdsManager
import com.landetor.core.events.AppEventsHelper
import com.landetor.core.utils.LastActiveModule
import com.landetor.core.utils.Utils
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import timber.log.Timber

/**
 * Drawer with two sections; each slides in from its own side and a click moves to that module, or
 * just closes when that module is already active.
 */
@AndroidEntryPoint
class SectionChooser @Inject constructor(context: Context, attrs: AttributeSet?) :
    Hilt_SectionChooser(context, attrs) {

    init {
        Timber.tag(SectionChooser::class.java.name)
    }

    private var ringtonesSection: ConstraintLayout? = null
    private var wallpaperSection: ConstraintLayout? = null

    @Inject
    lateinit var appEventsHelper: AppEventsHelper

    @Inject
    lateinit var adsManager: AdsManager

    init {
        // Inflating with this as parent attaches the layout, so the lookups below search within
        // this view.
        val view = inflate(context, R.layout.section_chooser, this)
        ringtonesSection = view.findViewById(R.id.ringtones_section)
        wallpaperSection = view.findViewById(R.id.wallpapers_section)
        setClickListeners()
    }

    private fun setClickListeners() {
        ringtonesSection?.setOnClickListener {
            logFTUSectionClickEvent("rintones")
            // Navigation is posted only when switching to a different module; both branches still
            // close the drawer, which also asks for an ad on screen change.
            if (MainActivity.lastActiveAdModule != LastActiveModule.RINGTONE_MODULE) {
                InterFragmentCommunicationModel.getNavigationBetweenModules()
                    .postValue(NavigationUserEvents.GoToRingtones)
                closeNavigationDrawer()
            } else {
                closeNavigationDrawer()
            }
        }

        wallpaperSection?.setOnClickListener {
            logFTUSectionClickEvent("wallpapers")
            if (MainActivity.lastActiveAdModule != LastActiveModule.WALLPAPER_MODULE) {
                InterFragmentCommunicationModel.getNavigationBetweenModules()
                    .postValue(NavigationUserEvents.GoToWallpapers)
                closeNavigationDrawer()
            } else {
                closeNavigationDrawer()
            }
        }
    }

    fun openNavigationDrawer() {
        // Hidden first so the sections do not appear in their final place for a frame before the
        // slide starts.
        ringtonesSection?.isInvisible = true
        wallpaperSection?.isInvisible = true
        isVisible = true
        logFTUEvent()
        // Starts one parent width to the right and ends in place; the wallpapers animation below
        // mirrors it from the left.
        val animate = TranslateAnimation(
            Animation.RELATIVE_TO_PARENT,
            1.0f,
            Animation.RELATIVE_TO_PARENT,
            0f,
            Animation.RELATIVE_TO_PARENT,
            0f,
            Animation.RELATIVE_TO_PARENT,
            0f
        )
        animate.duration = 200
        ringtonesSection?.isVisible = true
        ringtonesSection?.startAnimation(animate)

        val animate1 = TranslateAnimation(
            Animation.RELATIVE_TO_PARENT,
            -1f,
            Animation.RELATIVE_TO_PARENT,
            0f,
            Animation.RELATIVE_TO_PARENT,
            0f,
            Animation.RELATIVE_TO_PARENT,
            0f
        )
        animate1.duration = 200
        wallpaperSection?.isVisible = true
        wallpaperSection?.startAnimation(animate1)
    }

    /**
     * Logs only when the app entry count is exactly 1, so the event belongs to the first use
     * alone.
     */
    private fun logFTUEvent() {
        Timber.v("logFTUEvent")
        val appEntry = Utils.getAppEntryNum(context)
        if (appEntry == 1L) {
            appEventsHelper.logEvent(
                listOf(AppEventsHelper.AnalyticsType.Firebase),
                true,
                "ftu2_8_section_chooser_scr_imp",
            )
        }
    }

    fun logFTUSectionClickEvent(section: String) {
        Timber.v("logFTUSectionClickEvent $section")
        val appEntry = Utils.getAppEntryNum(context)
        if (appEntry == 1L) {
            appEventsHelper.logEvent(
                listOf(AppEventsHelper.AnalyticsType.Firebase),
                true,
                "ftu2_9_section_chooser_click",
                AppEventsHelper.ParameterObject("value", section)
            )
        }
    }

    fun closeNavigationDrawer() {
        Log.e("on_screen_change", "call 2")
        adsManager.showAdOnScreenChange()
        doReverseAnimation()
    }

    /**
     * Slides the ringtones section out to the right and the wallpapers section out to the left
     * over 150 ms, faster than the 200 ms entry.
     */
    private fun doReverseAnimation() {
        val animate = TranslateAnimation(
            Animation.RELATIVE_TO_PARENT,
            0f,
            Animation.RELATIVE_TO_PARENT,
            1.0f,
            Animation.RELATIVE_TO_PARENT,
            0f,
            Animation.RELATIVE_TO_PARENT,
            0f
        )
        animate.duration = 150
        ringtonesSection?.startAnimation(animate)
        val animate1 = TranslateAnimation(
            Animation.RELATIVE_TO_PARENT,
            0f,
            Animation.RELATIVE_TO_PARENT,
            -1f,
            Animation.RELATIVE_TO_PARENT,
            0f,
            Animation.RELATIVE_TO_PARENT,
            0f
        )
        animate1.duration = 150
        wallpaperSection?.startAnimation(animate1)

        // Only the ringtones animation hides the whole view at its end; both run for the same
        // length, so the wallpapers slide has finished by then.
        animate.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
            }

            override fun onAnimationEnd(animation: Animation?) {
                setViewToInvisible()
            }

            override fun onAnimationRepeat(animation: Animation?) {
            }
        })
    }

    /**
     * Invisible keeps the layout space, so later opens do not trigger a relayout of the parent.
     */
    private fun setViewToInvisible() {
        isInvisible = true
    }
}
