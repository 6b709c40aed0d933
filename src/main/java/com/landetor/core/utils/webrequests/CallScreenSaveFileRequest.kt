/*
 * Downloads one file of a call screen item, chosen by a CallScreenRequestType, and saves the bytes
 * into a local folder under the item's id, reporting success as a Boolean to the listener. The
 * request type drives both ends: UtilsCallScreen.returnRequestUrl picks the URL in the
 * constructor, and returnLocalFolderNameForFile picks the target folder while parsing. The bytes
 * also go into Volley's cache with fixed lifetimes, and only a successful save returns that cache
 * entry.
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
import com.landetor.core.utils.UtilsCallScreen.CallScreenRequestType
import java.io.ByteArrayInputStream
import timber.log.Timber

class CallScreenSaveFileRequest(

    val callScreenItem: CallScreenItem,
    val ctx: Context,
    val callRequestType: CallScreenRequestType,
    val listener: Listener<Boolean>?,
    errorListener: ErrorListener?,
    private val offlineCacheDuration: Long = offlineCacheDurationDefault,
    private val onlineCacheDuration: Long = onlineCacheDurationDefault

) : Request<Boolean>(
    Method.GET,
    UtilsCallScreen.returnRequestUrl(callRequestType, callScreenItem),
    errorListener
) {

    override fun parseNetworkResponse(response: NetworkResponse?): Response<Boolean?> {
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
        // With the defaults, the cached copy expires after 10 days (864,000,000 ms) and Volley
        // refreshes it after 1 day (86,400,000 ms).
        cache.ttl = (currentTimeMillis + offlineCacheDuration)
        cache.softTtl = (currentTimeMillis + onlineCacheDuration)

        var saveFileResult = false

        try {
            val folderName = UtilsCallScreen.returnLocalFolderNameForFile(callRequestType)
            saveFileResult = UtilsCallScreen.storeFileToLocalFolder(
                ctx, callScreenItem.id,
                ByteArrayInputStream(response.data), folderName
            )
        } catch (ignore: java.lang.Exception) {

        }

        // A failed save and any exception both end here as a VolleyError, so the error listener
        // gets the failure and nothing is cached.
        if (saveFileResult) {

            return success(saveFileResult, cache)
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
