package com.landetor.core.database.classicalmusic.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A table for categories that are unlocked,
 * @param unlockedCatId is a id for category that is unlocked
 * */
@Entity
data class ClassicalMusicUnlockedCategories (@PrimaryKey var unlockedCatId : String="")
