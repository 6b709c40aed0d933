/*
 * A Parcelable song model, ordered by sorting_order, that can carry an unknown favorite state as
 * null. The Parcel constructor reads the eleven strings, the sort order and the favorite encoding
 * in the order writeToParcel writes them. So a field added or moved in one must be matched in the
 * other.
 */
package com.landetor.core.ui.model.classicalmusic.data

import android.os.Parcel
import android.os.Parcelable

data class SongItem(
    var id: String,
    var categoryID: String,
    var name: String,
    var song_url: String,
    var image_url: String,
    var licence: String,
    var licence_url: String,
    var author: String,
    var author_url: String,
    var bio: String,
    var compositor: String,
    var sorting_order: Int,
    var favorite: Boolean?
) : Parcelable, Comparable<SongItem> {
    /**
     * The final argument reads a marker first and reads a second int only when the marker is
     * non-zero. A written null therefore comes back as null, and marker 1 followed by 0 comes back
     * as false.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(categoryID)
        parcel.writeString(name)
        parcel.writeString(song_url)
        parcel.writeString(image_url)
        parcel.writeString(licence)
        parcel.writeString(licence_url)
        parcel.writeString(author)
        parcel.writeString(author_url)
        parcel.writeString(bio)
        parcel.writeString(compositor)
        parcel.writeInt(sorting_order)
        // A null favorite is written as a single 0 marker, otherwise marker 1 followed by the value
        if (favorite == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // favorite is a mutable property, so it can't be smart-cast after the null check and
            // is unwrapped with !!.
            parcel.writeInt(if (favorite!!) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SongItem> {
        override fun createFromParcel(parcel: Parcel): SongItem {
            return SongItem(parcel)
        }

        override fun newArray(size: Int): Array<SongItem?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * As in the category model, the order uses sorting_order alone, so equal orders compare as 0
     * regardless of the other fields.
     */
    override fun compareTo(other: SongItem): Int {
        return this.sorting_order.compareTo(other.sorting_order)
    }
}
