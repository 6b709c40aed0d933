/*
 * Room entity storing one row per favorited call screen id.
 */
package com.landetor.core.database.callscreen.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "callscreen_favorites")
class CallScreenFavorites(@PrimaryKey var callScreenId: String = "")
