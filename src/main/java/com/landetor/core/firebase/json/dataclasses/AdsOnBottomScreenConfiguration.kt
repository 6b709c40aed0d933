/*
 * Gson reads an isEnabled flag, a nativeFirst flag and the nested AdIDSBottomScreen object under
 * adIDS.
 */
package com.landetor.core.firebase.json.dataclasses

import com.google.gson.annotations.SerializedName

data class AdsOnBottomScreenConfiguration(
    @SerializedName("isEnabled") val isEnabled: Boolean,
    @SerializedName("nativeFirst") val nativeFirst: Boolean,
    @SerializedName("adIDS") val adIDS: AdIDSBottomScreen
)
