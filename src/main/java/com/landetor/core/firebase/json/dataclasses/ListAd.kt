/*
 * Pairs an integer position with an ad ID string from JSON.
 */
package com.landetor.core.firebase.json.dataclasses

import com.google.gson.annotations.SerializedName

data class ListAd(
    @SerializedName("position")
    val position: Int,
    @SerializedName("adID")
    val adID: String
)
