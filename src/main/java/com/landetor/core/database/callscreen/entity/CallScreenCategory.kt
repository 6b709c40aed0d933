/*
 * Room entity for callscreen_categories. lock_type starts at 0 until the DAO's update queries
 * rewrite it, and sorting_order sets list order.
 */
package com.landetor.core.database.callscreen.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "callscreen_categories")
class CallScreenCategory(
    @PrimaryKey
    var id: String = "",
    var image_url: String,
    var lock_type: Int = 0,
    var number_of_callscreens: Int = 1,
    var category_color: String,
    var sorting_order: Int
)
