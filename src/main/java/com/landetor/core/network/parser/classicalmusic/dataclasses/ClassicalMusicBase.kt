/*
 * Holds one classical-music category as Gson reads it from JSON, with the category's items nested
 * in contents.
 */
package com.landetor.core.network.parser.classicalmusic.dataclasses

import com.google.gson.annotations.SerializedName

/**
 * Gson sets fields by reflection, so a missing JSON key leaves a non-null field null.
 */
data class ClassicalMusicBase(
    @SerializedName("internal_id") val internal_id: String,
    @SerializedName("catname") val catname: CategoryName,
    @SerializedName("image_url") val image_url: String,
    @SerializedName("lock_type_id") val lock_type_id: Int,
    @SerializedName("number_of_items") val number_of_items: Int,
    @SerializedName("primary_color") val primary_color: String,
    @SerializedName("order") val order: Int,
    @SerializedName("contents") val contents: List<Contents>
)
