/*
 * Maps each kind of category-list row to the integer view type its adapter returns.
 */
package com.landetor.wallpapers.ui.adapter

/**
 * View types of a row of the category list (the RecyclerView view type).
 */
enum class CategoryItemView(val type: Int) {
    CATEGORY(0), NATIVE_AD(1), ERROR(2)
}
