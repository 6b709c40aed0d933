/*
 * Holds one live wallpaper entry and makes it Parcelable: its category id, image and video URLs,
 * licence and author details. writeToParcel writes eleven strings, then the sort order, then the
 * nullable favorite flag. Creator.createFromParcel must read them back in that exact order,
 * because a Parcel is read by position. The favorite field takes one or two ints, so the reader
 * checks a presence int before it reads a value.
 */
package com.landetor.core.ui.model.livewallpapers.data

import android.os.Parcel
import android.os.Parcelable

data class LiveWallpaperItem(
    var id: String,
    var categoryID: String,
    var name:String,
    var grid_image_thumb_url:String,
    var viewpager_thumb_url:String,
    var video_url:String,
    var video_url_preview:String,
    var licence:String,
    var licence_url:String,
    var author:String,
    var author_url:String,
    var sorting_order:Int,
    var favorite:Boolean?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(categoryID)
        parcel.writeString(name)
        parcel.writeString(grid_image_thumb_url)
        parcel.writeString(viewpager_thumb_url)
        parcel.writeString(video_url)
        parcel.writeString(video_url_preview)
        parcel.writeString(licence)
        parcel.writeString(licence_url)
        parcel.writeString(author)
        parcel.writeString(author_url)
        parcel.writeInt(sorting_order)
        // presence flag first, then the value only when it is not null
        parcel.writeInt(if (favorite == null) 0 else 1)
        // Nothing more is written for null, so a null favorite takes one int and a set one takes
        // two.
        favorite?.let { parcel.writeInt(if (it) 1 else 0) }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<LiveWallpaperItem> {
        override fun createFromParcel(parcel: Parcel): LiveWallpaperItem {
            // Each as String cast throws if the string read back is null. The last argument
            // decodes favorite: 0 gives null, 1 then 1 gives true, and 1 then 0 gives false.
            return LiveWallpaperItem(
                parcel.readString() as String,
                parcel.readString() as String,
                parcel.readString() as String,
                parcel.readString() as String,
                parcel.readString() as String,
                parcel.readString() as String,
                parcel.readString() as String,
                parcel.readString() as String,
                parcel.readString() as String,
                parcel.readString() as String,
                parcel.readString() as String,
                parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<LiveWallpaperItem?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LiveWallpaperItem> = Creator()
    }
}
