package com.landetor.core.ui.model.unitconverter.mapper

import com.landetor.core.database.unitconverter.relations.UnitConverterCategoryFullData
import com.landetor.core.mapper.Mapper
import com.landetor.core.ui.model.unitconverter.data.CategoryUCItem

class CategoryUCListMapper :
    Mapper<List<UnitConverterCategoryFullData>, List<CategoryUCItem>> {
    /**
     * One-shot list version of the category mapping; order of the input list is kept, with no
     * sorting by sorting_order here.
     */
    override suspend fun map(from: List<UnitConverterCategoryFullData>): List<CategoryUCItem> {
        return from.map {
            CategoryUCItem(
                id = it.category.id,
                categoryImageUrl = it.category.image_url,
                numberOfUnits = it.category.number_of_units,
                categoryColor = it.category.category_color,
                categorySortingOrder = it.category.sorting_order,
                categoryName = it.catName.catName.toString()
            )
        }
    }
}
