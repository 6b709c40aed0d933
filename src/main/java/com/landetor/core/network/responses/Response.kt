/*
 * Wraps a CategoryResponse, so the category list sits one level deeper here.
 */
package com.landetor.core.network.responses

data class Response(
    val categories: CategoryResponse
)
