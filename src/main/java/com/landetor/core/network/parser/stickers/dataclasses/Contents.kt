/*
 * Gson model of one sticker entry, which carries only its image link.
 */
package com.landetor.core.network.parser.stickers.dataclasses

import com.google.gson.annotations.SerializedName

data class Contents(
    @SerializedName("image_url") val image_url: String
)
