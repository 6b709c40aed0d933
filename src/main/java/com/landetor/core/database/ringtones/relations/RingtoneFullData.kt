/*
 * Room result that joins a Ringtone with the RingtoneFavorites row whose ringtoneId matches its
 * ringtone_id, or null when there is no such row. It is Parcelable: writeToParcel writes the
 * ringtone and then the favorites entry, and CREATOR reads them back in that same order.
 */
package com.landetor.core.database.ringtones.relations

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Embedded
import androidx.room.Relation

import com.landetor.core.database.ringtones.entity.Ringtone
import com.landetor.core.database.ringtones.entity.RingtoneFavorites

data class RingtoneFullData(
    @Embedded var ringtone: Ringtone,
    @Relation(parentColumn = "ringtone_id", entityColumn = "ringtoneId")
    var ringtoneFavorites: RingtoneFavorites?
):Parcelable{
    companion object CREATOR : Parcelable.Creator<RingtoneFullData> {
        override fun createFromParcel(parcel: Parcel): RingtoneFullData {
            return RingtoneFullData(
                parcel.readParcelable(RingtoneFullData::class.java.classLoader)!!,
                parcel.readParcelable(RingtoneFullData::class.java.classLoader))

        }

        override fun newArray(size: Int): Array<RingtoneFullData?> {
            return arrayOfNulls(size)
    }}

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(ringtone, flags)
        // Must stay second, because createFromParcel reads fields strictly in write order and
        // swapping them would decode each object as the wrong type.
        parcel.writeParcelable(ringtoneFavorites, flags)
    }
}
