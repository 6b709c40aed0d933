/*
 * A Room row for one track, linked to its category by categoryID. It is also Parcelable, so it can
 * travel in Android bundles. Writing and reading the parcel must use the same field order.
 */
package com.landetor.core.database.classicalmusic.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class Song(@PrimaryKey
                var id: String = "",
                var categoryID: String = "",
                var name: String = "",
                var song_url: String = "",
                var image_url: String = "",
                var licence: String = "",
                var licence_url: String = "",
                var author: String = "",
                var author_url: String = "",
                var bio: String = "",
                var compositor: String = "",
                var sorting_order: Int,
                var listNumberIndicator: Int = 1) : Parcelable {

    /**
     * Reads in exactly the order writeToParcel writes: eleven strings, then sorting_order, then
     * listNumberIndicator. Every String field is non-null, so readString returns text here.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString().toString(),
        parcel.readString().toString(),
        parcel.readString().toString(),
        parcel.readString().toString(),
        parcel.readString().toString(),
        parcel.readString().toString(),
        parcel.readString().toString(),
        parcel.readString().toString(),
        parcel.readString().toString(),
        parcel.readString().toString(),
        parcel.readString().toString(),
        parcel.readInt(),
        parcel.readInt()) {
    }

    /**
     * All strings are empty and sorting_order is 0. listNumberIndicator is not passed, so it takes
     * its default of 1.
     */
    constructor() : this("", "", "", "", "", "", "", "", "", "", "", 0)

    /**
     * This order is the parcel format. A new field needs a write here and a read at the same
     * position in the Parcel constructor.
     */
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
        parcel.writeInt(listNumberIndicator)
    }

    /**
     * 0 means the contents hold no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up CREATOR to rebuild a Song from a Parcel. newArray returns nulls for the
     * framework to fill.
     */
    companion object CREATOR : Parcelable.Creator<Song> {
        override fun createFromParcel(parcel: Parcel): Song {
            return Song(parcel)
        }

        override fun newArray(size: Int): Array<Song?> {
            return arrayOfNulls(size)
        }
    }
}
