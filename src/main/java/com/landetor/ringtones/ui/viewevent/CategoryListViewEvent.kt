/*
 * Sealed category-list event whose single case carries the category to open.
 */
package com.landetor.ringtones.ui.viewevent

import com.landetor.core.database.ringtones.relations.CategoryFullData

sealed class CategoryListViewEvent {
    data class OpenCategoryRingtones(val category: CategoryFullData) : CategoryListViewEvent()
}
