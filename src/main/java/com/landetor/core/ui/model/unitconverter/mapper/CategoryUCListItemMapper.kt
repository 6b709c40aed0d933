/*
 * Turns a LiveData of category relations into a LiveData of CategoryUCItem lists, using the same
 * field copying as CategoryUCItemMapper and rebuilding the whole list each time the source emits.
 */
package com.landetor.core.ui.model.unitconverter.mapper

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import com.landetor.core.database.unitconverter.relations.UnitConverterCategoryFullData
import com.landetor.core.mapper.Mapper
import com.landetor.core.ui.model.unitconverter.data.CategoryUCItem

class CategoryUCListItemMapper :
    Mapper<LiveData<List<UnitConverterCategoryFullData>>, LiveData<List<CategoryUCItem>>> {
    override suspend fun map(from: LiveData<List<UnitConverterCategoryFullData>>): LiveData<List<CategoryUCItem>> {
        // The androidx map returns at once without suspending; its lambda runs on the main thread,
        // and only while the result has an active observer.
        return from.map { list ->
            list.map {
                CategoryUCItem(
                    id = it.category.id,
                    image_url = it.category.image_url,
                    number_of_units = it.category.number_of_units,
                    category_color = it.category.category_color,
                    sorting_order = it.category.sorting_order,
                    name = it.catName.catName.toString()
                )
            }
        }

    }
}
