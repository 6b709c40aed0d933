/*
 * Downloads an encrypted call screen feed, decrypts and parses it, and replaces the stored call
 * screen data with the result. fetchAndStoreData queues a Volley GET, then the response passes
 * through decryptionHelper, parseData and storeDataInDatabase, and the callback gets true only if
 * every step succeeds. storeDataInDatabase rebuilds three lists held in fields (categories,
 * per-language category names filled by setCategoryNames, and call screens with a demo caller
 * name, image and number) and only then clears and refills the repository. Any exception while
 * building, including a category without an English name, makes it report false.
 */
package com.landetor.core.network

import android.content.Context
import android.content.res.Resources
import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.toolbox.Volley
import com.landetor.core.R
import com.landetor.core.database.callscreen.entity.CallScreen
import com.landetor.core.database.callscreen.entity.CallScreenCategory
import com.landetor.core.database.callscreen.entity.CallScreenCategoryName
import com.landetor.core.database.callscreen.repository.CallScreenRepository
import com.landetor.core.decryption.DecryptionHelper
import com.landetor.core.network.parser.callscreen.CallScreenParser
import com.landetor.core.network.parser.callscreen.dataclasses.CallScreenBase
import com.landetor.core.network.parser.callscreen.dataclasses.CategoryName
import com.landetor.core.utils.Utils
import com.landetor.core.utils.language.LanguageUtils
import com.landetor.core.utils.webrequests.StringCacheRequest
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.random.Random
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@Singleton
class CallScreenDataProcessor @Inject constructor(
    @ApplicationContext val context: Context,
    val utils: Utils,
    val decryptionHelper: DecryptionHelper,
    val callScreenParser: CallScreenParser,
    val callScreenRepository: CallScreenRepository
) {

    /**
     * Created once per singleton instance, and every request from fetchAndStoreData goes through
     * this queue.
     */
    var requestQueue: RequestQueue = Volley.newRequestQueue(context)
    /**
     * Width of the whole device display, read at construction. Category images are requested at
     * one fifth of it, so a 1080 px display asks for 216 px images.
     */
    var screenWidth = Resources.getSystem().displayMetrics.widthPixels
    /**
     * Holds the English name of the category that setCategoryNames handled most recently.
     */
    var categoryNameInEnglish: String? = null
    /**
     * These three lists are replaced at the start of each storeDataInDatabase run and passed
     * together to insertAllData.
     */
    private var categoryList = ArrayList<CallScreenCategory>()
    private var categoryNamesList = ArrayList<CallScreenCategoryName>()
    private var callScreenList = ArrayList<CallScreen>()

    /**
     * Size of the phone number pool. Items pick from it at random, so several items can share a
     * number.
     */
    private val numOfFakeNumbers = 20

    // -----------------------------  downloading data  ---------------------------------
    fun fetchAndStoreData(dataUrl: String, dataProcessingFinished: (success: Boolean) -> Unit) {
        // The success listener decrypts, parses and stores the response, while the error listener
        // reports false at once.
        val stringRequest = StringCacheRequest(
            Request.Method.GET,
            dataUrl,
            { response ->
                CoroutineScope(Dispatchers.IO).launch {
                    // Decryption, parsing and storing run on the main dispatcher, launched from
                    // the IO scope.
                    withContext(Dispatchers.Main) {
                        decryptionHelper.decrypt(response, "<CALL_SCREEN_DECRYPTION_KEY>")
                            ?.let { decryptedResponse ->
                                parseData(decryptedResponse, dataProcessingFinished)
                            }
                            ?: kotlin.run {
                                // A null decryption result counts as failure, and nothing is
                                // parsed or stored.
                                dataProcessingFinished.invoke(false)
                            }
                    }
                }
            },
            { _ ->
                dataProcessingFinished.invoke(false)
            }
        )

        requestQueue.add(stringRequest)
    }

    suspend fun parseData(
        response: String,
        dataProcessingFinished: (success: Boolean) -> Unit
    ) {
        val yoursList = callScreenParser.parseData(response)
        // An empty parse result is reported as failure and leaves the stored data untouched.
        if (yoursList.isEmpty()) {
            dataProcessingFinished(false)
            return
        }

        storeDataInDatabase(yoursList, response).also {
            dataProcessingFinished(it)
        }
    }

    /**
     * Builds numOfFakeNumbers strings, each "202-555-" followed by four random digits from 0 to 9,
     * such as "202-555-0731". Duplicates are not filtered, so the list always holds exactly 20
     * entries.
     */
    private fun generateFakePhoneNumbersList(): List<String> {
        val list = ArrayList<String>()
        while (list.size < numOfFakeNumbers) {
            val value = Random.nextInt(0, 10).toString() + Random.nextInt(0, 10) +
                    Random.nextInt(0, 10) + Random.nextInt(0, 10)
            val fakeNum = "202-555-$value"
            list.add(fakeNum)
        }
        return list
    }

    suspend fun storeDataInDatabase(
        list: ArrayList<CallScreenBase>,
        response: String
    ): Boolean {

        // setCategoryNames runs inside this try as well. An exception thrown before the repository
        // calls skips them, and the run returns false.
        try {
            val appResources = context.resources
            val fakeNames = appResources.getStringArray(R.array.cs_fake_names_array)
            val fakeImages = appResources.getStringArray(R.array.cs_fake_names_images)
            val fakePhoneNumbersList = generateFakePhoneNumbersList()

            // fakeNamePosIndex walks the names array and wraps to 0. sortIndex numbers categories
            // from 1. sortIndexContent is never reset between categories, so if the first category
            // has 3 items, the second category's items start at 4.
            var fakeNamePosIndex = 0
            var sortIndex = 0
            var sortIndexContent = 0

            // Fresh lists keep a repeated run from appending to the previous run's data.
            categoryList = ArrayList()
            categoryNamesList.clear()
            categoryNamesList = ArrayList()
            callScreenList = ArrayList()

            // Image url and color carry over to the next category when it has none of its own
            var imgUrl = ""
            var primaryColor = "#FFFFFFFF" //default white by hex

            for (dataItem in list) {
                sortIndex++

                setCategoryNames(dataItem.internal_id, dataItem.catname)

                if (dataItem.image_url != null) {
                    // A present url is replaced by the resolution utils picks for a fifth of the
                    // screen width.
                    imgUrl = utils.returnAppropriateImageUrlResolution(
                        dataItem.image_url,
                        screenWidth / 5
                    )
                }

                if (dataItem.primary_color != null) {
                    primaryColor = dataItem.primary_color
                }

                categoryList.add(
                    CallScreenCategory(
                        dataItem.internal_id,
                        imgUrl,
                        dataItem.lock_type_id,
                        dataItem.number_of_items,
                        primaryColor,
                        sortIndex
                    )
                )

                val contentList = dataItem.contents
                // A category with no contents is still stored, just without call screens.
                if (contentList.isEmpty()) {
                    continue
                }

                for (item in contentList) {
                    sortIndexContent++

                    if (fakeNamePosIndex > fakeNames.size - 1) {
                        fakeNamePosIndex = 0
                    }
                    callScreenList.add(
                        CallScreen(
                            item.internal_id,
                            dataItem.internal_id,
                            item.name,
                            item.image_url,
                            item.additional_fields.video_url,
                            item.additional_fields.frame_mask_url,
                            item.licence,
                            item.licence_url,
                            item.author,
                            item.author_url,
                            sortIndexContent,
                            item.additional_fields.accept_icon_url,
                            item.additional_fields.decline_icon_url,
                            item.additional_fields.frame_icon_url,
                            fakeImages[fakeNamePosIndex],
                            fakeNames[fakeNamePosIndex],
                            fakePhoneNumbersList[Random.nextInt(
                                0,
                                fakePhoneNumbersList.size
                            )]
                        )
                    )
                    fakeNamePosIndex++
                }
            }

            // Old data is deleted only after all lists are built, so a failure while building
            // leaves the stored data as it was.
            callScreenRepository.deleteAllData()

            callScreenRepository.insertAllData(
                categoryList,
                categoryNamesList,
                callScreenList
            )
            return true
        } catch (e: Exception) {
        }
        return false
    }

    /**
     * Called once per category, and each call appends to the shared categoryNamesList.
     */
    @Throws(Exception::class)
    fun setCategoryNames(
        categoryId: String,
        categoryName: CategoryName
    ) {
        // Throwing here when the English name is missing ends storeDataInDatabase with false.
        categoryNameInEnglish = categoryName.en
        if (categoryNameInEnglish == null) {
            throw Exception("English name not defined in json!!!")
        }
        val categoryNameEn = categoryName.en

        // Every language except English gets exactly one entry. Its name comes from the
        // CategoryName field whose name equals the adjusted language code.
        LanguageUtils.getLanguageList().forEach {
            var languageShortName = it.shortName

            if (languageShortName == "en") {
                return@forEach
            }

            /*Field names in the json differ from the language short names for:
              * in (bahasa) -> ind
              * zh-rTW (Chinese) -> zh_rTW*/

            languageShortName = when (languageShortName) {
                "in" -> "ind"
                "zh-rTW" -> "zh_rTW"
                else -> languageShortName
            }

            // Matching uses the exact declared field name, so the code "zh-rTW" has to become the
            // field name zh_rTW first.
            val f =
                CategoryName::class.java.declaredFields.firstOrNull { f -> f.name == languageShortName }

            val entity: CallScreenCategoryName
            if (f == null) { /*json has no field for this language, fall back to english*/
                entity = CallScreenCategoryName(
                    it.shortName,
                    categoryId,
                    categoryNameEn
                )
            } else {
                // Lets reflection read the value even when the field is not public.
                f.isAccessible = true
                val ddd = f.get(categoryName) as String?
                if (ddd != null)
                    entity = CallScreenCategoryName(
                        it.shortName,
                        categoryId,
                        ddd
                    )
                else {
                    // A field that exists but holds null also falls back to the English name.
                    entity = CallScreenCategoryName(
                        it.shortName,
                        categoryId,
                        categoryNameEn
                    )
                }
            }
            categoryNamesList.add(entity)
        }

        // This entry goes to index 0 of the whole shared list, not of this category's section.
        // After categories A then B, the list starts with B's English entry, then A's English
        // entry, then A's other languages, then B's.
        val entity = CallScreenCategoryName(
            "en",
            categoryId,
            categoryNameEn
        )

        // The english name always goes first in the list
        categoryNamesList.add(0, entity)
    }

}
