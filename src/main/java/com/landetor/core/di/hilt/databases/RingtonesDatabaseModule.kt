/*
 * Provides the ringtones Room database and the category DAO and repository layered on it, each
 * created once and shared app-wide. Hilt builds the database first, then the DAO from it, then the
 * repository from the DAO and the application context.
 */
package com.landetor.core.di.hilt.databases

import android.content.Context
import androidx.room.Room
import com.landetor.core.database.ringtones.CategoryDAO
import com.landetor.core.database.ringtones.RingtonesDatabase
import com.landetor.core.database.ringtones.repository.RingtonesRepository
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
class RingtonesDatabaseModule {
    /**
     * A schema version change without a migration drops all ringtone tables and recreates them
     * empty.
     */
    @Singleton
    @Provides
    fun provideRingtonesDatabase(@ApplicationContext context: Context)
    = Room.databaseBuilder(
            context,
            RingtonesDatabase::class.java,
            "ringtones_db"
    ).fallbackToDestructiveMigration().build()

    @Singleton
    @Provides
    fun provideCategoryDao(ringtonesDatabase: RingtonesDatabase)
    = ringtonesDatabase.getCategoryDao()

    @Singleton
    @Provides
    fun provideRingtonesRepository(@ApplicationContext context: Context, categoryDAO: CategoryDAO)
    = RingtonesRepository(context, categoryDAO)
}
