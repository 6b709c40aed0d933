/*
 * Nine strings Gson reads under a unit's name key; Gson skips Kotlin null checks, so an absent key
 * leaves its field null.
 */
package com.landetor.core.network.parser.unitconverter.dataclasses

import com.google.gson.annotations.SerializedName

data class UnitName(
    @SerializedName("ar")
    val ar: String,
    @SerializedName("cs")
    val cs: String,
    @SerializedName("da")
    val da: String,
    @SerializedName("de")
    val de: String,
    @SerializedName("en")
    val en: String,
    @SerializedName("es")
    val es: String,
    @SerializedName("fr")
    val fr: String,
    @SerializedName("hr")
    val hr: String,
    @SerializedName("sr")
    val sr: String
)
