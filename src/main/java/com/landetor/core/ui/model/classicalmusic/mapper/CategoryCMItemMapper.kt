/*
 * Flattens one joined category record into the CategoryCMItem the UI shows, copying category
 * fields straight across.
 */
package com.landetor.core.ui.model.classicalmusic.mapper

import com.landetor.core.database.classicalmusic.relations.CategoryFullData
import com.landetor.core.mapper.Mapper
import com.landetor.core.ui.model.classicalmusic.data.CategoryCMItem

class CategoryCMItemMapper : Mapper<CategoryFullData, CategoryCMItem> {
    override suspend fun map(from: CategoryFullData): CategoryCMItem {
        // The song count lands in number_of_wallpapers, and unlocked is true whenever an unlock
        // row was joined. A null name would become the text "null" through the template.
        return CategoryCMItem(
            id = from.catName.category.id,
            image_url = from.catName.category.image_url,
            lock_type = from.catName.category.lock_type,
            number_of_wallpapers = from.catName.category.number_of_songs,
            category_color = from.catName.category.category_color,
            sorting_order = from.catName.category.sorting_order,
            name = "${from.catName.catName.catName}",
            unlocked = from.unlockedCategory != null,
        )
    }
}
