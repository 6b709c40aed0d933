/*
 * A Hilt singleton that opens the prefs file once with the application context and hands the same
 * instance to every caller.
 */
package com.landetor.core.sharedprefs

import android.content.Context
import android.content.SharedPreferences
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The app's one prefs file, named after the package, so values written here can be read through
 * context.getSharedPreferences(packageName) as well. Both the property and the getter form are
 * used by callers.
 */
@Singleton
class SharedPrefsManager @Inject constructor(@ApplicationContext context: Context) {

    /**
     * Opened eagerly at construction. MODE_PRIVATE limits the file to this app.
     */
    @JvmField
    val sharedPreferences: SharedPreferences =
        context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE)

    fun getSharedPreferences(): SharedPreferences = sharedPreferences
}
