/*
 * Builds the navigation request from the categories screen to the wallpaper grid. The companion
 * factory wraps the five category values in a private NavDirections: its action id picks the
 * destination, and its bundle carries the values under fixed string keys. A key read under any
 * other name finds nothing, so the receiving side must use these exact names.
 */
package com.landetor.wallpapers.ui.fragments

import android.os.Bundle
import androidx.navigation.NavDirections
import com.landetor.wallpapers.R

/**
 * Safe-args directions of the categories screen (generated shape).
 */
class WallpaperCategoriesFragmentDirections private constructor() {
  private data class ActionWallpaperCategoriesFragmentToWallpapersFragment(
    val categoryId: String,
    val categoryName: String,
    val numberOfWallpapers: Int,
    val categoryImageUrl: String,
    val categoryColor: String
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_wallpaperCategoriesFragment_to_wallpapersFragment

    /**
     * A new Bundle is built on every call; numberOfWallpapers goes in as an Int and the other four
     * go in as strings.
     */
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
    fun actionWallpaperCategoriesFragmentToWallpapersFragment(
      categoryId: String,
      categoryName: String,
      numberOfWallpapers: Int,
      categoryImageUrl: String,
      categoryColor: String
    ): NavDirections = ActionWallpaperCategoriesFragmentToWallpapersFragment(categoryId, categoryName, numberOfWallpapers, categoryImageUrl, categoryColor)
  }
}
