/*
 * Copies the category's own columns straight through and derives two values. The display name
 * comes from the joined name row, and unlocked is true when an unlock row was joined.
 */
package com.landetor.core.ui.model.callscreen

import com.landetor.core.database.callscreen.relations.CallScreenCategoryFullData
import com.landetor.core.mapper.Mapper

/**
 * One category row to its UI item, with the same fields as CallScreenCategoryItemMapper.
 */
class CallScreenCategorySingleObjectItemMapper :
    Mapper<CallScreenCategoryFullData, CallScreenCategoryItem> {
    /**
     * The arguments are positional, so their order must match CallScreenCategoryItem's
     * constructor.
     */
    override suspend fun map(from: CallScreenCategoryFullData) = CallScreenCategoryItem(
        from.catWithName.category.id,
        from.catWithName.category.image_url,
        from.catWithName.category.lock_type,
        from.catWithName.category.number_of_callscreens,
        from.catWithName.category.category_color,
        from.catWithName.category.sorting_order,
        from.catWithName.catName.catName.toString(),
        from.unlockedCategory != null,
    )
}
