/*
 * Describes a sticker pack for the UI that can be sorted by sorting_order and passed through
 * Parcels. writeToParcel and the CREATOR companion must stay in lockstep: four strings, then four
 * ints, with unlocked carried as 1 or 0.
 */
package com.landetor.core.ui.model.stickers.data

import android.os.Parcel
import android.os.Parcelable

data class StickerPackItem(
    var id: String = "",
    var package_link: String = "",
    var name: String = "",
    var image_url: String,
    var lock_type: Int = 0,
    var number_of_stickers: Int = 1,
    var sorting_order: Int,
    var unlocked: Boolean = false
) : Parcelable, Comparable<StickerPackItem> {

    /**
     * Orders by sorting_order ascending; items with equal sorting_order compare as 0.
     */
    override fun compareTo(other: StickerPackItem): Int {
        // For example, packs with orders 3, 1 and 2 come out as 1, 2, 3 under sorted().
        return this.sorting_order.compareTo(other.sorting_order)
    }
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.id)
        parcel.writeString(this.package_link)
        parcel.writeString(this.name)
        parcel.writeString(this.image_url)
        parcel.writeInt(this.lock_type)
        parcel.writeInt(this.number_of_stickers)
        parcel.writeInt(this.sorting_order)
        parcel.writeInt(if (this.unlocked) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<StickerPackItem> {
        override fun createFromParcel(parcel: Parcel): StickerPackItem {
            // Reads the eight values in the order they were written, and any nonzero int restores
            // unlocked as true.
            return StickerPackItem(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<StickerPackItem?> {
            return arrayOfNulls(size)
        }
    }
}
