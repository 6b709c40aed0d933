/*
 * Maps a plain list of unit relations to UnitUCItem objects in the same order, copying the name
 * from unitName.unit_name as it is and every other field from unit; it is the non-LiveData
 * counterpart of UnitUCItemMapper.
 */
package com.landetor.core.ui.model.unitconverter.mapper

import com.landetor.core.database.unitconverter.relations.UnitConverterUnitFullData
import com.landetor.core.mapper.Mapper
import com.landetor.core.ui.model.unitconverter.data.UnitUCItem

class UnitUCListItemMapper :
    Mapper<List<UnitConverterUnitFullData>, List<UnitUCItem>> {
    override suspend fun map(from: List<UnitConverterUnitFullData>): List<UnitUCItem> {
        return from.map {
            UnitUCItem(
                id = it.unit.id,
                categoryID = it.unit.categoryID,
                name = it.unitName.unit_name,
                unit_sign = it.unit.unit_sign,
                primary_unit = it.unit.primary_unit,
                sorting_order = it.unit.sorting_order
            )
        }
    }
}
