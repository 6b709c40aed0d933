package com.landetor.core.database.unitconverter.relations

import androidx.room.Embedded
import com.landetor.core.database.unitconverter.entity.UnitConverterCategory
import com.landetor.core.database.unitconverter.entity.UnitConverterCategoryName

data class UnitConverterCategoryFullData (
    @Embedded(prefix = "cn_") val catName: UnitConverterCategoryName,


    @Embedded val category: UnitConverterCategory
): Comparable<UnitConverterCategoryFullData>{

    /**
     * Orders by category.sorting_order, ascending. Equal orders return 0, so entries with the
     * same order are reported as equal.
     */
    override fun compareTo(other: UnitConverterCategoryFullData): Int {

        return category.sorting_order.compareTo(other.category.sorting_order)


    }


}
