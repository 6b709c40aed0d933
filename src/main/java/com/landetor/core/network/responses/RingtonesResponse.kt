/*
 * Carries one ringtone's fields as mutable properties; only name and licence have defaults, so
 * every other argument is required.
 */
package com.landetor.core.network.responses

data class RingtonesResponse(
    var categoryID: String,          //Required
    var name: String = "",
    var ringtone_url: String,     //Required
    var licence: String = "",
    var licence_url: String,         //Required
    var author: String,              //Required
    var author_url: String,          //Required
    var duration: Int
)
