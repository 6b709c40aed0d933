/*
 * Pairs a unit row with its name row as one Room result, and is Parcelable, so it can be passed
 * between Android components.
 */
package com.landetor.core.database.unitconverter.relations

import androidx.room.Embedded
import android.os.Parcelable

import com.landetor.core.database.unitconverter.entity.UnitEntity
import com.landetor.core.database.unitconverter.entity.UnitNameEntity

import kotlinx.parcelize.Parcelize

@Parcelize
data class UnitConverterUnitFullData(
    @Embedded var unitName:UnitNameEntity,
    @Embedded var unit:UnitEntity):Parcelable
