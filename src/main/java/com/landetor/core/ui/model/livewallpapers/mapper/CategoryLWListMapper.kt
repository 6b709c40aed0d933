/*
 * Maps each row in order through a new CategoryLWItemMapper, so list and single mapping give
 * identical items. An empty list maps to an empty list.
 */
package com.landetor.core.ui.model.livewallpapers.mapper

import com.landetor.core.database.livewallpapers.relations.LWCategoryFullData
import com.landetor.core.mapper.Mapper
import com.landetor.core.ui.model.livewallpapers.data.CategoryLWItem

/**
 * A plain list of category rows (search, premium categories) to UI items.
 */
class CategoryLWListMapper : Mapper<List<LWCategoryFullData>, List<CategoryLWItem>> {

    override suspend fun map(from: List<LWCategoryFullData>) =
        from.map { CategoryLWItemMapper().map(it) }
}
