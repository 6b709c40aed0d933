/*
 * Room entity holding one lock flag per category id, which defaults to locked.
 */
package com.landetor.core.database.wallpapers.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "wallpapers_locked_categories_table")
class WallpaperCategoryLockState(
    @PrimaryKey
    @ColumnInfo(name = "catId") var catId: String = "",
    @ColumnInfo(name = "isLocked") var isLocked: Boolean = true
)
