/*
 * Pairs a language's name with its short name as an immutable value type.
 */
package com.landetor.core.utils.language

data class Language(
    val name: String,
    val shortName: String
)
