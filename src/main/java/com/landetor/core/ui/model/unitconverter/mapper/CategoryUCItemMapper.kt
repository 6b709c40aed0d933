package com.landetor.core.ui.model.unitconverter.mapper

import com.landetor.core.database.unitconverter.relations.UnitConverterCategoryFullData
import com.landetor.core.mapper.Mapper
import com.landetor.core.ui.model.unitconverter.data.CategoryUCItem

/**
 * Turns one category row with its joined name into the UI item; the name goes through toString(),
 * so a null name becomes the text "null".
 */
class CategoryUCItemMapper : Mapper<UnitConverterCategoryFullData, CategoryUCItem> {
    override suspend fun map(from: UnitConverterCategoryFullData): CategoryUCItem {
        return CategoryUCItem(
            id = from.category.id,
            categoryImageUrl = from.category.image_url,
            numberOfUnits = from.category.number_of_units,
            categoryColor = from.category.category_color,
            categorySortingOrder = from.category.sorting_order,
            categoryName = from.catName.catName.toString()
        )
    }
}
