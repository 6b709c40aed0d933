/*
 * Maps each row in order with a new CallScreenCategorySingleObjectItemMapper, so list and single
 * mapping produce identical items. An empty list gives an empty list.
 */
package com.landetor.core.ui.model.callscreen

import com.landetor.core.database.callscreen.relations.CallScreenCategoryFullData
import com.landetor.core.mapper.Mapper

/**
 * A plain list of category rows (search, premium categories) to UI items.
 */
class CallScreenCategoryListItemMapper :
    Mapper<List<CallScreenCategoryFullData>, List<CallScreenCategoryItem>> {
    override suspend fun map(from: List<CallScreenCategoryFullData>) =
        from.map { CallScreenCategorySingleObjectItemMapper().map(it) }
}
