/*
 * Hilt module that gives the app single shared instances of CurrencyConversionHelper, built from
 * the application context, and of Utils, built from SharedPrefsManager, the context and
 * AppEventsHelper.
 */
package com.landetor.core.di.hilt.utils

import android.content.Context

import com.landetor.core.events.AppEventsHelper
import com.landetor.core.sharedprefs.SharedPrefsManager
import com.landetor.core.utils.Utils
import com.currencyconv.currencyconverter.CurrencyConversionHelper

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
class UtilsModule {

    @Singleton
    @Provides
    fun provideCurrencyConversionHelper(@ApplicationContext context: Context) =
        CurrencyConversionHelper(context)

    /**
     * SharedPrefsManager and AppEventsHelper must be bound elsewhere in the singleton graph, or
     * Hilt fails at compile time.
     */
    @Singleton
    @Provides
    fun provideUtils(
        sharedPrefsManager: SharedPrefsManager,
        @ApplicationContext context: Context,
        appEventsHelper: AppEventsHelper
    ) = Utils(
        sharedPrefsManager,
        context,
        appEventsHelper
    )

}
