/*
 * Builds the two navigation requests the search screen can make: one to the single-wallpaper
 * screen with the four wallpaper keys, and one to the wallpaper grid with the five category keys.
 * Each companion factory returns a private data class, so callers only ever see NavDirections and
 * cannot pair an action id with the wrong bundle. The bundles repeat the key sets of the grid and
 * categories directions.
 */
package com.landetor.wallpapers.ui.fragments

import android.os.Bundle
import androidx.navigation.NavDirections
import com.landetor.wallpapers.R

/**
 * Safe-args directions of the search screen (generated shape).
 */
class WllpSearchFragmentDirections private constructor() {
  /**
   * Uses the same four keys and types as the grid's and favourites' requests, so the
   * single-wallpaper screen reads all three the same way.
   */
  private data class ActionSearchFragmentWllpToSingleFragment3(
    val wallpaperId: String,
    val categoryId: String,
    val singleWallpaperType: Int,
    val lastSearchTerm: String
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_searchFragmentWllp_to_singleFragment3

    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putString("wallpaperId", this.wallpaperId)
      result.putString("categoryId", this.categoryId)
      result.putInt("singleWallpaperType", this.singleWallpaperType)
      result.putString("lastSearchTerm", this.lastSearchTerm)
      return result
    }
  }

  /**
   * Uses the same five keys and types as the categories screen's request, so the grid reads a
   * request from search exactly as one from categories.
   */
  private data class ActionSearchFragmentWllpToWallpapersFragment2(
    val categoryId: String,
    val categoryName: String,
    val numberOfWallpapers: Int,
    val categoryImageUrl: String,
    val categoryColor: String
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_searchFragmentWllp_to_wallpapersFragment2

    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putString("categoryId", this.categoryId)
      result.putString("categoryName", this.categoryName)
      result.putInt("numberOfWallpapers", this.numberOfWallpapers)
      result.putString("categoryImageUrl", this.categoryImageUrl)
      result.putString("categoryColor", this.categoryColor)
      return result
    }
  }

  companion object {
    fun actionSearchFragmentWllpToSingleFragment3(
      wallpaperId: String,
      categoryId: String,
      singleWallpaperType: Int,
      lastSearchTerm: String
    ): NavDirections = ActionSearchFragmentWllpToSingleFragment3(wallpaperId, categoryId, singleWallpaperType, lastSearchTerm)

    fun actionSearchFragmentWllpToWallpapersFragment2(
      categoryId: String,
      categoryName: String,
      numberOfWallpapers: Int,
      categoryImageUrl: String,
      categoryColor: String
    ): NavDirections = ActionSearchFragmentWllpToWallpapersFragment2(categoryId, categoryName, numberOfWallpapers, categoryImageUrl, categoryColor)
  }
}
