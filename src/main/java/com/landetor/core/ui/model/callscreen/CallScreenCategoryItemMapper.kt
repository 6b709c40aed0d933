/*
 * Turns a live stream of database category rows into a live stream of CallScreenCategoryItem
 * lists. The LiveData map transform reruns on every emission from the source, converts each row
 * one-to-one and keeps the list order.
 */
package com.landetor.core.ui.model.callscreen

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import com.landetor.core.database.callscreen.relations.CallScreenCategoryFullData
import com.landetor.core.mapper.Mapper

open class CallScreenCategoryItemMapper :
    Mapper<LiveData<List<CallScreenCategoryFullData>>, LiveData<List<CallScreenCategoryItem>>> {
    override suspend fun map(from: LiveData<List<CallScreenCategoryFullData>>) = from.map {
        // A category counts as unlocked whenever its row has a non-null unlockedCategory relation.
        it.map { dto ->
            CallScreenCategoryItem(
                dto.catWithName.category.id,
                dto.catWithName.category.image_url,
                dto.catWithName.category.lock_type,
                dto.catWithName.category.number_of_callscreens,
                dto.catWithName.category.category_color,
                dto.catWithName.category.sorting_order,
                dto.catWithName.catName.catName.toString(),
                dto.unlockedCategory != null,
            )
        }
    }


}
