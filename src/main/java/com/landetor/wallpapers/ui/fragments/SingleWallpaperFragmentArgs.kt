/*
 * Reads the four arguments of the single-wallpaper screen back out of a navigation Bundle, under
 * the same keys the directions files write. fromBundle either returns a complete args object or
 * throws IllegalArgumentException when a key is absent or a string value is null, so a caller
 * never gets partial data.
 */
package com.landetor.wallpapers.ui.fragments

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Safe-args arguments of the single-wallpaper pager (generated shape).
 */
data class SingleWallpaperFragmentArgs(
  val wallpaperId: String,
  val categoryId: String,
  val singleWallpaperType: Int,
  val lastSearchTerm: String
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): SingleWallpaperFragmentArgs {
      // The class loader is set before any value is read, so the bundle can unparcel its contents
      // with this app's classes.
      bundle.setClassLoader(SingleWallpaperFragmentArgs::class.java.classLoader)
      require(bundle.containsKey("wallpaperId")) { "Required argument \"wallpaperId\" is missing and does not have an android:defaultValue" }
      require(bundle.containsKey("categoryId")) { "Required argument \"categoryId\" is missing and does not have an android:defaultValue" }
      // getInt gives 0 for a missing key, so this containsKey check is the only thing that tells
      // an absent singleWallpaperType from a real 0.
      require(bundle.containsKey("singleWallpaperType")) { "Required argument \"singleWallpaperType\" is missing and does not have an android:defaultValue" }
      require(bundle.containsKey("lastSearchTerm")) { "Required argument \"lastSearchTerm\" is missing and does not have an android:defaultValue" }
      return SingleWallpaperFragmentArgs(
        requireNotNull(bundle.getString("wallpaperId")) { "Argument \"wallpaperId\" is marked as non-null but was passed a null value." },
        requireNotNull(bundle.getString("categoryId")) { "Argument \"categoryId\" is marked as non-null but was passed a null value." },
        bundle.getInt("singleWallpaperType"),
        requireNotNull(bundle.getString("lastSearchTerm")) { "Argument \"lastSearchTerm\" is marked as non-null but was passed a null value." }
      )
    }
  }
}
