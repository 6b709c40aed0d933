/*
 * Room entity storing one row per unlocked category id, keyed by that id.
 */
package com.landetor.core.database.callscreen.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "callscreen_unlocked_category")
class CallScreenUnlockedCategories(@PrimaryKey var unlockedCatId: String = "")
