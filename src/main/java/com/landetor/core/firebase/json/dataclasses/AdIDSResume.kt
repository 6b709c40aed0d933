/*
 * Gson maps the single JSON key appOpen onto one ad ID string.
 */
package com.landetor.core.firebase.json.dataclasses

import com.google.gson.annotations.SerializedName

data class AdIDSResume(@SerializedName("appOpen") val appOpen: String)
