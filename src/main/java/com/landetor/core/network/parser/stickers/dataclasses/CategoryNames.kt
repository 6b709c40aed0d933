package com.landetor.core.network.parser.stickers.dataclasses

import com.google.gson.annotations.SerializedName

/**
 * Sticker pack names, one per language (the processor reads them from the raw JSON).
 * Field names are the language short names of LanguageUtils
 * ("ind" for "in", "zh_rTW" for "zh-rTW"): the data processors read them by reflection. "en" is required, the others fall back to it.
 */
data class CategoryNames(
    @SerializedName("en") val en: String?,
    @SerializedName("ar") val ar: String?,
    @SerializedName("cs") val cs: String?,
    @SerializedName("da") val da: String?,
    @SerializedName("de") val de: String?,
    @SerializedName("es") val es: String?,
    @SerializedName("fr") val fr: String?,
    @SerializedName("hr") val hr: String?,
    @SerializedName("ind") val ind: String?,
    @SerializedName("it") val it: String?,
    @SerializedName("nl") val nl: String?,
    @SerializedName("pl") val pl: String?,
    @SerializedName("pt") val pt: String?,
    @SerializedName("ru") val ru: String?,
    @SerializedName("sr") val sr: String?,
    @SerializedName("tr") val tr: String?,
    @SerializedName("zh_rTW") val zh_rTW: String?
)
