package com.landetor.core.database.unitconverter.relations

import androidx.room.Embedded
import com.landetor.core.database.unitconverter.entity.UnitConverterCategory
import com.landetor.core.database.unitconverter.entity.UnitConverterCategoryName

data class UnitConverterCategoryFullData (
    @Embedded(prefix = "cn_") val catName: UnitConverterCategoryName,


    @Embedded val category: UnitConverterCategory
): Comparable<UnitConverterCategoryFullData>{

    /**
     * Orders by category.sorting_order, ascending. Equal orders return 1 rather than 0, so this
     * result never reports two entries as equal.
     */
    override fun compareTo(other: UnitConverterCategoryFullData): Int {

        return if (category.sorting_order >= other.category.sorting_order){
            1
        } else
            -1


    }


}
