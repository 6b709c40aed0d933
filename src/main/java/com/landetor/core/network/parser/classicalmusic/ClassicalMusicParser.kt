/*
 * Parses the classical-music feed, a JSON array, into ClassicalMusicBase objects with Gson.
 */
package com.landetor.core.network.parser.classicalmusic

import android.content.Context
import com.landetor.core.network.parser.classicalmusic.dataclasses.ClassicalMusicBase
import com.google.gson.Gson
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ClassicalMusicParser @Inject constructor(@ApplicationContext val context: Context) {
    fun parseData(json: String): ArrayList<ClassicalMusicBase> {
        val list = arrayListOf<ClassicalMusicBase>()
        try {
            // Gson returns null for empty input, and addAll then throws; the catch turns that into
            // an empty list as well.
            list.addAll(Gson().fromJson(json, Array<ClassicalMusicBase>::class.java))
        } catch (e: Exception) {
            // Unparseable input yields an empty list
        }
        return list
    }
}
