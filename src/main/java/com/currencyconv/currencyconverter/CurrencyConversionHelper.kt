/*
 * Divides a revenue amount by the units-per-dollar rate of its currency code, looked up without
 * regard to case, and passes the amount through unchanged for codes it does not list.
 */
package com.currencyconv.currencyconverter

import android.content.Context

/**
 * Converts a purchase price to US dollars for revenue events, with fixed reference rates (units
 * of the currency per dollar). A currency without a rate is taken as dollars.
 */
class CurrencyConversionHelper(val context: Context) {

    private val unitsPerUsd = mapOf(
        "USD" to 1.0,
        "EUR" to 0.92,
        "GBP" to 0.79,
        "CHF" to 0.88,
        "JPY" to 150.0,
        "CNY" to 7.2,
        "INR" to 83.0,
        "BRL" to 5.0,
        "RUB" to 90.0,
        "TRY" to 32.0,
        "CAD" to 1.36,
        "AUD" to 1.52,
        "MXN" to 17.0,
        "KRW" to 1330.0,
        "IDR" to 15700.0,
        "PLN" to 4.0,
        "SEK" to 10.5,
        "NOK" to 10.6,
        "DKK" to 6.9,
        "CZK" to 23.0,
        "RSD" to 108.0
    )

    fun GetRevenueInUSD(currencyCode: String, revenue: Double): Double {
        // For example "eur" with 9.2 becomes "EUR", rate 0.92, giving 10.0; an empty or unlisted
        // code returns revenue as it is.
        val rate = unitsPerUsd[currencyCode.uppercase()] ?: return revenue
        return revenue / rate
    }
}
