/*
 * Checks PurchasesRepository against a file-backed Room database under Robolectric. A pending
 * insert shows in the pending list, inserting the same SKU again as purchased replaces that row,
 * and deleting by SKU empties the purchased LiveData. The LiveData is observed forever so Room
 * keeps it active and refreshing. waitFor idles the main looper in up to 100 steps of 20 ms,
 * because new values are posted to the main thread.
 */
package db

import android.os.Looper
import androidx.room.Room
import com.android.billingclient.api.Purchase
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PurchasesRepositoryTest {

    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun onlyCompletedPurchasesCountAsPurchased() = runBlocking {
        val database = Room.databaseBuilder(context, PurchasesDatabase::class.java, "purchases_db").build()
        val repository = PurchasesRepository(context, database.getPurchaseDao())
        val purchased = repository.getAllPurchasedItems()
        purchased.observeForever { }

        repository.insert(PurchaseObject("lpr_buy_full_version", 1L, Purchase.PurchaseState.PENDING))
        assertEquals(listOf("lpr_buy_full_version"), repository.getAllPendingItemsList().map { it.skuID })

        // the same product again replaces its pending row
        repository.insert(PurchaseObject("lpr_buy_full_version", 2L, Purchase.PurchaseState.PURCHASED))
        assertEquals(emptyList<PurchaseObject>(), repository.getAllPendingItemsList())
        waitFor { purchased.value?.size == 1 }
        assertEquals(2L, purchased.value!!.single().purchaseTime)

        repository.deletePurchaseWithSku("lpr_buy_full_version")
        // Deleting by SKU removes the purchased row, so the observed list empties once the change
        // reaches the main looper.
        waitFor { purchased.value?.isEmpty() == true }
        database.close()
    }

    private fun waitFor(condition: () -> Boolean) {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(20)
        }
        throw AssertionError("condition not met")
    }
}
