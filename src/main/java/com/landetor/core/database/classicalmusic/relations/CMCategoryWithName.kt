/*
 * Pairs a category-name row with its category for Room queries: the name's columns are embedded,
 * and the category is loaded where its id equals catNameId.
 */
package com.landetor.core.database.classicalmusic.relations

import androidx.room.Embedded
import androidx.room.Relation
import com.landetor.core.database.classicalmusic.entity.SongCategory
import com.landetor.core.database.classicalmusic.entity.SongCategoryName

data class CMCategoryWithName(
    @Embedded
    val catName: SongCategoryName,

    @Relation(
        parentColumn = "catNameId",
        entityColumn = "id",
        entity= SongCategory::class
    )
    val category: SongCategory
)
