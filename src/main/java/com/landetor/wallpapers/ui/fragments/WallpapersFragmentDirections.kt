/*
 * Builds the navigation request from the wallpaper grid to the single-wallpaper screen. Its bundle
 * uses exactly the four keys that SingleWallpaperFragmentArgs.fromBundle requires, and it stores
 * singleWallpaperType with putInt to match that method's getInt, so the two files must change
 * together.
 */
package com.landetor.wallpapers.ui.fragments

import android.os.Bundle
import androidx.navigation.NavDirections
import com.landetor.wallpapers.R

/**
 * Safe-args directions of the wallpaper grid (generated shape).
 */
class WallpapersFragmentDirections private constructor() {
  private data class ActionWallpapersFragmentToSingleFragment(
    val wallpaperId: String,
    val categoryId: String,
    val singleWallpaperType: Int,
    val lastSearchTerm: String
  ) : NavDirections {
    /**
     * The action id, not the bundle, decides which destination the navigation graph opens.
     */
    override fun getActionId(): Int = R.id.action_wallpapersFragment_to_singleFragment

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
    fun actionWallpapersFragmentToSingleFragment(
      wallpaperId: String,
      categoryId: String,
      singleWallpaperType: Int,
      lastSearchTerm: String
    ): NavDirections = ActionWallpapersFragmentToSingleFragment(wallpaperId, categoryId, singleWallpaperType, lastSearchTerm)
  }
}
