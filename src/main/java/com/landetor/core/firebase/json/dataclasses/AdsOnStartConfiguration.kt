/*
 * Maps a JSON ads configuration onto three immutable fields by their SerializedName keys, nesting
 * the ad IDs as AdIDSStart.
 */
package com.landetor.core.firebase.json.dataclasses

import com.google.gson.annotations.SerializedName

data class AdsOnStartConfiguration(
    @SerializedName("isEnabled")
    val isEnabled: Boolean,
    @SerializedName("nativeFirst")
    val nativeFirst: Boolean,
    @SerializedName("adIDS")
    val adIDS: AdIDSStart
)
