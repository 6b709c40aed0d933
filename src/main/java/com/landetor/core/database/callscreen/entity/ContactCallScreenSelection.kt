package com.landetor.core.database.callscreen.entity

import androidx.room.ColumnInfo

/**
 * Room query result row that links a contact to a call screen; isActive defaults to true when not
 * set.
 */
class ContactCallScreenSelection
    (
    @ColumnInfo(name = "contactId")
    var contactId:String = "",

    @ColumnInfo(name = "callScreenId")
    var callScreenId:String = "",

    @ColumnInfo(name = "isActive")
    var isActive:Boolean = true,
)
