/*
 * Both list-screen overloads, and the pager's helper, funnel into toggleFavorite. That function
 * inverts the stored flag, writes it through the repository and returns the new value.
 */
package com.landetor.wallpapers.ui.viewmodels

import com.landetor.core.database.wallpapers.relations.WallpaperFullData

/**
 * Flips the favourite flag of a wallpaper in a list screen; the list follows through its
 * LiveData.
 */
suspend fun updateFavoriteStateWallpaperCoroutine(wallpaper: WallpaperFullData, viewModel: WallpapersViewModel) =
    toggleFavorite(wallpaper, viewModel.wallpapersRepository)

suspend fun updateFavoriteStateWallpaperCoroutine(wallpaper: WallpaperFullData, viewModel: WallpapersFavoritesViewModel) =
    toggleFavorite(wallpaper, viewModel.wallpapersRepository)

internal suspend fun toggleFavorite(
    wallpaper: WallpaperFullData,
    repository: com.landetor.core.database.wallpapers.repository.WallpapersRepository
): Boolean {
    // A wallpaper with no favourites row, or with a false or null flag, counts as not favourite,
    // so toggling it writes true.
    val favorite = wallpaper.wallpaperFavorites?.favorite != true
    repository.updateFavorite(favorite, wallpaper.wallpaper.id)
    return favorite
}
