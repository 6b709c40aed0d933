/*
 * A Parcelable category model whose natural order is sorting_order. The Parcel constructor reads
 * fields in exactly the order writeToParcel writes them, so a change to one needs the same change
 * to the other. unlocked travels as an int, with 1 for true and 0 for false.
 */
package com.landetor.core.ui.model.classicalmusic.data

import android.os.Parcel
import android.os.Parcelable

data class CategoryCMItem(
    var id: String,
    var image_url: String,
    var lock_type: Int,
    var number_of_wallpapers: Int,
    var category_color: String,
    var sorting_order: Int,
    var name: String,
    var unlocked: Boolean
) : Parcelable, Comparable<CategoryCMItem> {
    /**
     * Each readString()!! throws if the parcel holds a null string at that position.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(image_url)
        parcel.writeInt(lock_type)
        parcel.writeInt(number_of_wallpapers)
        parcel.writeString(category_color)
        parcel.writeInt(sorting_order)
        parcel.writeString(name)
        parcel.writeInt(if (unlocked) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CategoryCMItem> {
        override fun createFromParcel(parcel: Parcel): CategoryCMItem {
            return CategoryCMItem(parcel)
        }

        override fun newArray(size: Int): Array<CategoryCMItem?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Only sorting_order is compared. Items with orders 3 and 5 give a negative result, and two
     * different items with equal orders compare as 0 even though equals says they differ.
     */
    override fun compareTo(other: CategoryCMItem): Int {
        return this.sorting_order.compareTo(other.sorting_order)
    }
}
