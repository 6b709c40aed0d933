/*
 * Groups the five strings Gson reads under a category's catname key, each field filled from the
 * identically spelled JSON key.
 */
package com.landetor.core.network.parser.unitconverter.dataclasses

import com.google.gson.annotations.SerializedName

data class CatName(
    @SerializedName("ar")
    val ar: String,
    @SerializedName("sr")
    val sr: String,
    @SerializedName("da")
    val da: String,
    @SerializedName("de")
    val de: String,
    @SerializedName("en")
    val en: String
)
