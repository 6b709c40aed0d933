/*
 * Gson model of a live wallpaper's extra fields, holding only its video link.
 */
package com.landetor.core.network.parser.livewallpaper.dataclasses

import com.google.gson.annotations.SerializedName

data class AdditionalFields(
    @SerializedName("video_url") val video_url: String
)
