/*
 * Fetches a ringtone as raw bytes through Volley and passes the ByteArray to the listener
 * unchanged, typed as Any. parseNetworkResponse writes the body into Volley's cache with lifetimes
 * set by the constructor rather than by the server's headers. An empty body becomes a VolleyError
 * instead of a result.
 */
package com.landetor.core.utils.webrequests

import com.android.volley.Cache
import com.android.volley.NetworkResponse
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.Response.ErrorListener
import com.android.volley.Response.Listener
import com.android.volley.Response.success
import com.android.volley.VolleyError
import timber.log.Timber

class RingtoneCacheRequest(
    url: String?,
    val listener: Listener<Any>,
    errorListener: ErrorListener?,
    val offlineCacheDuration: Long = offlineCacheDurationDefault,
    val onlineCacheDuration: Long = onlineCacheDurationDefault
) : Request<Any>(Method.GET, url, errorListener) {


    override fun parseNetworkResponse(response: NetworkResponse?): Response<Any> {
        Timber.i("parseNetworkResponse fired")
        val currentTimeMillis = System.currentTimeMillis()

        var cache = cacheEntry

        if (cache == null) {
            Timber.i("my cache is null")
            cache = Cache.Entry()
        } else {
            Timber.i("my cache was not null")
        }

        cache.data = response!!.data
        cache.responseHeaders = response.headers
        cache.ttl = (currentTimeMillis + offlineCacheDuration)
        cache.softTtl = (currentTimeMillis + onlineCacheDuration)


        // A zero-length body counts as failure, so the error listener is called and no cache entry
        // is stored.
        if (response.data.isNotEmpty()) {

            return success(response.data, cache)
        }

        Timber.i("VolleyError")

        val error = VolleyError("VolleyError mine")
        return Response.error(error)
    }

    /**
     * The listener is non-null here, unlike in the other requests, so it is called without a null
     * check.
     */
    override fun deliverResponse(response: Any?) {
        listener.onResponse(response)
    }

    companion object {
        val offlineCacheDurationDefault: Long = 1000 * 60 * 60 * 24 * 10L
        val onlineCacheDurationDefault: Long = 1000 * 60 * 60 * 24L
    }

}
