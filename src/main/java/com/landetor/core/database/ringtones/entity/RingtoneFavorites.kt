/*
 * Room row recording a favorite flag per ringtone id, also Parcelable. favorite is nullable: no
 * row and a stored null both read back as null through isFavorite.
 */
package com.landetor.core.database.ringtones.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "favorite_ringtone")
class RingtoneFavorites (

    @PrimaryKey
    @ColumnInfo(name = "ringtoneId")
    var ringtoneId: String = "",

    @ColumnInfo(name = "favorite")
    var favorite: Boolean? = null
): Parcelable {
    /**
     * readValue reads back the type tag that writeValue wrote, so a null favorite is restored as
     * null; as? also gives null if the value is not a Boolean.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString().toString(),
        parcel.readValue(Boolean::class.java.classLoader) as? Boolean) {
    }

    /**
     * writeValue, unlike a plain boolean write, can carry null, so the Boolean? survives the
     * parcel round trip.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(ringtoneId)
        parcel.writeValue(favorite)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Required static CREATOR that Android uses to rebuild RingtoneFavorites from a parcel.
     */
    companion object CREATOR : Parcelable.Creator<RingtoneFavorites> {
        override fun createFromParcel(parcel: Parcel): RingtoneFavorites {
            return RingtoneFavorites(parcel)
        }

        override fun newArray(size: Int): Array<RingtoneFavorites?> {
            return arrayOfNulls(size)
        }
    }
}
