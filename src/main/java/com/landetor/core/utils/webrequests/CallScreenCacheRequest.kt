/*
 * Downloads the frame-mask archive of a call screen item and passes its bytes to
 * UtilsCallScreen.unPackCallScreenData under the item's id, reporting only whether unpacking
 * succeeded. The response bytes also go into Volley's cache with fixed lifetimes, so a later cache
 * hit for the same request runs the cached bytes through unpacking again. deliverResponse then
 * passes the Boolean to the listener.
 */
package com.landetor.core.utils.webrequests

import android.content.Context
import com.android.volley.Cache
import com.android.volley.NetworkResponse
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.Response.ErrorListener
import com.android.volley.Response.Listener
import com.android.volley.Response.success
import com.android.volley.VolleyError
import com.landetor.core.ui.model.callscreen.CallScreenItem
import com.landetor.core.utils.UtilsCallScreen
import java.io.ByteArrayInputStream
import timber.log.Timber

class CallScreenCacheRequest(
    val callScreenItem: CallScreenItem,
    val ctx: Context,
    val listener: Listener<Boolean>?,
    errorListener: ErrorListener?,
    private val offlineCacheDuration: Long = offlineCacheDurationDefault,
    private val onlineCacheDuration: Long = onlineCacheDurationDefault
) : Request<Boolean>(Method.GET, callScreenItem.frame_mask_url, errorListener) {


    override fun parseNetworkResponse(response: NetworkResponse?): Response<Boolean?> {
        Timber.i("parseNetworkResponse fired")
        val currentTimeMillis = System.currentTimeMillis()

        // Reusing the entry Volley attached from an earlier cached response keeps the fields this
        // method doesn't set, such as its validators.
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

        var unpackResult = false

        try {
            unpackResult = UtilsCallScreen.unPackCallScreenData(
                ctx, callScreenItem.id,
                ByteArrayInputStream(response.data)
            )
        } catch (ignore: java.lang.Exception) {

        }


        if (unpackResult) {

            return success(unpackResult, cache)
        }

        val error = VolleyError("VolleyError mine")
        return Response.error(error)
    }

    override fun deliverResponse(response: Boolean?) {
        listener?.onResponse(response)
    }

    companion object {
        val offlineCacheDurationDefault: Long = 1000 * 60 * 60 * 24 * 10L
        val onlineCacheDurationDefault: Long = 1000 * 60 * 60 * 24L
    }

}
