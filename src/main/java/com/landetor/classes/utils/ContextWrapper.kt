/*
 * wrap builds a new context from a copy of the given context's configuration with the chosen
 * locale applied, and switches the process default locale to match. The superclass is named in
 * full because this class reuses its simple name.
 */
package com.landetor.classes.utils

import android.content.Context
import android.content.res.Configuration
import android.os.LocaleList
import java.util.Locale

/**
 * A context whose resources use the given locale, so the app shows the language the user chose
 * instead of the device's.
 */
class ContextWrapper(base: Context) : android.content.ContextWrapper(base) {

    companion object {
        fun wrap(context: Context, locale: Locale): ContextWrapper {
            // The default locale also drives formatting that doesn't go through resources, such as
            // String.format and date formats.
            Locale.setDefault(locale)
            // The configuration is copied so the source context's own configuration stays
            // unchanged.
            val configuration = Configuration(context.resources.configuration)
            configuration.setLocale(locale)
            configuration.setLocales(LocaleList(locale))
            // Only resources read through the returned context use the locale, while the context
            // passed in keeps its own.
            return ContextWrapper(context.createConfigurationContext(configuration))
        }
    }
}
