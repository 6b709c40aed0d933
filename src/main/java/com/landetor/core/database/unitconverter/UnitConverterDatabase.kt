/*
 * Room database holding the four unit-converter tables at schema version 2 and exposing their
 * single DAO. Room checks the stored schema against these entities, so changing any entity
 * requires raising the version.
 */
package com.landetor.core.database.unitconverter

import androidx.room.Database
import androidx.room.RoomDatabase
import com.landetor.core.database.unitconverter.entity.UnitConverterCategory
import com.landetor.core.database.unitconverter.entity.UnitConverterCategoryName
import com.landetor.core.database.unitconverter.entity.UnitEntity
import com.landetor.core.database.unitconverter.entity.UnitNameEntity

@Database(
    entities = [
        UnitConverterCategory::class,
        UnitConverterCategoryName::class,
        UnitEntity::class,
        UnitNameEntity::class
    ],
    version = 2
)
abstract class UnitConverterDatabase : RoomDatabase() {
    abstract fun getCategoryDao(): UnitConverterCategoryDAO
}
