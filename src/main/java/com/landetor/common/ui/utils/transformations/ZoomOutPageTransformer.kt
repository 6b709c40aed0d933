/*
 * Slides pages sideways and shrinks their height according to their distance from the center of a
 * ViewPager2.
 */
package com.landetor.common.ui.utils.transformations

import android.view.View

import androidx.viewpager2.widget.ViewPager2

import kotlin.math.abs

class ZoomOutPageTransformer(val pageTranslationX: Float): ViewPager2.PageTransformer
{
    override fun transformPage(view: View, position: Float) {

        view.translationX = -pageTranslationX * position
        // Position 0 keeps full height, while 1 or -1 gives 0.75.
        view.scaleY = 1 - (0.25f * abs(position))
    }
}
