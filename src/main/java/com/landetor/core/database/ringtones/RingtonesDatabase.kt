/*
 * Declares the Room database for the six ringtone tables, including played ringtones and category
 * lock state, and exposes them all through CategoryDAO. Any change to these entities needs the
 * version raised past 5, together with a way to carry existing data across.
 */
package com.landetor.core.database.ringtones

import androidx.room.Database
import androidx.room.RoomDatabase
import com.landetor.core.database.ringtones.entity.Category
import com.landetor.core.database.ringtones.entity.CategoryLockState
import com.landetor.core.database.ringtones.entity.CategoryName
import com.landetor.core.database.ringtones.entity.PlayedRingtone
import com.landetor.core.database.ringtones.entity.Ringtone
import com.landetor.core.database.ringtones.entity.RingtoneFavorites

@Database(
    entities = [
        Category::class,
        CategoryName::class,
        Ringtone::class,
        RingtoneFavorites::class,
        PlayedRingtone::class,
        CategoryLockState::class
    ],
    version = 5
)
abstract class RingtonesDatabase : RoomDatabase() {
    abstract fun getCategoryDao(): CategoryDAO
}
