/*
 * Holds one call-screen entry (media and icon URLs, licence and author details, preview text, sort
 * order and an optional favorite flag) and lets it travel through an Android Parcel. writeToParcel
 * writes the fields in a fixed order, and CREATOR.createFromParcel reads them back in exactly that
 * order. Any field added, removed or moved must change both places together, or later reads pick
 * up the wrong values.
 */
package com.landetor.core.ui.model.callscreen

import android.os.Parcel
import android.os.Parcelable

 data class CallScreenItem(
     var id: String,
     var categoryID: String,
     var name: String,
     var grid_image_thumb_url: String,
     var viewpager_thumb_url: String,
     var video_url_max_quality: String,
     var video_url_preview: String,
     var frame_mask_url: String,
     var licence: String,
     var licence_url: String,
     var author: String,
     var author_url: String,
     var sorting_order: Int,
     var favorite: Boolean?,
     var accept_icon_url: String,
     var decline_icon_url: String,
     var frame_icon_url: String,
     var frame_preview_drawable_name: String,
     var preview_name: String,
     var priview_phone_num: String

 ) :
    Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(categoryID)
        parcel.writeString(name)
        parcel.writeString(grid_image_thumb_url)
        parcel.writeString(viewpager_thumb_url)
        parcel.writeString(video_url_max_quality)
        parcel.writeString(video_url_preview)
        parcel.writeString(frame_mask_url)
        parcel.writeString(licence)
        parcel.writeString(licence_url)
        parcel.writeString(author)
        parcel.writeString(author_url)
        parcel.writeInt(sorting_order)
        // The nullable favorite is written as a presence int and then, only when present, its
        // value: null gives [0], true gives [1, 1], false gives [1, 0].
        parcel.writeInt(if (favorite == null) 0 else 1)
        if (favorite != null)
            parcel.writeInt(if (favorite!!) 1 else 0)
        parcel.writeString(accept_icon_url)
        parcel.writeString(decline_icon_url)
        parcel.writeString(frame_icon_url)
        parcel.writeString(frame_preview_drawable_name)
        parcel.writeString(preview_name)
        parcel.writeString(priview_phone_num)
    }

    /**
     * Zero declares no special contents such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CallScreenItem> {
        override fun createFromParcel(parcel: Parcel): CallScreenItem {
            // Arguments are read in the constructor's order, matching writeToParcel; each string
            // read uses !!, so a null string in the parcel throws NullPointerException.
            return CallScreenItem(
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
                parcel.readString()!!,
                parcel.readInt(),
                if (parcel.readInt() == 0)
                    null
                else parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        /**
         * Gives the Parcelable machinery an array of the requested size, with every slot null.
         */
        override fun newArray(size: Int): Array<CallScreenItem?> {
            return arrayOfNulls(size)
        }
    }

}
