/*
 * Two singleton states, which lets observers match them exhaustively.
 */
package com.landetor.common.ui.viewstate

/**
 * Whether the favorites screen shows its empty state or the list.
 */
sealed class FavoritesViewState {
    object Empty : FavoritesViewState()
    object Listed : FavoritesViewState()
}
