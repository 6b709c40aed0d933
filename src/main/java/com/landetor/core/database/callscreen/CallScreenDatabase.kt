/*
 * Room database holding the seven call-screen tables, reached through a single DAO getter whose
 * body Room generates. Changing any entity's columns needs a higher version and a migration, or
 * Room refuses to open the existing file.
 */
package com.landetor.core.database.callscreen

import androidx.room.Database
import androidx.room.RoomDatabase
import com.landetor.core.database.callscreen.entity.CallScreen
import com.landetor.core.database.callscreen.entity.CallScreenCategory
import com.landetor.core.database.callscreen.entity.CallScreenCategoryName
import com.landetor.core.database.callscreen.entity.CallScreenFavorites
import com.landetor.core.database.callscreen.entity.CallScreenUnlockedCategories
import com.landetor.core.database.callscreen.entity.ContactCallScreenSelection
import com.landetor.core.database.callscreen.entity.DefaultCallScreenSelection

@Database(
    entities = [
        CallScreenCategory::class,
        CallScreenCategoryName::class,
        CallScreen::class,
        CallScreenFavorites::class,
        CallScreenUnlockedCategories::class,
        DefaultCallScreenSelection::class,
        ContactCallScreenSelection::class
    ],
    version = 1
)
abstract class CallScreenDatabase : RoomDatabase() {
    /**
     * Abstract, so Room's generated subclass supplies the implementation.
     */
    abstract fun getCallScreenDao(): CallScreenDAO
}
