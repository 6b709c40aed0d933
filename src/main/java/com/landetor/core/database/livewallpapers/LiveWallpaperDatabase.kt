/*
 * Declares the Room database that holds the five live wallpaper tables and hands out their one
 * DAO, whose implementation Room creates. The version must be raised above 1 whenever a listed
 * entity's columns change, or Room rejects the existing file when it opens it.
 */
package com.landetor.core.database.livewallpapers

import androidx.room.Database
import androidx.room.RoomDatabase
import com.landetor.core.database.livewallpapers.entity.LiveWallpaper
import com.landetor.core.database.livewallpapers.entity.LiveWallpaperCategory
import com.landetor.core.database.livewallpapers.entity.LiveWallpaperCategoryName
import com.landetor.core.database.livewallpapers.entity.LiveWallpaperFavorites
import com.landetor.core.database.livewallpapers.entity.LiveWallpaperUnlockedCategories

@Database(
    entities = [
        LiveWallpaperCategory::class,
        LiveWallpaperCategoryName::class,
        LiveWallpaper::class,
        LiveWallpaperFavorites::class,
        LiveWallpaperUnlockedCategories::class
    ],
    version = 1
)
abstract class LiveWallpaperDatabase : RoomDatabase() {
    abstract fun getLiveWallpaperDao(): LiveWallpaperDAO
}
