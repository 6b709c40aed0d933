/*
 * Two stateless singletons, so a when over them needs no else branch.
 */
package com.landetor.common.ui.viewstate

/**
 * Whether a section home shows its bottom navigation.
 */
sealed class BottomNavigationState {
    object NoBottomNavigation : BottomNavigationState()
    object WithBottomNavigation : BottomNavigationState()
}
