/*
 * Room entity for one ringtone, tied to a category by foreign key, that is also Parcelable so it
 * can be passed between Android components. The parcel constructor reads the fields in exactly the
 * order writeToParcel writes them.
 */
package com.landetor.core.database.ringtones.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey

/**
 * CASCADE drops a category's ringtones when that category is deleted, and the index on category_id
 * serves getAllRingtonesById.
 */
@Entity(tableName = "ringtones", foreignKeys = arrayOf(ForeignKey(entity = Category::class, parentColumns = arrayOf("category_id"), childColumns = arrayOf("category_id"), onDelete = ForeignKey.CASCADE, onUpdate = ForeignKey.CASCADE)))
class Ringtone (

    @PrimaryKey
    @ColumnInfo(name = "ringtone_id")
    var id: String = "",

    @ColumnInfo(name = "category_id", index = true)
    var categoryID: String = "",

    @ColumnInfo(name = "ringtone_name")
    var name: String = "",

    @ColumnInfo(name = "ringtone_url")
    var ringtone_url: String = "",

    @ColumnInfo(name = "ringtone_img_url")
    var image_url: String = "",

    @ColumnInfo(name = "licence")
    var licence: String = "",

    @ColumnInfo(name = "licence_url")
    var licence_url: String = "",

    @ColumnInfo(name = "ringtone_author")
    var author: String = "",

    @ColumnInfo(name = "ringtone_url_author")
    var author_url: String = "",

    @ColumnInfo(name = "duration")
    var duration: String = "",

	@ColumnInfo(name = "sorting_order")
	var sorting_order: Int,

	@ColumnInfo(name = "listNumberIndicator", defaultValue = "0")
	var listNumberIndicator: Int = 1
    ): Parcelable {

    // Passes ten empty strings and sort order 0; listNumberIndicator takes its Kotlin default of
    // 1, not the column default of 0, which applies only to rows inserted without that column.
    constructor() : this("", "", "", "", "", "", "", "", "", "", 0)

    // readString() can return null, and toString() then turns it into the text "null" rather than
    // an empty string.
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
        parcel.readInt(),
		parcel.readInt(),
    )

    // The ten strings and then the two ints must stay in the same order the parcel constructor
    // reads them, or fields come back shifted.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(categoryID)
        parcel.writeString(name)
        parcel.writeString(ringtone_url)
        parcel.writeString(image_url)
        parcel.writeString(licence)
        parcel.writeString(licence_url)
        parcel.writeString(author)
        parcel.writeString(author_url)
        parcel.writeString(duration)
		parcel.writeInt(sorting_order)
		parcel.writeInt(listNumberIndicator)
    }

    // 0 says the parcel carries no file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    // Android finds the creator through a static field named CREATOR, which is why the companion
    // object has that name.
    companion object CREATOR : Parcelable.Creator<Ringtone> {
        override fun createFromParcel(parcel: Parcel): Ringtone {
            return Ringtone(parcel)
        }

        override fun newArray(size: Int): Array<Ringtone?> {
            return arrayOfNulls(size)
        }
    }

}
