package com.landetor.core.database.callscreen.entity

import androidx.room.ColumnInfo

/**
 * Room result row naming the default call screen; the column name here is "callScreenID", spelled
 * differently from "callScreenId".
 */
class DefaultCallScreenSelection(
    @ColumnInfo(name = "callScreenID")
    var callScreenID:String = "",

    @ColumnInfo(name = "isActive")
    var isActive:Boolean = true,
)
