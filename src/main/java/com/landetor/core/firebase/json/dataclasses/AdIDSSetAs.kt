package com.landetor.core.firebase.json.dataclasses

import com.google.gson.annotations.SerializedName

/**
 * Ad IDs of the set-as placement, keys "interstitial" and "native".
 */
data class AdIDSSetAs(
    @SerializedName("interstitial") val interstitial: String,
    @SerializedName("native") val native: String
)
