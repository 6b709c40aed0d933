/*
 * Room result that embeds a category name row and loads the category whose id equals its catId;
 * sorting a list of these puts them in ascending sorting_order.
 */
package com.landetor.core.database.wallpapers.relations

import androidx.room.Embedded
import androidx.room.Relation
import com.landetor.core.database.wallpapers.entity.WallpaperCategory
import com.landetor.core.database.wallpapers.entity.WallpaperCategoryName

data class WallpaperFullCategoryData(

    @Embedded
    val catName: WallpaperCategoryName,

    @Relation(
        parentColumn = "catId",
        entityColumn = "id"
    )
    val category: WallpaperCategory,

    ) : Comparable<WallpaperFullCategoryData> {

    /**
     * Ties return 0, so sorted() keeps their incoming order.
     */
    override fun compareTo(other: WallpaperFullCategoryData): Int {

        // Orders by sorting_order; equal sorting_order values compare as 0.
        return this.category.sorting_order.compareTo(other.category.sorting_order)
    }
}
