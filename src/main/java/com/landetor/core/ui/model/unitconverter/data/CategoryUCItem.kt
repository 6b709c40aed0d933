/*
 * Holds one unit-converter category so it can be passed between Android components as a Parcelable
 * and sorted by its sorting order. The parcel constructor reads the fields in exactly the order
 * writeToParcel writes them, and CREATOR connects the two for the framework.
 */
package com.landetor.core.ui.model.unitconverter.data

import android.os.Parcel
import android.os.Parcelable

data class CategoryUCItem(
    var id: String,
    var image_url: String,
    var number_of_units: Int,
    var category_color: String,
    var sorting_order: Int,
    var name: String
) : Parcelable, Comparable<CategoryUCItem> {
    /**
     * Reads must follow writeToParcel's order: string, string, int, string, int, string. A null
     * string read throws a NullPointerException.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readInt(),
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(image_url)
        parcel.writeInt(number_of_units)
        parcel.writeString(category_color)
        parcel.writeInt(sorting_order)
        parcel.writeString(name)
    }

    /**
     * Zero means the contents hold no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun compareTo(other: CategoryUCItem): Int {
        // Orders by sorting_order; equal sorting_order values compare as 0.
        return sorting_order.compareTo(other.sorting_order)
    }

    companion object CREATOR : Parcelable.Creator<CategoryUCItem> {
        override fun createFromParcel(parcel: Parcel): CategoryUCItem {
            return CategoryUCItem(parcel)
        }

        /**
         * The array starts filled with nulls, and filling it is left to the caller.
         */
        override fun newArray(size: Int): Array<CategoryUCItem?> {
            return arrayOfNulls(size)
        }
    }
}
