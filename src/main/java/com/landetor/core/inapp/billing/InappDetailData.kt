/*
 * Mutable record holding subsId with price, revenue and currency strings, plus a Long
 * revenueValue.
 */
package com.landetor.core.inapp.billing

data class InappDetailData(var subsId: String, var revenue: String, var price:String, var currency:String, var revenueValue:Long)
