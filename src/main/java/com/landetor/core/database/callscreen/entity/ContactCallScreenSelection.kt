/*
 * Room entity linking a contact to a call-screen id, with isActive defaulting to true.
 */
package com.landetor.core.database.callscreen.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * contactId is the primary key, so there is one row per contact.
 */
@Entity(tableName = "callscreen_contact_selections")
class ContactCallScreenSelection
    (
    @PrimaryKey
    @ColumnInfo(name = "contactId")
    var contactId:String = "",

    @ColumnInfo(name = "callScreenId")
    var callScreenId:String = "",

    @ColumnInfo(name = "isActive")
    var isActive:Boolean = true,
)
