/*
 * Helpers shared by the database tests. await polls a LiveData until its value passes a check.
 * stored turns a callback-style suspend parse into the Boolean it reports.
 */
package com.landetor.core.database

import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf

/** The first value [accept] takes: Room computes LiveData on its executor and posts to the main looper. */
fun <T> LiveData<T>.await(accept: (T?) -> Boolean = { it != null }): T? {
    // An empty observer keeps the LiveData active so its value gets computed; finally removes it
    // even after a timeout.
    val observer = Observer<T> { }
    observeForever(observer)
    try {
        // Polls every 10 ms for up to 5000 ms, running main-looper tasks each round so posted
        // values land, then fails with the last value seen.
        val deadline = System.currentTimeMillis() + 5000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            if (accept(value)) return value
            Thread.sleep(10)
        }
        throw AssertionError("LiveData gave no accepted value, last: $value")
    } finally {
        removeObserver(observer)
    }
}

/** What a data processor's parseData hands its callback: whether the feed was stored (null: never called). */
fun stored(parse: suspend ((Boolean) -> Unit) -> Unit): Boolean? = runBlocking {
    var stored: Boolean? = null
    // parse runs to completion inside runBlocking before stored is read.
    parse { stored = it }
    stored
}
