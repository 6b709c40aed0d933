/*
 * Parses a JSON array string into LiveWallpapersBase records and is provided as one Hilt-injected
 * singleton.
 */
package com.landetor.core.network.parser.livewallpaper

import android.content.Context
import com.landetor.core.network.parser.livewallpaper.dataclasses.LiveWallpapersBase
import com.google.gson.Gson
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.ArrayList
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class LiveWallpaperParser @Inject constructor(@ApplicationContext val context: Context) {

    fun parseLiveWallpapersData(json: String): ArrayList<LiveWallpapersBase> {
        val resultList = arrayListOf<LiveWallpapersBase>()

        try {
            // Input must be a top-level JSON array, so other JSON, malformed text or empty input
            // throws here.
            val callRecorderBase: Array<LiveWallpapersBase> = Gson().fromJson(
                json,
                Array<LiveWallpapersBase>::class.java
            )
            resultList.addAll(callRecorderBase)
        } catch (e: Exception) {
        }

        // On any failure the list stays empty, so bad input and [] both give an empty result.
        return resultList
    }
}
