/*
 * Each object sets exactly one of the three flags, so a layout bound to one flag stays hidden in
 * the other two states.
 */
package com.landetor.wallpapers.ui.viewstate

/**
 * Which of the three watch-video button designs the go-premium dialog shows (remote config
 * rewarded_video_design_btn); each variant layout is visible only for its own state.
 */
sealed class WatchVideoBtnViewState(
    val isVariant1: Boolean,
    val isVariant2: Boolean,
    val isVariant3: Boolean
) {
    object Variant1 : WatchVideoBtnViewState(true, false, false)
    object Variant2 : WatchVideoBtnViewState(false, true, false)
    object Variant3 : WatchVideoBtnViewState(false, false, true)
}
