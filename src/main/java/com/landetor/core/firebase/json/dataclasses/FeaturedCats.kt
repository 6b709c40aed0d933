/*
 * Wraps one list of category ID strings, with no parsing or checks.
 */
package com.landetor.core.firebase.json.dataclasses

data class FeaturedCats(
    val featuredCatIDS: List<String>
)
