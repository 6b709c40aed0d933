/*
 * Downloads an image through Volley, decoding it at most 1600 by 1600 pixels with centre crop, and
 * stores the raw bytes in Volley's cache with its own lifetimes instead of those from the server's
 * headers. The constructor's two durations set those lifetimes. parseNetworkResponse fills the
 * cache entry, and it decodes the bitmap only when the body has bytes.
 */
package com.landetor.core.utils.webrequests

import android.graphics.Bitmap
import android.widget.ImageView.ScaleType
import com.android.volley.Cache
import com.android.volley.NetworkResponse
import com.android.volley.Response
import com.android.volley.Response.ErrorListener
import com.android.volley.Response.Listener
import com.android.volley.Response.success
import com.android.volley.VolleyError
import com.android.volley.toolbox.ImageRequest
import timber.log.Timber

class BitmapCacheRequest(
    url: String?,
    listener: Listener<Bitmap>?,
    errorListener: ErrorListener?,
    val offlineCacheDuration: Long = offlineCacheDurationDefault,
    val onlineCacheDuration: Long = onlineCacheDurationDefault
) : ImageRequest(
    url, listener,
    1600,
    1600,
    ScaleType.CENTER_CROP,
    Bitmap.Config.ARGB_8888, errorListener
) {


    override fun parseNetworkResponse(response: NetworkResponse?): Response<Bitmap?> {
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
        // ttl is the hard expiry, and softTtl is the point after which Volley serves the cached
        // copy but refreshes it. With the defaults, a response at time T stays usable until T+10
        // days (864,000,000 ms) and is refreshed after T+1 day (86,400,000 ms).
        cache.ttl = (currentTimeMillis + offlineCacheDuration)
        cache.softTtl = (currentTimeMillis + onlineCacheDuration)

        if (response.data.isNotEmpty()) {
            val bitmap =
                super.parseNetworkResponse(response).result

            Timber.i("response.success for bitmap")
            return success(bitmap, cache)
        }

        Timber.i("VolleyError")

        val error = VolleyError("VolleyError mine")
        return Response.error(error)
    }

    companion object {
        val offlineCacheDurationDefault: Long = 1000 * 60 * 60 * 24 * 10L
        val onlineCacheDurationDefault: Long = 1000 * 60 * 60 * 24L
    }

}
