/*
 * Maps a JSON ads configuration object onto immutable fields, each read from the key given in its
 * SerializedName, with the ad IDs nested as AdIDSSetAs.
 */
package com.landetor.core.firebase.json.dataclasses

import com.google.gson.annotations.SerializedName

data class AdsOnSetAsConfiguration(
    @SerializedName("isEnabled")
    val isEnabled: Boolean,
    @SerializedName("nativeFirst")
    val nativeFirst: Boolean,
    @SerializedName("frequency")
    val frequency: Int,
    @SerializedName("capping")
    val capping: Int,
    @SerializedName("adIDS")
    val adIDS: AdIDSSetAs
)
