/*
 * Keeps one shared list of the languages the app offers, each pairing a name written in that
 * language with a code. The object's init fills the list when the object is first used. Java
 * callers can read it as a static field or through a static getter.
 */
package com.landetor.core.utils.language

/**
 * The languages the app offers. shortName is the resource qualifier ("in" for Indonesian,
 * "zh-rTW" for traditional Chinese); the data processors store one category name per entry.
 * Callers use both the property and the getter form.
 */
object LanguageUtils {

    @JvmField
    val languageList = ArrayList<Language>()

    init {
        initSupportedAppLanguages()
    }

    @JvmStatic
    fun initSupportedAppLanguages() {
        // An early return when the list has entries means repeated calls never duplicate the 17
        // languages. If a caller empties the public list, the next call refills it.
        if (languageList.isNotEmpty())
            return
        languageList.addAll(
            listOf(
                Language("English", "en"),
                Language("العربية", "ar"),
                Language("Čeština", "cs"),
                Language("Dansk", "da"),
                Language("Deutsch", "de"),
                Language("Español", "es"),
                Language("Français", "fr"),
                Language("Hrvatski", "hr"),
                Language("Bahasa Indonesia", "in"),
                Language("Italiano", "it"),
                Language("Nederlands", "nl"),
                Language("Polski", "pl"),
                Language("Português", "pt"),
                Language("Русский", "ru"),
                Language("Српски", "sr"),
                Language("Türkçe", "tr"),
                Language("繁體中文", "zh-rTW")
            )
        )
    }

    @JvmStatic
    fun getLanguageList(): List<Language> = languageList
}
