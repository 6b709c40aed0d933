/*
 * Holds a list of Category database entities as one response value.
 */
package com.landetor.core.network.responses

import com.landetor.core.database.ringtones.entity.Category

data class CategoryResponse(
    val categories: List<Category>
)
