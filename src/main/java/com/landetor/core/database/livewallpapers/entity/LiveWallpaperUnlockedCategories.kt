/*
 * Room entity storing only a category id as primary key, so each id appears at most once.
 */
package com.landetor.core.database.livewallpapers.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = LIVE_WALLPAPERS_UNLOCKED_CATEGORIES)
class LiveWallpaperUnlockedCategories(
    @PrimaryKey var unlockedCatId: String = ""
)
