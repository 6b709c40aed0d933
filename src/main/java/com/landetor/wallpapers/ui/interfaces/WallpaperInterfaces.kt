/*
 * Groups two callback interfaces, nested in an otherwise empty class, through which wallpaper and
 * category list items pass user actions on.
 */
package com.landetor.wallpapers.ui.interfaces

import androidx.lifecycle.LiveData
import com.landetor.core.database.wallpapers.entity.Wallpaper
import com.landetor.core.database.wallpapers.relations.WallpaperFullCategoryData
import com.landetor.core.database.wallpapers.relations.WallpaperFullData

class WallpaperInterfaces {
    interface WallpaperListItem {
        fun wallpaperClickToSinglePage(wallpaper: Wallpaper)
        /**
         * Takes WallpaperFullData, while the click callback above takes a plain Wallpaper.
         */
        fun updateFavoriteStateWallpaper(wallpaper: WallpaperFullData)
    }

    interface CategoryListItem {
        fun openCategory(category: WallpaperFullCategoryData)
        val isUserPremium: LiveData<Boolean>
    }
}
