/*
 * Room row keeping one lock flag per category id; isLocked starts as true.
 */
package com.landetor.core.database.ringtones.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "category_lock_state")
class CategoryLockState (

    @PrimaryKey
    @ColumnInfo(name = "category_id")
    var catId: String = "",

    @ColumnInfo(name = "locked")
    var isLocked: Boolean = true


)
