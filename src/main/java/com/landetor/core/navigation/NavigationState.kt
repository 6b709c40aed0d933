/*
 * Each state is a singleton object, so states compare by identity and each helper below is a plain
 * type test.
 */
package com.landetor.core.navigation

/**
 * What the header and the bottom navigation show for the current screen.
 */
sealed class NavigationState {
    object FeatureNavigation : NavigationState()
    object BackButton : NavigationState()
    object BackButtonNoSettings : NavigationState()
    object BackWithCredits : NavigationState()
    object BackWithOutCredits : NavigationState()
    object NoButtonInHeader : NavigationState()
    object NoBottomNavigation : NavigationState()
    /**
     * This state has no is…() helper, so test for it with is or an equality check.
     */
    object WithBottomNavigation : NavigationState()

    /**
     * The only helper whose name differs from its state's; it tests for FeatureNavigation.
     */
    fun isDynamicFeatureNavigation() = this is FeatureNavigation
    fun isBackButton() = this is BackButton
    fun isBackButtonNoSettings() = this is BackButtonNoSettings
    fun isBackWithCredits() = this is BackWithCredits
    fun isBackWithOutCredits() = this is BackWithOutCredits
    fun isNoButtonInHeader() = this is NoButtonInHeader
    fun isNoBottomNavigation() = this is NoBottomNavigation
}
