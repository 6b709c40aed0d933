/*
 * Gson reads an isEnabled flag, integer frequency and capping, and a plain string under key adID
 * rather than a nested adIDS object.
 */
package com.landetor.core.firebase.json.dataclasses

import com.google.gson.annotations.SerializedName

data class AdsOnScreenChangeConfiguration(
    @SerializedName("isEnabled") val isEnabled: Boolean,
    @SerializedName("frequency") val frequency: Int,
    @SerializedName("capping") val capping: Int,
    @SerializedName("adID") val adID: String
)
