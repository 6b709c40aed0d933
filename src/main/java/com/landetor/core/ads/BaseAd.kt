/*
 * Treats an ad as expired once more than an hour has passed since loadTime; while loadTime is
 * still 0, it counts as expired.
 */
package com.landetor.core.ads

import java.util.Date

open class BaseAd {
    var loadTime: Long = 0
    private val exparationTime = 3600000 //1 hr in milli seconds

    fun isExpired() : Boolean{
        var currentTime = Date().time
        var expires = currentTime -  loadTime > exparationTime
        return expires
    }
}
