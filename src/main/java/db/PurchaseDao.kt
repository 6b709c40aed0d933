/*
 * Room access to the purchases table. REPLACE keeps one row per skuID as a product's state
 * changes. The two state queries differ only in their return type: the LiveData one re-emits after
 * each write, and the plain list one must be called off the main thread.
 */
package db

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface PurchaseDao {

    // One row per product: a new state of the same product replaces the old row
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(purchaseObject: PurchaseObject)

    @Query("SELECT * FROM purchases WHERE purchaseState = :purchaseState")
    fun getItemsWithStateLiveData(purchaseState: Int): LiveData<List<PurchaseObject>>

    @Query("SELECT * FROM purchases WHERE purchaseState = :purchaseState")
    fun getItemsWithState(purchaseState: Int): List<PurchaseObject>

    @Query("DELETE FROM purchases WHERE skuID = :skuID")
    fun deletePurchaseWithSku(skuID: String)
}
