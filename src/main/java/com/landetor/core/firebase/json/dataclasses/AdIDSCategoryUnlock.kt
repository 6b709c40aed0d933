/*
 * Gson maps the single JSON key rewarded_ringtones onto one ad ID string.
 */
package com.landetor.core.firebase.json.dataclasses

import com.google.gson.annotations.SerializedName

data class AdIDSCategoryUnlock(@SerializedName("rewarded_ringtones") val rewarded_ringtones: String)
