/*
 * Stores a period's start and end times as Doubles; nothing requires start before end.
 */
package com.landetor.core.firebase.json.dataclasses

import com.google.gson.annotations.SerializedName

data class PromoPeriod(
    @SerializedName("start_time")
    val start_time: Double,
    @SerializedName("end_time")
    val end_time: Double
)
