/*
 * Converts an already loaded list of category relations to CategoryUCItem objects one to one,
 * keeping input order; an empty input gives an empty list.
 */
package com.landetor.core.ui.model.unitconverter.mapper

import com.landetor.core.database.unitconverter.relations.UnitConverterCategoryFullData
import com.landetor.core.mapper.Mapper
import com.landetor.core.ui.model.unitconverter.data.CategoryUCItem

class CategoryUCListMapper :
    Mapper<List<UnitConverterCategoryFullData>, List<CategoryUCItem>> {
    override suspend fun map(from: List<UnitConverterCategoryFullData>): List<CategoryUCItem> {
        return from.map {
            // The name is built with toString, so it is always a String whatever type
            // catName.catName has.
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
