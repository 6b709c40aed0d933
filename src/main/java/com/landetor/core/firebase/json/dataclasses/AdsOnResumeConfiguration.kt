/*
 * Gson reads an isEnabled flag, integer frequency and capping values, and the nested AdIDSResume
 * object under adIDS.
 */
package com.landetor.core.firebase.json.dataclasses

import com.google.gson.annotations.SerializedName

data class AdsOnResumeConfiguration(
    @SerializedName("isEnabled") val isEnabled: Boolean,
    @SerializedName("frequency") val frequency: Int,
    @SerializedName("capping") val capping: Int,
    @SerializedName("adIDS") val adIDS: AdIDSResume
)
