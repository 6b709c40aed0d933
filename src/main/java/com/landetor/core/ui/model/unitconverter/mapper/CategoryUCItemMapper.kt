/*
 * Copies the fields of one category relation into a flat CategoryUCItem for the UI: id, image,
 * unit count, colour and sorting order come from its category, and the name comes from its
 * catName.
 */
package com.landetor.core.ui.model.unitconverter.mapper

import com.landetor.core.database.unitconverter.relations.UnitConverterCategoryFullData
import com.landetor.core.mapper.Mapper
import com.landetor.core.ui.model.unitconverter.data.CategoryUCItem

class CategoryUCItemMapper : Mapper<UnitConverterCategoryFullData, CategoryUCItem> {
    override suspend fun map(from: UnitConverterCategoryFullData): CategoryUCItem {
        return CategoryUCItem(
            id = from.category.id,
            image_url = from.category.image_url,
            number_of_units = from.category.number_of_units,
            category_color = from.category.category_color,
            sorting_order = from.category.sorting_order,
            name = from.catName.catName.toString()
        )
    }
}
