/*
 * Parses a JSON array text into a list of CallScreenBase objects with Gson, returning an empty
 * list rather than throwing on bad input.
 */
package com.landetor.core.network.parser.callscreen

import android.content.Context
import com.landetor.core.network.parser.callscreen.dataclasses.CallScreenBase
import com.google.gson.Gson
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class CallScreenParser @Inject constructor(@ApplicationContext val context: Context) {
    fun parseData(json: String): ArrayList<CallScreenBase> {
        val list = arrayListOf<CallScreenBase>()
        try {
            val data = Gson().fromJson(json, Array<CallScreenBase>::class.java)
            // Gson returns null for empty input, so addAll throws here and the catch leaves the
            // list empty.
            list.addAll(data)
        } catch (e: java.lang.Exception) {
            // Unparseable input yields an empty list
        }
        return list
    }
}
