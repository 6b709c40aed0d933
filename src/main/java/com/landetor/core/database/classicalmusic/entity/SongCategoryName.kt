/*
 * Stores one category's name in one language; catNameId matches SongCategory.id.
 */
package com.landetor.core.database.classicalmusic.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class SongCategoryName (var language : String="en",
                          var catNameId: String?=null,
                             var catName: String?=null){
    /**
     * Left null, Room assigns a new key on insert.
     */
    @PrimaryKey(autoGenerate = true)
    var id: Int? = null
}
