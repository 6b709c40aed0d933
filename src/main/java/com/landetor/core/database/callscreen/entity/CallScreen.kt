/*
 * Room entity for callscreen_callscreens, with one row per call screen keyed by id and tied to a
 * category through categoryID.
 */
package com.landetor.core.database.callscreen.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * sorting_order, fake_call_name and fake_phone_number have no defaults, so every construction must
 * supply them.
 */
@Entity(tableName = "callscreen_callscreens")
class CallScreen(
    @PrimaryKey
    var id: String = "",
    var categoryID: String = "",
    var name: String = "",
    var preview_image_url: String = "",
    var video_url: String = "",
    var frame_mask_url: String = "",
    var licence: String = "",
    var licence_url: String = "",
    var author: String = "",
    var author_url: String = "",
    var sorting_order: Int,
    var accept_icon_url: String = "",
    var decline_icon_url: String = "",
    var frame_icon_url: String = "",
    var frame_preview_url: String = "",
    var fake_call_name: String,
    var fake_phone_number: String
)
