/*
 * Sealed event hierarchy with a single case, carrying the category chosen for opening.
 */
package com.landetor.wallpapers.ui.viewevent

import com.landetor.core.database.wallpapers.relations.WallpaperFullCategoryData

sealed class CategoryListViewEvent {
    data class OpenWallpaperCategory(val category: WallpaperFullCategoryData) :
        CategoryListViewEvent()
}
