/*
 * Builds the navigation request from the favourites screen to the single-wallpaper screen, through
 * the action id ending in 2. Its bundle has the same four keys and types as the grid's request, so
 * SingleWallpaperFragmentArgs.fromBundle reads it unchanged. Renaming a key means changing all
 * three directions files that lead to that screen, and fromBundle as well.
 */
package com.landetor.wallpapers.ui.fragments

import android.os.Bundle
import androidx.navigation.NavDirections
import com.landetor.wallpapers.R

/**
 * Safe-args directions of the favorites screen (generated shape).
 */
class WllpFavoritesFragmentDirections private constructor() {
  private data class ActionFavoritesFragmentToSingleFragment2(
    val wallpaperId: String,
    val categoryId: String,
    val singleWallpaperType: Int,
    val lastSearchTerm: String
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_favoritesFragment_to_singleFragment2

    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putString("wallpaperId", this.wallpaperId)
      result.putString("categoryId", this.categoryId)
      result.putInt("singleWallpaperType", this.singleWallpaperType)
      result.putString("lastSearchTerm", this.lastSearchTerm)
      return result
    }
  }

  companion object {
    fun actionFavoritesFragmentToSingleFragment2(
      wallpaperId: String,
      categoryId: String,
      singleWallpaperType: Int,
      lastSearchTerm: String
    ): NavDirections = ActionFavoritesFragmentToSingleFragment2(wallpaperId, categoryId, singleWallpaperType, lastSearchTerm)
  }
}
