/*
 * Works on a LiveData of unit relations rather than a single item, emitting a fresh list of
 * UnitUCItem each time the source list changes.
 */
package com.landetor.core.ui.model.unitconverter.mapper

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import com.landetor.core.database.unitconverter.relations.UnitConverterUnitFullData
import com.landetor.core.mapper.Mapper
import com.landetor.core.ui.model.unitconverter.data.UnitUCItem

class UnitUCItemMapper :
    Mapper<LiveData<List<UnitConverterUnitFullData>>, LiveData<List<UnitUCItem>>> {
    override suspend fun map(from: LiveData<List<UnitConverterUnitFullData>>): LiveData<List<UnitUCItem>> {
        // Each emitted list is mapped in full on the main thread; the name comes from unitName,
        // and every other field comes from unit.
        return from.map {
            it.map {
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
}
