/*
 * Maps the Play Billing state constants onto the DAO's state queries. The suspend methods move the
 * DAO's blocking calls to Dispatchers.IO. The LiveData query needs no dispatcher, because Room
 * runs LiveData queries off the main thread itself.
 */
package db

import android.content.Context
import androidx.lifecycle.LiveData
import com.android.billingclient.api.Purchase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The stored purchases: completed ones as LiveData (premium state), pending ones for the billing
 * refresh. Writes run off the main thread.
 */
class PurchasesRepository(val context: Context, private val purchaseDao: PurchaseDao) {

    fun getAllPurchasedItems(): LiveData<List<PurchaseObject>> =
        purchaseDao.getItemsWithStateLiveData(Purchase.PurchaseState.PURCHASED)

    suspend fun getAllPendingItemsList(): List<PurchaseObject> = withContext(Dispatchers.IO) {
        purchaseDao.getItemsWithState(Purchase.PurchaseState.PENDING)
    }

    /**
     * Removes the stored row for one product; a skuID with no row deletes nothing.
     */
    suspend fun deletePurchaseWithSku(skuID: String) = withContext(Dispatchers.IO) {
        purchaseDao.deletePurchaseWithSku(skuID)
    }

    suspend fun insert(purchaseObject: PurchaseObject) = withContext(Dispatchers.IO) {
        purchaseDao.insert(purchaseObject)
    }
}
