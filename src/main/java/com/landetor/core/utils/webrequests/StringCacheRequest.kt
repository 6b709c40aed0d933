/*
 * Volley string request that decodes the body with the charset named in the response headers and
 * falls back to UTF-8 if that lookup or decode throws. It attaches a cache entry whose expiry
 * times come from the two duration parameters. An empty decoded body is returned as an error, so
 * only the errorListener hears about it.
 */
package com.landetor.core.utils.webrequests

import com.android.volley.Cache
import com.android.volley.NetworkResponse
import com.android.volley.Response
import com.android.volley.VolleyError
import com.android.volley.toolbox.HttpHeaderParser
import com.android.volley.toolbox.StringRequest

import java.nio.charset.Charset

import kotlin.text.Charsets

import timber.log.Timber

class StringCacheRequest(
    method: Int,
    url: String,
    listener: Response.Listener<String>,
    errorListener: Response.ErrorListener,
    val offlineCacheDuration: Long = offlineCacheDurationDefault,
    val onlineCacheDuration: Long = onlineCacheDurationDefault,
) :
    StringRequest(method, url, listener, errorListener) {

    companion object {
        /**
         * 10 days in milliseconds: 10 × 24 × 60 × 60 × 1000 = 864,000,000.
         */
        val offlineCacheDurationDefault = 10 * 24 * 60 * 60 * 1000L
        /**
         * 1 day in milliseconds: 86,400,000.
         */
        val onlineCacheDurationDefault = 1 * 24 * 60 * 60 * 1000L
    }

    override fun parseNetworkResponse(response: NetworkResponse?): Response<String> {
        Timber.i("parseNetworkResponse fired")

        val parsed = try {
            Timber.i("parsed charset--->%s", HttpHeaderParser.parseCharset(response!!.headers))
            String(
                response!!.data,
                Charset.forName(HttpHeaderParser.parseCharset(response.headers))
            )
        } catch (e: Exception) {
            Timber.i("Exception rised--> %s", e.toString())
            String(response!!.data, Charsets.UTF_8)
        }
        val currentTime = System.currentTimeMillis()
        // Reuses the request's existing cache entry if there is one, otherwise starts a fresh
        // Cache.Entry.
        var cacheEntry = cacheEntry
        if (cacheEntry == null) {
            Timber.i("my cache is null")
            cacheEntry = Cache.Entry()

        } else {
            Timber.i("my cache was not null")
        }

        cacheEntry!!.data = response.data
        cacheEntry.responseHeaders = response.headers
        // Volley serves an entry until ttl and refreshes it after softTtl. With the defaults, a
        // response is refreshed after one day but can still be used for up to ten.
        cacheEntry.ttl = currentTime + offlineCacheDuration
        cacheEntry.softTtl = currentTime + onlineCacheDuration
        return if (parsed.length > 0) {
            Timber.i("response.success")
            Response.success(parsed, cacheEntry)
        } else {
            Timber.i("VolleyError")
            Response.error(VolleyError("VolleyError mine"))
        }
    }
}
