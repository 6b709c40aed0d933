/*
 * Wraps an ordered list of PromoPeriod entries, each with start and end times.
 */
package com.landetor.core.firebase.json.dataclasses

data class PromoNotifPeriodsConfiguration(
    val promoPeriods: List<PromoPeriod>
)
