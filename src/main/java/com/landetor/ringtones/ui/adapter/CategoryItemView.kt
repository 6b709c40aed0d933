/*
 * Pairs each category list view type with a span; valueOf(Int) throws NoSuchElementException for
 * unknown types.
 */
package com.landetor.ringtones.ui.adapter

enum class CategoryItemView(val type: Int, val span: Int) {
    CATEGORY(0, 1), NATIVE_AD(1, 2), ERROR(2, 2);

    companion object {
        fun valueOf(type: Int): CategoryItemView {
            return CategoryItemView.values().first { it.type == type }
        }
    }
}
