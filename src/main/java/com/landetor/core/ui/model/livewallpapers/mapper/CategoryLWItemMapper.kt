/*
 * Copies the category's own columns into a CategoryLWItem by name and derives two values. The
 * display name comes from the joined name row, and unlocked is true when an unlock row was joined.
 */
package com.landetor.core.ui.model.livewallpapers.mapper

import com.landetor.core.database.livewallpapers.relations.LWCategoryFullData
import com.landetor.core.mapper.Mapper
import com.landetor.core.ui.model.livewallpapers.data.CategoryLWItem

/**
 * One category row to its UI item, with the same fields as CategoryLWListItemMapper.
 */
class CategoryLWItemMapper : Mapper<LWCategoryFullData, CategoryLWItem> {

    /**
     * Named arguments, so their order need not follow the constructor's.
     */
    override suspend fun map(from: LWCategoryFullData) = CategoryLWItem(
        id = from.catName.category.id,
        image_url = from.catName.category.image_url,
        lock_type = from.catName.category.lock_type,
        number_of_wallpapers = from.catName.category.number_of_wallpapers,
        category_color = from.catName.category.category_color,
        sorting_order = from.catName.category.sorting_order,
        name = from.catName.catName.catName.toString(),
        unlocked = from.unlockedCategory != null
    )
}
