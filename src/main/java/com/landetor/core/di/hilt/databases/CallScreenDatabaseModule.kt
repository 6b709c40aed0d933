/*
 * Builds the call screen Room database, its DAO and its repository as app-wide singletons. The DAO
 * comes from the database, and the repository takes that DAO with the application context, so
 * every caller works against one database instance.
 */
package com.landetor.core.di.hilt.databases

import android.content.Context
import androidx.room.Room
import com.landetor.core.database.callscreen.CallScreenDAO
import com.landetor.core.database.callscreen.CallScreenDatabase
import com.landetor.core.database.callscreen.repository.CallScreenRepository
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@InstallIn(SingletonComponent::class)
@Module
class CallScreenDatabaseModule {

    /**
     * Destructive fallback means that a schema version change with no migration drops and
     * recreates the tables, which loses the stored rows.
     */
    @Singleton
    @Provides
    fun provideCallScreenDatabase(@ApplicationContext context: Context)
    = Room.databaseBuilder(
            context,
            CallScreenDatabase::class.java,
            "call_screen_db"
    ).fallbackToDestructiveMigration().build()

    @Singleton
    @Provides
    fun provideCallScreenDao(callScreenDatabase: CallScreenDatabase)
    = callScreenDatabase.getCallScreenDao()

    @Singleton
    @Provides
    fun provideCallScreenRepository(@ApplicationContext context: Context, callScreenDAO: CallScreenDAO)
    = CallScreenRepository(context, callScreenDAO)
}
