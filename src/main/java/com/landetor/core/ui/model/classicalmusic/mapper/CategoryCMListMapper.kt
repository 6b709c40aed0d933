/*
 * Converts an already loaded list of joined category records into CategoryCMItem values in one
 * pass, with the same field mapping as the LiveData variant.
 */
package com.landetor.core.ui.model.classicalmusic.mapper

import com.landetor.core.database.classicalmusic.relations.CategoryFullData
import com.landetor.core.mapper.Mapper
import com.landetor.core.ui.model.classicalmusic.data.CategoryCMItem

class CategoryCMListMapper : Mapper<List<CategoryFullData>, List<CategoryCMItem>> {
    override suspend fun map(from: List<CategoryFullData>): List<CategoryCMItem> {
        // The output keeps the input order and size, with no sorting by sorting_order; an empty
        // list yields an empty list.
        return from.map {
            CategoryCMItem(
                id = it.catName.category.id,
                image_url = it.catName.category.image_url,
                lock_type = it.catName.category.lock_type,
                number_of_wallpapers = it.catName.category.number_of_songs,
                category_color = it.catName.category.category_color,
                sorting_order = it.catName.category.sorting_order,
                name = "${it.catName.catName.catName}",
                unlocked = it.unlockedCategory != null,
            )
        }
    }
}
