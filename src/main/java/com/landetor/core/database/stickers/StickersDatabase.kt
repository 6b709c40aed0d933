/*
 * Registers the five sticker entities as one Room database at schema version 11 and hands out the
 * single DAO over them.
 */
package com.landetor.core.database.stickers

import androidx.room.Database
import androidx.room.RoomDatabase
import com.landetor.core.database.stickers.entity.Sticker
import com.landetor.core.database.stickers.entity.StickerCategoryName
import com.landetor.core.database.stickers.entity.StickerPack
import com.landetor.core.database.stickers.entity.StickerPackAdded
import com.landetor.core.database.stickers.entity.StickerUnlockedCategories

@Database(
    entities = [Sticker::class,
        StickerPack::class,
        StickerCategoryName::class,
        StickerUnlockedCategories::class,
        StickerPackAdded::class], version = 11, exportSchema = false)
/**
 * Room generates this subclass and the body of getStickersDao.
 */
abstract class StickersDatabase : RoomDatabase() { abstract fun getStickersDao(): StickersDAO }
