/*
 * Downloads a sticker pack as a zip archive and unpacks it with
 * UtilsCallScreen.unPackStickerPackData under the given id, reporting success as a Boolean to the
 * listener. Like the other cache requests, parseNetworkResponse stores the bytes in Volley's cache
 * with its own lifetimes, and a cache hit runs the same bytes through unpacking again. The st_data
 * log lines trace each step of parsing and delivery.
 */
package com.landetor.core.utils.webrequests

import android.content.Context
import android.util.Log
import com.android.volley.Cache
import com.android.volley.NetworkResponse
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.Response.ErrorListener
import com.android.volley.Response.Listener
import com.android.volley.Response.success
import com.android.volley.VolleyError
import com.landetor.core.utils.UtilsCallScreen
import java.io.ByteArrayInputStream
import java.io.InputStream
import timber.log.Timber

class StickersPackCacheRequest(
    url: String,
    val id: String,
    val ctx: Context,
    val listener: Listener<Boolean>?,
    errorListener: ErrorListener?,
    private val offlineCacheDuration: Long = offlineCacheDurationDefault,
    private val onlineCacheDuration: Long = onlineCacheDurationDefault
) : Request<Boolean>(Method.GET, url, errorListener) {


    init {
        StickersPackCacheRequest::class.simpleName.also { Timber.tag(it) }
        Log.i("st_data", "StickersPackCacheRequest init called ")
    }


    override fun parseNetworkResponse(response: NetworkResponse?): Response<Boolean?> {
        Log.i("st_data", "arseNetworkResponse fired ")
        val currentTimeMillis = System.currentTimeMillis()

        // The existing entry, if any, is reused, so fields that aren't overwritten below keep
        // their values from the earlier cached response.
        var cache = cacheEntry

        if (cache == null) {
            Timber.i("my cache is null")
            Log.i("st_data", "1 ")
            cache = Cache.Entry()
        } else {
            Timber.i("my cache was not null")
            Log.i("st_data", "2")
        }

        Log.i("st_data", "3")

        cache.data = response!!.data
        cache.responseHeaders = response.headers
        cache.ttl = (currentTimeMillis + offlineCacheDuration)
        cache.softTtl = (currentTimeMillis + onlineCacheDuration)

        Log.i("st_data", "parsing from network responce")

        var parsingResult = false

        try {
            val zip: InputStream = ByteArrayInputStream(response.data)
            parsingResult = UtilsCallScreen.unPackStickerPackData(ctx, id, zip)
        } catch (ex: java.lang.Exception) {
            Log.i("st_data", "error parsing from network responce---> $ex")

        }

        // Only a successful unpack returns a result with the cache entry. The delivered value is
        // therefore always true, since failure never reaches success.
        if (parsingResult) {
            Log.i("st_data", "parsing from network responce success")
            return success(true, cache)
        }
        Log.i("st_data", "Volley error")

        return Response.error(
            VolleyError(
                "VolleyError mine"
            )
        )
    }

    override fun deliverResponse(response: Boolean?) {
        Log.i("st_data", "-----> deliverResponse fireddddd")
        listener?.onResponse(response)
    }

    companion object {
        val offlineCacheDurationDefault: Long = 1000 * 60 * 60 * 24 * 10L
        val onlineCacheDurationDefault: Long = 1000 * 60 * 60 * 24L

    }

}
