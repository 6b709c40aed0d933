/*
 * Immutable wrapper around one category name string, compared by value.
 */
package com.landetor.ringtones.ui.model

data class CategoryName(
    val categoryName: String
)
