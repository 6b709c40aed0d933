/*
 * Gson model of the extra per-song fields of the classical-music feed, read by their JSON keys.
 */
package com.landetor.core.network.parser.classicalmusic.dataclasses

import com.google.gson.annotations.SerializedName

data class AdditionalFields(
    @SerializedName("song_url") val song_url: String,
    @SerializedName("bio") val bio: String,
    @SerializedName("compositor") val compositor: String
)
