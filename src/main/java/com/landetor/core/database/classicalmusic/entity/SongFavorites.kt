package com.landetor.core.database.classicalmusic.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * @param songId - represents a id of the song to be displayed in favorites
 * @param favorite - < representing boolean check >
 * for clearing all favorite data, we just have to delete all data in this table..
 */
@Entity
data class SongFavorites(@PrimaryKey
                         var songId: String = "",
                         var favorite: Boolean? = null) : Parcelable {

    /**
     * Nullable favorite is read with readValue, which keeps null, true and false apart;
     * readString().toString() turns a missing id into "null".
     */
    constructor(parcel: Parcel) : this(
        parcel.readString().toString(),
        parcel.readValue(Boolean::class.java.classLoader) as? Boolean) {
    }

    /**
     * Write order must mirror the parcel constructor: songId first, then the favorite value.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(songId)
        parcel.writeValue(favorite)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SongFavorites> {
        override fun createFromParcel(parcel: Parcel): SongFavorites {
            return SongFavorites(parcel)
        }

        override fun newArray(size: Int): Array<SongFavorites?> {
            return arrayOfNulls(size)
        }
    }
}
