/*
 * Wraps one list of category ID strings, shaped like FeaturedCats.
 */
package com.landetor.core.firebase.json.dataclasses

data class PremiumCats(
    val premiumCatIDS: List<String>
)
