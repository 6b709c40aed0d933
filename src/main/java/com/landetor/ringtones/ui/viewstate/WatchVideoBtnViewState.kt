/*
 * Three singleton states; each isVariantN is a type check, so any state gives one true and two
 * false.
 */
package com.landetor.ringtones.ui.viewstate

/**
 * Which of the three watch-video button designs the go-premium dialog shows (remote config).
 */
sealed class WatchVideoBtnViewState {
    object Variant1 : WatchVideoBtnViewState()
    object Variant2 : WatchVideoBtnViewState()
    object Variant3 : WatchVideoBtnViewState()

    fun isVariant1() = this is Variant1
    fun isVariant2() = this is Variant2
    fun isVariant3() = this is Variant3
}
