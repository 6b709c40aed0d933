/*
 * Room entity recording a default call-screen id with an isActive flag that defaults to true.
 */
package com.landetor.core.database.callscreen.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Keyed by callScreenID, so each id appears once.
 */
@Entity(tableName = "callscreen_default_selections")
class DefaultCallScreenSelection(
    @PrimaryKey
    @ColumnInfo(name = "callScreenID")
    var callScreenID:String = "",

    @ColumnInfo(name = "isActive")
    var isActive:Boolean = true,
)
