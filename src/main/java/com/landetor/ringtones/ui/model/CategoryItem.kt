/*
 * Mutable data holder for a category's id, image URL and lock type.
 */
package com.landetor.ringtones.ui.model

data class CategoryItem(var id: String,
                             var image_url: String,
                             var lock_type: Int)
