/*
 * Holds one live wallpaper category and makes it Parcelable so Android can pass it between
 * components. writeToParcel and Creator.createFromParcel must handle the same eight fields in the
 * same order, since a Parcel carries no field names and is read by position. Items sort by
 * sorting_order.
 */
package com.landetor.core.ui.model.livewallpapers.data

import android.os.Parcel
import android.os.Parcelable

data class CategoryLWItem(
    var id: String,
    var image_url: String,
    var lock_type:Int,
    var number_of_wallpapers: Int,
    var category_color: String,
    var sorting_order:Int,
    var name: String,
    var unlocked: Boolean,
) : Parcelable,Comparable<CategoryLWItem> {

    /**
     * Compares sorting_order alone, so 2 against 7 gives a negative result, and items with equal
     * order compare as 0 whatever their other fields hold.
     */
    override fun compareTo(other: CategoryLWItem): Int {
       return this.sorting_order.compareTo(other.sorting_order)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(image_url)
        parcel.writeInt(lock_type)
        parcel.writeInt(number_of_wallpapers)
        parcel.writeString(category_color)
        parcel.writeInt(sorting_order)
        parcel.writeString(name)
        // Written as 1 or 0; the reader maps any non-zero int back to true.
        parcel.writeInt(if (unlocked) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<CategoryLWItem> {
        override fun createFromParcel(parcel: Parcel): CategoryLWItem {
            // Each as String cast throws if the string read back is null.
            return CategoryLWItem(
                parcel.readString() as String,
                parcel.readString() as String,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString() as String,
                parcel.readInt(),
                parcel.readString() as String,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<CategoryLWItem?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CategoryLWItem> = Creator()
    }
}
