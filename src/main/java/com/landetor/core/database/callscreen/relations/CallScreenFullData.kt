package com.landetor.core.database.callscreen.relations

import androidx.room.Embedded
import androidx.room.Relation
import com.landetor.core.database.callscreen.entity.CallScreen
import com.landetor.core.database.callscreen.entity.CallScreenFavorites

/**
 * callScreenFavorites is null when no favorites row has callScreenId equal to id.
 */
data class CallScreenFullData
    (
    @Embedded() val callScreen: CallScreen,
    @Relation(
        parentColumn = "id",
        entityColumn = "callScreenId"
    )
    val callScreenFavorites: CallScreenFavorites?,
)
