/*
 * Parses a JSON array of unit converter categories into a mutable list, letting Gson build each
 * nested object from its SerializedName keys.
 */
package com.landetor.core.network.parser.unitconverter

import android.content.Context
import com.landetor.core.network.parser.unitconverter.dataclasses.UnitConverterBase
import com.google.gson.Gson
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class UnitConverterParser @Inject constructor(
    @ApplicationContext val context: Context
) {
    fun parseUnitConverterData(json: String): ArrayList<UnitConverterBase>? {
        val data = ArrayList<UnitConverterBase>()
        try {
            val obj: Array<UnitConverterBase> = Gson().fromJson(
                json, Array<UnitConverterBase>::class.java
            )
            data.addAll(obj)
            return data
        } catch (e: Exception) {
            return null
        }
    }
}
