/*
 * Declares the Room database for the five classical-music tables and hands out the single DAO
 * through which all their reads and writes go; Room generates both implementations.
 */
package com.landetor.core.database.classicalmusic

import androidx.room.Database
import androidx.room.RoomDatabase
import com.landetor.core.database.classicalmusic.entity.ClassicalMusicUnlockedCategories
import com.landetor.core.database.classicalmusic.entity.Song
import com.landetor.core.database.classicalmusic.entity.SongCategory
import com.landetor.core.database.classicalmusic.entity.SongCategoryName
import com.landetor.core.database.classicalmusic.entity.SongFavorites

/**
 * Room checks the stored schema against this version on open, so changing any listed entity's
 * columns needs a higher version.
 */
@Database(entities = [SongCategory::class,
    SongCategoryName::class,
    Song::class,
    SongFavorites::class,
    ClassicalMusicUnlockedCategories::class], version = 9)
abstract class ClassicalMusicDatabase : RoomDatabase() {

    /**
     * @return classical music Dao
     * */
    abstract fun getCategoryDao(): ClassicalMusicDAO

}
