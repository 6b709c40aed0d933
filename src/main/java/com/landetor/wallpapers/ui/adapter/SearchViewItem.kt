/*
 * Gives each kind of search-result row (category, wallpaper quartet, label) a fixed integer view
 * type.
 */
package com.landetor.wallpapers.ui.adapter

/**
 * View types of a row of the search results (the RecyclerView view type).
 */
enum class SearchViewItem(val type: Int) {
    CATEGORY_ITEM(0), WALLPAPER_QUARTET_ITEM(1), LABEL_ITEM(2)
}
