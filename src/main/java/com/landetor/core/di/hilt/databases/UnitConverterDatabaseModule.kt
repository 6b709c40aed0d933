/*
 * Supplies the unit converter Room database, its category DAO and the repository that wraps that
 * DAO, all as application singletons. The repository gets the application context alongside the
 * DAO, so it never holds a shorter-lived context.
 */
package com.landetor.core.di.hilt.databases

import android.content.Context
import androidx.room.Room
import com.landetor.core.database.unitconverter.UnitConverterCategoryDAO
import com.landetor.core.database.unitconverter.UnitConverterDatabase
import com.landetor.core.database.unitconverter.repository.UnitConverterRepository
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@InstallIn(SingletonComponent::class)
@Module
class UnitConverterDatabaseModule {
    /**
     * If the schema version rises without a migration, Room drops and rebuilds the unit converter
     * tables, which discards their rows.
     */
    @Singleton
    @Provides
    fun provideUnitConverterDatabase(@ApplicationContext context: Context) =
        Room.databaseBuilder(
        context,
        UnitConverterDatabase::class.java,
            "unit_converter_db"
        ).fallbackToDestructiveMigration().build()

    @Singleton
    @Provides
    fun provideUnitConverterCategoryDao(unitConverterDatabase: UnitConverterDatabase) =
        unitConverterDatabase.getCategoryDao()

    @Singleton
    @Provides
    fun provideUnitConverterRepository(@ApplicationContext context: Context, categoryDAO: UnitConverterCategoryDAO)
    = UnitConverterRepository(context, categoryDAO)
}
