/*
 * Builds the purchases Room database, its DAO and its repository as application singletons. The
 * repository receives the application context and the DAO taken from that one database.
 */
package com.landetor.core.di.hilt.databases

import android.content.Context
import androidx.room.Room
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import db.PurchaseDao
import db.PurchasesDatabase
import db.PurchasesRepository
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
class PurchasesDatabaseModule {

    /**
     * Purchases Database
     */
    @Singleton
    @Provides
    fun providePurchasesDatabase(@ApplicationContext appContext: Context): PurchasesDatabase {
        // There is no destructive fallback here: a version change without a migration makes Room
        // throw on open instead of wiping stored purchases.
        return Room.databaseBuilder(
            appContext,
            PurchasesDatabase::class.java,
            "purchases_db"
        ).build()
    }

    @Singleton
    @Provides
    fun providePurchaseDao(purchasesDatabase: PurchasesDatabase): PurchaseDao =
        purchasesDatabase.getPurchaseDao()

    @Singleton
    @Provides
    fun providePurchasesRepository(
        @ApplicationContext appContext: Context,
        purchaseDao: PurchaseDao
    ) = PurchasesRepository(appContext, purchaseDao)
}
