package db

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One purchased (or pending) product; purchaseState is Play Billing's Purchase.PurchaseState.
 */
@Entity(tableName = "purchases")
data class PurchaseObject(
    @PrimaryKey val skuID: String,
    val purchaseTime: Long,
    val purchaseState: Int
)
