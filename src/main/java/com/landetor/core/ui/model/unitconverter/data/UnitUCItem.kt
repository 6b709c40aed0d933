/*
 * Holds one unit of a unit-converter category, linked to it by categoryID. It is Parcelable so it
 * can cross component boundaries and can be ordered by sorting_order. Writing and reading share
 * one fixed field order through writeToParcel, the parcel constructor and CREATOR.
 */
package com.landetor.core.ui.model.unitconverter.data

import android.os.Parcel
import android.os.Parcelable

/**
 * primary_unit and sorting_order have no defaults, so every caller must supply them, while the
 * four string fields default to empty.
 */
data class UnitUCItem(
    var id: String = "",
    var categoryID: String = "",
    var name: String? = "",
    var unit_sign: String = "",
    var primary_unit: Boolean,
    var sorting_order: Int
    ) : Parcelable,
    Comparable<UnitUCItem> {
    /**
     * name is read without a null check because it may be null, but the other strings throw if
     * they are absent. The flag comes back true for any nonzero int, which matches the 1 or 0
     * written below.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString(),
            parcel.readString()!!,
            parcel.readInt() != 0,
            parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(categoryID)
        parcel.writeString(name)
        parcel.writeString(unit_sign)
        // The flag is stored as an int, with true as 1 and false as 0.
        parcel.writeInt(if(primary_unit) 1 else 0)
        parcel.writeInt(sorting_order)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun compareTo(other: UnitUCItem): Int {
        // Orders by sorting_order; equal sorting_order values compare as 0.
        return sorting_order.compareTo(other.sorting_order)
    }

    companion object CREATOR : Parcelable.Creator<UnitUCItem> {
        override fun createFromParcel(parcel: Parcel): UnitUCItem {
            return UnitUCItem(parcel)
        }

        override fun newArray(size: Int): Array<UnitUCItem?> {
            return arrayOfNulls(size)
        }
    }
}
