/*
 * Carries one call-screen category as a Parcelable so it can be passed in a Bundle or Intent, and
 * makes it sortable by sorting_order. writeToParcel and createFromParcel share one positional
 * layout: eight values in constructor order, with the unlock flag stored as an int.
 */
package com.landetor.core.ui.model.callscreen

import android.os.Parcel
import android.os.Parcelable

data class CallScreenCategoryItem(
    var categoryID: String,
    var image_url: String,
    var lock_type: Int,
    var number_of_callscreens: Int,
    var category_color: String,
    var sorting_order: Int,
    var name: String,
    var isCategoryUnlocked: Boolean
) : Parcelable, Comparable<CallScreenCategoryItem> {

    /**
     * Fields are written by position, so createFromParcel must read them in this same order and
     * type, or every later value is misread.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(categoryID)
        parcel.writeString(image_url)
        parcel.writeInt(lock_type)
        parcel.writeInt(number_of_callscreens)
        parcel.writeString(category_color)
        parcel.writeInt(sorting_order)
        parcel.writeString(name)
        // Stored as 1 or 0, and the reader treats any nonzero int as true.
        parcel.writeInt(if (isCategoryUnlocked) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Orders by sorting_order; equal sorting_order returns 0, so ties are treated as equal.
     */
    override fun compareTo(other: CallScreenCategoryItem): Int {
        return this.sorting_order.compareTo(other.sorting_order)
    }

    companion object CREATOR : Parcelable.Creator<CallScreenCategoryItem> {
        override fun createFromParcel(parcel: Parcel): CallScreenCategoryItem {
            // A null at any of the four string positions makes its !! throw.
            return CallScreenCategoryItem(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<CallScreenCategoryItem?> {
            return arrayOfNulls(size)
        }
    }
}
