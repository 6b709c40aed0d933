/*
 * Runs the shared toggle, then posts its result; postValue lets the coroutine publish from
 * whatever thread it runs on.
 */
package com.landetor.wallpapers.ui.viewmodels

import com.landetor.core.database.wallpapers.relations.WallpaperFullData

/**
 * Flips the favourite flag of the wallpaper shown in the pager and tells the screen the new state
 * (true = added) for its toast.
 */
suspend fun changeFavoritesStateCoroutine(wallpaper: WallpaperFullData, viewModel: SingleWallpaperViewModel) {
    val favorite = toggleFavorite(wallpaper, viewModel.wallpapersRepository)
    viewModel.favStateChangedByUser.postValue(favorite)
}
