/*
 * Holds a sticker's id and image URL and lets it pass between Android components as a Parcelable.
 * It writes the two strings to the Parcel and reads them back in the same order.
 */
package com.landetor.core.ui.model.stickers.data

import android.os.Parcel
import android.os.Parcelable

data class StickerItem(
    var id: String = "",
    var image_url: String = ""
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StickerItem> = object : Parcelable.Creator<StickerItem> {
            override fun createFromParcel(parcel: Parcel): StickerItem {
                // Reads must follow writeToParcel's order, id then image_url; the !! throws if
                // either string read is null.
                return StickerItem(parcel.readString()!!, parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<StickerItem?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.id)
        parcel.writeString(this.image_url)
    }

    override fun describeContents(): Int {
        return 0
    }
}
