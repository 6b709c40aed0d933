/*
 * Gson maps the JSON keys interstitial and native onto two ad ID strings.
 */
package com.landetor.core.firebase.json.dataclasses

import com.google.gson.annotations.SerializedName

data class AdIDSStart(
    @SerializedName("interstitial") val interstitial: String,
    @SerializedName("native") val native: String
)
