/*
 * Turns a LiveData stream of joined category records into a stream of CategoryCMItem lists, built
 * field by field like the single-item mapper.
 */
package com.landetor.core.ui.model.classicalmusic.mapper

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import com.landetor.core.database.classicalmusic.relations.CategoryFullData
import com.landetor.core.mapper.Mapper
import com.landetor.core.ui.model.classicalmusic.data.CategoryCMItem

class CategoryCMListItemMapper :
    Mapper<LiveData<List<CategoryFullData>>, LiveData<List<CategoryCMItem>>> {
    override suspend fun map(from: LiveData<List<CategoryFullData>>): LiveData<List<CategoryCMItem>> {
        // LiveData.map does no work here: the lambda runs on the main thread for each emitted list
        // while the result is observed, so this suspend function returns at once.
        return from.map {data->
            data.map {
                CategoryCMItem(
                    id = it.catName.category.id,
                    image_url = it.catName.category.image_url,
                    lock_type = it.catName.category.lock_type,
                    number_of_wallpapers = it.catName.category.number_of_songs,
                    category_color = it.catName.category.category_color,
                    sorting_order = it.catName.category.sorting_order,
                    name = "${it.catName.catName.catName}",
                    unlocked = it.unlockedCategory != null,
                )
            }

        }
    }

}
