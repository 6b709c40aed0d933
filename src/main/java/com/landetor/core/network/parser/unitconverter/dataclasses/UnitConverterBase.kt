/*
 * One top-level element of the array that UnitConverterParser parses, holding the category's
 * CatName, image and colour strings, and its list of Contents units.
 */
package com.landetor.core.network.parser.unitconverter.dataclasses

import com.google.gson.annotations.SerializedName

data class UnitConverterBase(
    @SerializedName("internal_id")
    val internal_id: String,
    @SerializedName("catname")
    val catname: CatName,
    @SerializedName("image_url")
    val image_url: String,
    @SerializedName("number_of_items")
    val number_of_items: Int,
    @SerializedName("primary_color")
    val primary_color: String,
    @SerializedName("contents")
    val contents: List<Contents>
)
