/*
 * Room row marking one ringtone id as played.
 */
package com.landetor.core.database.ringtones.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "played_ringtones")
class PlayedRingtone (

    @PrimaryKey
    @ColumnInfo(name = "rt_id")
    var ringtoneId: String = ""

)
