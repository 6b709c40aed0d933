/*
 * Turns a JSON array string into a list of StickersBase objects with Gson and logs how many it
 * read.
 */
package com.landetor.core.network.parser.stickers

import android.content.Context
import android.util.Log

import com.landetor.core.network.parser.stickers.dataclasses.StickersBase
import com.google.gson.Gson

import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject

class StickersParser @Inject constructor(@ApplicationContext val context: Context) {
    fun parseStickersData(json: String): ArrayList<StickersBase> {
        val result = ArrayList<StickersBase>()
        try {
            val parsedData = Gson().fromJson(json, Array<StickersBase>::class.java)
            // Any exception while parsing or copying is logged and leaves the result empty, which
            // the caller treats as failure.
            result.addAll(parsedData)
            Log.i(
                "test_stickers",
                "list size " + parsedData.size
            )
        } catch (e: Exception) {
            Log.e("test_stickers", "error parisng " + e.message)
        }
        return result
    }
}
