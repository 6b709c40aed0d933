/*
 * Downloads a sticker feed with Volley, decrypts it, turns it into pack, sticker and category-name
 * rows and replaces the stored sticker data with them, then reports the outcome through a Boolean
 * callback. Control runs from fetchAndStoreData through the network response,
 * DecryptionHelper.decrypt, parseData and StickersParser to storeDataInDatabase, which clears the
 * repository and then inserts the new rows. The same decrypted JSON text is read twice: once by
 * Gson through StickersParser for packs and stickers, and again with org.json for the per-language
 * category names. The callback gets false on a network error, a null decryption result, an empty
 * parse or any exception while building or storing rows.
 */
package com.landetor.core.network.parser.stickers

import android.content.Context
import android.content.res.Resources

import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.toolbox.Volley
import com.landetor.core.database.stickers.entity.Sticker
import com.landetor.core.database.stickers.entity.StickerCategoryName
import com.landetor.core.database.stickers.entity.StickerPack
import com.landetor.core.database.stickers.repository.StickersRepository
import com.landetor.core.decryption.DecryptionHelper
import com.landetor.core.network.parser.stickers.dataclasses.StickersBase
import com.landetor.core.utils.Utils
import com.landetor.core.utils.webrequests.StringCacheRequest

import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.json.JSONArray

import timber.log.Timber

@Singleton
class StickersDataProcessor @Inject constructor(
    @ApplicationContext val context: Context,
    val utils: Utils,
    val decryptionHelper: DecryptionHelper,
    val stickersParser: StickersParser,
    val stickersRepository: StickersRepository
) {

    /**
     * Built once when the singleton is constructed and shared by every fetchAndStoreData call.
     */
    var requestQueue: RequestQueue = Volley.newRequestQueue(context)
    /**
     * Read from the system display at construction and later divided by 5 to pick a pack image
     * size, e.g. 1080 px gives 216.
     */
    var screenWidth = Resources.getSystem().displayMetrics.widthPixels

    fun fetchAndStoreData(
        dataUrl: String,
        dataProcessingFinished: (success: Boolean) -> Unit
    ) {
        val request1 = StringCacheRequest(
            Request.Method.GET,
            dataUrl,
            { response ->
                CoroutineScope(Dispatchers.IO).launch {
                    // Decryption, parsing, storing and the callback all run inside the Main
                    // dispatcher here.
                    withContext(Dispatchers.Main) {
                        val responseJSON = decryptionHelper.decrypt(response, "YOUR_DECRYPTION_KEY")
                        // A null result from decrypt is treated as failure and nothing is parsed
                        // or stored.
                        if (responseJSON != null) {
                            parseData(responseJSON) {
                                dataProcessingFinished(it)
                            }
                        } else {
                            Timber.i("----> responce success failed")
                            dataProcessingFinished(false)
                        }
                    }
                }
            },
            {
                // Error listener: any Volley failure reports false, with no retry.
                dataProcessingFinished(false)
            }
        )
        requestQueue.add(request1)

    }

    suspend fun parseData(
        response: String,
        dataProcessingFinished: (success: Boolean) -> Unit
    ) {

        // convert data to list of kotlin objects
        val stickersList = stickersParser.parseStickersData(response)

        // StickersParser also returns an empty list when Gson throws, so a malformed payload ends
        // here too.
        if (stickersList.isEmpty()) {
            dataProcessingFinished(false)
            return
        }

        // The raw decrypted string is passed on as well, because the category names are read from
        // it separately.
        val success = storeDataInDatabase(stickersList, response)

        if (success) {
            dataProcessingFinished(true)
        } else {
            dataProcessingFinished(false)
        }
    }

    suspend fun storeDataInDatabase(
        stickersList: ArrayList<StickersBase>,
        response: String
    ): Boolean {
        return try {
            val stickerPacksList = ArrayList<StickerPack>()
            val stickerCategoryList = ArrayList<StickerCategoryName>()
            val stickerItemsList = ArrayList<Sticker>()

            // Running counter across all packs, not reset per pack: a first pack with 3 stickers
            // gets ids "1" to "3", and the next pack's first sticker gets "4"; sorting_order takes
            // the same number.
            var customIdForStickerItem = 0

            stickersList.forEach { stickerPackResponseObject ->
                stickerPackResponseObject.contents.forEach { stickerItem ->
                    customIdForStickerItem++
                    stickerItemsList.add(
                        Sticker(
                            id = customIdForStickerItem.toString(),
                            categoryID = stickerPackResponseObject.internal_id,
                            image_url = stickerItem.image_url,
                            sorting_order = customIdForStickerItem
                        )
                    )
                }

                // The pack image URL is chosen for a fifth of the screen width.
                stickerPacksList.add(
                    StickerPack(
                        id = stickerPackResponseObject.internal_id,
                        package_link = stickerPackResponseObject.package_link,
                        image_url = utils.returnAppropriateImageUrlResolution(
                            stickerPackResponseObject.image_url,
                            screenWidth / 5
                        ),
                        number_of_items = stickerPackResponseObject.number_of_items,
                        lock_type = stickerPackResponseObject.lock_type_id,
                        order = stickerPackResponseObject.order
                    )
                )
            }

            // getJSONObject and getString throw when internal_id or catname is missing, which
            // lands in the catch and returns false.
            var jsonArray = JSONArray(response)

            for (i in 0 until jsonArray.length()) {
                val jsonObject = jsonArray.getJSONObject(i)
                val internalId = jsonObject.getString("internal_id")
                val renameListJson = jsonObject.getJSONObject("catname")

                val keys = renameListJson.keys()

                var stickerCategoryName: StickerCategoryName? = null

                while (keys.hasNext()) {

                    val key = keys.next()
                    val categoryName = renameListJson.getString(key)
                    val item = StickerCategoryName(key, internalId, categoryName)
                    // Each pack's "en" name is held back and inserted at index 0 after its loop.
                    // With pack 1 {en, fr} and pack 2 {en, de}, the list ends as [en2, en1, fr1,
                    // de2].
                    if (key == "en") {
                        stickerCategoryName = item
                    } else {
                        stickerCategoryList.add(item)
                    }
                }

                if (stickerCategoryName != null) {
                    stickerCategoryList.add(0, stickerCategoryName)
                } else {
                    // A pack without an English name aborts before deleteAllData, so the stored
                    // data is left unchanged.
                    throw (Exception("English name not defined in json!!!"))
                }
            }

            // Replaces rather than merges: old rows are cleared before the three new lists are
            // inserted.
            stickersRepository.deleteAllData()
            stickersRepository.insertAllData(stickerPacksList, stickerCategoryList, stickerItemsList)

            true
        } catch (e: Exception) {
            false
        }
    }

}
