/*
 * Room database of the purchases table alone, written without an exported schema file.
 */
package db

import androidx.room.Database
import androidx.room.RoomDatabase

@Database(entities = [PurchaseObject::class], version = 1, exportSchema = false)
abstract class PurchasesDatabase : RoomDatabase() {
    abstract fun getPurchaseDao(): PurchaseDao
}
