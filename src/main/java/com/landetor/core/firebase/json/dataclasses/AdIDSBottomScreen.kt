/*
 * Gson maps the JSON keys banner and native onto two ad ID strings.
 */
package com.landetor.core.firebase.json.dataclasses

import com.google.gson.annotations.SerializedName

data class AdIDSBottomScreen(
    @SerializedName("banner") val banner: String,
    @SerializedName("native") val native: String
)
