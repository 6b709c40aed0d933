/*
 * Holds one item from a category's contents list as Gson reads it from JSON, carrying name, image,
 * licence and author links and a nested AdditionalFields object.
 */
package com.landetor.core.network.parser.classicalmusic.dataclasses

import com.google.gson.annotations.SerializedName

data class Contents(
    @SerializedName("internal_id") val internal_id: String,
    @SerializedName("name") val name: String,
    @SerializedName("image_url") val image_url: String,
    @SerializedName("licence") val licence: String,
    @SerializedName("licence_url") val licence_url: String,
    @SerializedName("author") val author: String,
    @SerializedName("author_url") val author_url: String,
    @SerializedName("additional_fields") val additional_fields: AdditionalFields
)
