/*
 * Room relation result pairing a category name row with the category row whose id matches the
 * name's catNameId. Unlike the other relations, category is declared non-null.
 */
package com.landetor.core.database.livewallpapers.relations

import androidx.room.Embedded
import androidx.room.Relation
import com.landetor.core.database.livewallpapers.entity.LiveWallpaperCategory
import com.landetor.core.database.livewallpapers.entity.LiveWallpaperCategoryName

data class LWCategoryWithName (
    @Embedded
    val catName: LiveWallpaperCategoryName,
    @Relation(
        parentColumn = LiveWallpaperCategoryNameConstants.CAT_NAME_ID,
        entityColumn = NewCategoryConstants.CAT_ID
    )
    val category: LiveWallpaperCategory
)
