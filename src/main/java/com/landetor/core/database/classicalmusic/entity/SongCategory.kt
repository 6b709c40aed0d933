/*
 * A Room row for one category, keyed by id. The DAO sets lock_type to 1, 2 or 3 and orders
 * listings by sorting_order.
 */
package com.landetor.core.database.classicalmusic.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class SongCategory(@PrimaryKey
                        var id: String = "",
                         var image_url : String,
                         var lock_type : Int = 0,
                         var number_of_songs : Int = 1,
                         var category_color : String,
                         var sorting_order: Int)
