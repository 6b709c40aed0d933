/*
 * One entry of a unit converter category's contents list, pairing an internal_id with its
 * UnitName, a unit_sign string and the primary_unit flag.
 */
package com.landetor.core.network.parser.unitconverter.dataclasses

import com.google.gson.annotations.SerializedName

data class Contents(
    @SerializedName("internal_id")
    val internal_id: String,
    @SerializedName("name")
    val name: UnitName,
    @SerializedName("unit_sign")
    val unit_sign: String,
    @SerializedName("primary_unit")
    val primary_unit: Boolean
)
