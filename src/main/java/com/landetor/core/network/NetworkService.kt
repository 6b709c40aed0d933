/*
 * Downloads two encrypted JSON feeds, one of ringtone categories and one of wallpaper categories,
 * and decrypts them. It turns each into entity lists and replaces the matching database tables
 * with them. Each fetch method queues a Volley GET, decrypts the body on the main thread and hands
 * the plain JSON to a parse method. The parse method builds every list in memory and then launches
 * the insert, which deletes the old rows before adding the new ones. The callback gets true only
 * after that insert succeeds, and false on a network, decryption, parsing or database failure.
 */
package com.landetor.core.network

import android.content.Context
import android.content.res.Resources
import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.toolbox.Volley
import com.landetor.core.database.livewallpapers.repository.LiveWallpaperRepository
import com.landetor.core.database.ringtones.entity.Category
import com.landetor.core.database.ringtones.entity.CategoryName
import com.landetor.core.database.ringtones.entity.Ringtone
import com.landetor.core.database.ringtones.repository.RingtonesRepository
import com.landetor.core.database.wallpapers.entity.Wallpaper
import com.landetor.core.database.wallpapers.entity.WallpaperCategory
import com.landetor.core.database.wallpapers.entity.WallpaperCategoryName
import com.landetor.core.database.wallpapers.repository.WallpapersRepository
import com.landetor.core.decryption.DecryptionHelper
import com.landetor.core.events.AppEventsHelper
import com.landetor.core.utils.Utils
import com.landetor.core.utils.language.LanguageUtils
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

/**
 * A singleton, so the whole app shares one request queue and one reading of the screen width.
 */
@Singleton
class NetworkService @Inject constructor(
    @ApplicationContext val context: Context,
    val ringtonesRepository: RingtonesRepository,
    val wallpapersRepository: WallpapersRepository,
    val liveWallpaperRepository: LiveWallpaperRepository,
    val utils: Utils,
    val decryptionHelper: DecryptionHelper,
    val appEventsHelper: AppEventsHelper
) {

    init {
        Timber.tag(this::class.java.simpleName)
    }


    /**
     * Built from the application context when the service is constructed; every fetch adds its
     * request to this one queue.
     */
    var requestQueue: RequestQueue = Volley.newRequestQueue(context)

    /**
     * Pixel width from the system display metrics, read once at construction. The parse methods
     * derive every requested image size from it, so they see a later change only if this var is
     * reassigned.
     */
    var screenWidth = Resources.getSystem().displayMetrics.widthPixels
    init {
        // Initializers and init blocks run in textual order, so screenWidth is already set when
        // this logs.
        Timber.v("width $screenWidth")
    }

    /** The feeds' base URL; the system property feeds.baseUrl replaces it (e.g. with a local server). */
    val feedsBaseUrl: String get() = System.getProperty("feeds.baseUrl", "https://cdn.example")

    /**
     * Reports false on a Volley error or an undecryptable body; otherwise the outcome comes from
     * parseRingtonesData or the insert it launches.
     */
    fun fetchAndStoreRingtonesData(
        dataProcessingFinished: (Boolean) -> Unit
    ) {
        val urlString = "$feedsBaseUrl/ringtones.txt"
        val stringRequest = StringCacheRequest(
            Request.Method.GET, urlString,
            { responseString ->
                CoroutineScope(Dispatchers.IO).launch {
                    // The IO launch switches straight back to Main, so decryption and the whole
                    // JSON parse run on the main thread.
                    withContext(Dispatchers.Main) {
                        Timber.i("----> responce success")
                        // A null result ends the fetch with false and touches neither the database
                        // nor the external-ID list.
                        val jsonString = decryptionHelper.decrypt(
                            responseString, "<AES_SECRET_KEY>"
                        )
                        if (jsonString != null) {
                            parseRingtonesData(jsonString, dataProcessingFinished)
                        } else {
                            Timber.i("----> responce success failed")
                            dataProcessingFinished(false)
                        }
                    }
                }
            },
            {
                // On a network error nothing is retried here, and the rows already stored stay as
                // they were.
                dataProcessingFinished(false)
            }
        )
        requestQueue.add(stringRequest)
    }


    /**
     * Nothing is stored until every category and item has parsed. A missing required key makes
     * getString, getInt or getJSONObject throw, and a category without an "en" name throws too.
     * Either case lands in the catch and reports false.
     */
    private suspend fun parseRingtonesData(
        response: String,
        dataProcessingFinished: (Boolean) -> Unit
    ) {
        // The list is replaced before parsing starts. IDs from an earlier fetch are therefore gone
        // even if this parse fails, and a failed parse can leave the IDs of the items read before
        // the failure.
        appEventsHelper.listOfExternalRingtonesIDs = arrayListOf()
        val listOfCategories = ArrayList<Category>()
        val listOfCategoryNames = ArrayList<CategoryName>()
        val listOfRingtones = ArrayList<Ringtone>()

        try {
            val contents = JSONArray(response)
            // Running position over all ringtones of all categories, incremented before use, so it
            // starts at 1. For example, categories with 3 and 2 items give 1–3, then 4–5.
            var ID = 0

            val numberOfItems = contents.length()
            for (contentIndex in 0 until numberOfItems) {
                val currentJSON = contents.getJSONObject(contentIndex)

                val internalID = currentJSON.getString("internal_id")
                val thumbUrl = currentJSON.getString("image_url")

                // Integer division: on a 1080-pixel screen, category and ringtone images are
                // requested at 216 pixels.
                val imageWidth = screenWidth/5

                val imageUrl = utils.returnAppropriateImageUrlResolution(thumbUrl, imageWidth)
                // A category without lock_type_id gets lock type 1.
                val lockingType =
                    if (currentJSON.has("lock_type_id")) currentJSON.getInt("lock_type_id") else 1

                // Only the first category in feed order is recorded as the single ringtones
                // category.
                if (contentIndex == 0)
                    utils.storeSingleRingtonesCatId(internalID)

                val numberOfItemsInCategory = currentJSON.getInt("number_of_items")
                val primaryColor = currentJSON.getString("primary_color")
                val order = currentJSON.getInt("order")

                listOfCategories.add(
                    Category(
                        internalID,
                        imageUrl,
                        lockingType,
                        numberOfItemsInCategory,
                        primaryColor,
                        order
                    )
                )

                var englishName: CategoryName? = null
                val catNames = currentJSON.getJSONObject("catname")
                val namesIterator = catNames.keys()
                while (namesIterator.hasNext()) {
                    val language = namesIterator.next()
                    val name = catNames.getString(language)

                    val categoryName = CategoryName(
                        language, internalID, name
                    )

                    // The English name is held apart so it can seed the fallbacks below and then
                    // be placed first.
                    if (language == "en")
                        englishName = categoryName
                    else
                        listOfCategoryNames.add(categoryName)
                }

                if (englishName != null) {
                    // languages without their own name fall back to the English one
                    for (language in LanguageUtils.getLanguageList()) {
                        val ln = language.shortName
                        if (ln == "en")
                            continue

                        var existNameInGivenLanguage: CategoryName? = null
                        // This scans every name collected so far across all categories, so the
                        // catId check is what limits the match to the current category.
                        for (name in listOfCategoryNames) {
                            if (name.language == ln && name.catId == internalID) {
                                existNameInGivenLanguage = name
                                break
                            }
                        }

                        if (existNameInGivenLanguage == null)
                            listOfCategoryNames.add(
                                CategoryName(
                                    language.shortName,
                                    internalID,
                                    englishName.catName
                                )
                            )
                    }
                    // This inserts at index 0 of the whole list, not of this category's block.
                    // After categories A then B, the list starts with B's English name, then A's.
                    listOfCategoryNames.add(0, englishName)
                } else {
                    // The exception is caught below, so nothing from this feed reaches the
                    // database.
                    throw Exception("English name not defined in json!!!")
                }


                val subContents = currentJSON.getJSONArray("contents")
                val numberOfSubItems = subContents.length()

                for (subContentsIndex in 0 until numberOfSubItems) {
                    ID++
                    val currentSubJSON = subContents.getJSONObject(subContentsIndex)

                    val internalIDItem = currentSubJSON.getString("internal_id")
                    val nameItem = currentSubJSON.getString("name")
                    val additionalFields = currentSubJSON.getJSONObject("additional_fields")

                    val ringtoneUrlItem = additionalFields.getString("ringtone_url")
                    // A ringtone without image_url is stored with an empty image URL.
                    var imageUrlItem = ""
                    if (currentSubJSON.has("image_url")) {
                        imageUrlItem = currentSubJSON.getString("image_url")
                        imageUrlItem = utils.returnAppropriateImageUrlResolution(imageUrlItem, imageWidth)
                    }
                    val licenceItem = currentSubJSON.getString("licence")
                    val licenceUrlItem = currentSubJSON.getString("licence_url")
                    val authorItem = currentSubJSON.getString("author")
                    val authorUrlItem = currentSubJSON.getString("author_url")
                    // The duration is multiplied by 1000 before formatting, so a value of 30 is
                    // passed as 30000.
                    val durationItem = additionalFields.getLong("duration")
                    val formattedDurationItem = utils.formatTime(durationItem * 1000)

                    listOfRingtones.add(
                        Ringtone(
                            internalIDItem,
                            internalID,
                            nameItem,
                            ringtoneUrlItem,
                            imageUrlItem,
                            licenceItem,
                            licenceUrlItem,
                            authorItem,
                            authorUrlItem,
                            formattedDurationItem,
                            ID
                        )
                    )

                    // Only an explicit true marks a ringtone as external; a missing key or false
                    // leaves it out of the list.
                    if (additionalFields.has("external")) {
                        if (additionalFields.getBoolean("external"))
                            appEventsHelper.listOfExternalRingtonesIDs.add(internalIDItem)
                    }
                }
            }
            // The insert runs in a separate coroutine, so this method returns before the database
            // work. The catch below never sees insert failures, which
            // insertAllRingtonesDataInDatabase reports itself.
            CoroutineScope(Dispatchers.IO).launch {
                withContext(Dispatchers.Main) {
                    insertAllRingtonesDataInDatabase(
                        listOfCategories,
                        listOfCategoryNames,
                        listOfRingtones,
                        dataProcessingFinished
                    )
                }
            }
        } catch (ex: Exception) {
            Timber.e("dataProcessingFinished--> on parsing " + ex.message)
            dataProcessingFinished(false)
        }
    }

    /**
     * Replaces all ringtone data by deleting first and inserting second. It reports true only if
     * both steps finish without an exception; when the insert throws, the delete is not undone
     * here.
     */
    suspend fun insertAllRingtonesDataInDatabase(
        listOfCategories: ArrayList<Category>,
        listOfCategoryNames: ArrayList<CategoryName>,
        listOfRingtones: ArrayList<Ringtone>,
        dataProcessingFinished: (Boolean) -> Unit
    ) {
        try {
            ringtonesRepository.deleteAllData()
            ringtonesRepository.insertAllData(
                listOfCategories,
                listOfCategoryNames,
                listOfRingtones
            )
            dataProcessingFinished(true)
        } catch (ex: java.lang.Exception) {
            Timber.i("dataProcessingFinished--> on database %s", ex)
            dataProcessingFinished(false)
        }
    }

    /**
     * Clears all ringtone data and only logs a failure; no result is reported to anyone.
     */
    suspend fun deleteAllRingtonesDataInDatabase(
        listOfCategories: ArrayList<Category>,
        listOfCategoryNames: ArrayList<CategoryName>,
        listOfRingtones: ArrayList<Ringtone>
    ) {
        try {
            ringtonesRepository.deleteAllData()
        } catch (ex: java.lang.Exception) {
            Timber.i("dataProcessingFinished--> on database %s", ex)
        }
    }

    /**
     * Follows the same path as the ringtone fetch: GET, decrypt on the main thread, parse, then
     * delete and insert. It reports false on a Volley error or a null decryption.
     */
    fun fetchAndStoreWallpapersData(
        dataProcessingFinished: (Boolean) -> Unit
    ) {

        val urlString = "$feedsBaseUrl/wallpapers.txt"
        val stringRequest = StringCacheRequest(
            Request.Method.GET, urlString,
            { responseString ->
                Timber.i("fetchWallpapersJsonWithVolley finishe with success-->")
                CoroutineScope(Dispatchers.IO).launch {
                    withContext(Dispatchers.Main) {
                        val decodedString = decryptionHelper.decrypt(
                            responseString, "<AES_SECRET_KEY>"
                        )
                        if (decodedString != null) {
                            parseWallpaperData(decodedString, dataProcessingFinished)
                        } else
                            dataProcessingFinished(false)
                    }
                }

            },
            {
                Timber.i("fetchWallpapersJsonWithVolley Volley Error-->")
                dataProcessingFinished(false)
            }
        )
        requestQueue.add(stringRequest)

    }

    /**
     * Unlike the ringtone parser, this adds no fallback names for languages missing from catname
     * and records no external IDs. Names are stored as the feed gives them, with each category's
     * English name moved to the front.
     */
    private suspend fun parseWallpaperData(
        volleyString: String,
        dataProcessingFinished: (Boolean) -> Unit
    ) {

        val listOfCategories = ArrayList<WallpaperCategory>()
        val listOfCategoryNames = ArrayList<WallpaperCategoryName>()
        val listOfWallpapers = ArrayList<Wallpaper>()


        try {
            // parsing
            val content = JSONArray(volleyString)
            val numberOfContentArrays = content.length()
            var ID = 0

            for (i in 0 until numberOfContentArrays) {
                val currentJSON = content.getJSONObject(i)

                // The same required keys apply as for ringtones; any of them missing throws into
                // the catch and reports false.
                val internalID = currentJSON.getString("internal_id")
                val thumbUrl = currentJSON.getString("image_url")

                val imageWidth = screenWidth/5
                val imageUrl = utils.returnAppropriateImageUrlResolution(thumbUrl, imageWidth)
                val lockingType =
                    if (currentJSON.has("lock_type_id")) currentJSON.getInt("lock_type_id") else 1

                // Only the first category in feed order is recorded as the single wallpapers
                // category.
                if (i == 0) {
                    utils.storeSingleWallpapersCatId(internalID)
                }

                val numberOfItems = currentJSON.getInt("number_of_items")
                val primaryColor = currentJSON.getString("primary_color")
                val order = currentJSON.getInt("order")

                listOfCategories.add(
                    WallpaperCategory(
                        internalID,
                        imageUrl,
                        lockingType,
                        numberOfItems,
                        primaryColor,
                        order
                    )
                )

                var englishName: WallpaperCategoryName? = null
                val names = currentJSON.getJSONObject("catname")
                val namesIterator = names.keys()
                while (namesIterator.hasNext()) {
                    val language = namesIterator.next()
                    val name = names.getString(language)

                    val category =
                        WallpaperCategoryName(language, internalID, name)
                    if (language == "en") {
                        englishName = category
                    } else {
                        listOfCategoryNames.add(category)
                    }
                }
                if (englishName != null) {

                    // This uses the same index-0 insertion as for ringtones, so the last
                    // category's English name leads the list.
                    listOfCategoryNames.add(0, englishName)
                } else {
                    throw java.lang.Exception("English name not defined in json!!!")
                }


                val subContents = currentJSON.getJSONArray("contents")
                val numberOfItemsInCategory = subContents.length()
                for (j in 0 until numberOfItemsInCategory) {

                    // The same running number over all categories, starting at 1, as in the
                    // ringtone parser.
                    ID++
                    val currentSubJSON = subContents.getJSONObject(j)

                    val internalIDItem = currentSubJSON.getString("internal_id")
                    val nameItem = currentSubJSON.getString("name")

                    var imageUrlItem = ""
                    var largeImageUrlItem = ""
                    if (currentSubJSON.has("image_url")) {
                        imageUrlItem = currentSubJSON.getString("image_url")
                        largeImageUrlItem = imageUrlItem
                        // Two sizes come from one source URL: half the screen width for the list
                        // image and the full width for the large one. On a 1080-pixel screen that
                        // is 540 and 1080. Without image_url, both stay empty strings.
                        imageUrlItem = utils.returnAppropriateImageUrlResolution(imageUrlItem, screenWidth/2)
                        largeImageUrlItem = utils.returnAppropriateImageUrlResolution(largeImageUrlItem, screenWidth)
                    }

                    val licenceItem = currentSubJSON.getString("licence")
                    val licenceUrlItem = currentSubJSON.getString("licence_url")
                    val authorItem = currentSubJSON.getString("author")
                    val authorUrlItem = currentSubJSON.getString("author_url")

                    listOfWallpapers.add(
                        Wallpaper(
                            internalIDItem,
                            internalID,
                            nameItem,
                            imageUrlItem,
                            largeImageUrlItem,
                            licenceItem,
                            licenceUrlItem,
                            authorItem,
                            authorUrlItem,
                            ID
                        )
                    )
                }
            }

            // As with ringtones, the insert is launched separately and reports its own result
            // through the callback.
            CoroutineScope(Dispatchers.IO).launch {
                withContext(Dispatchers.Main) {
                    insertAllWallpapersDataInDatabase(
                        listOfCategories,
                        listOfCategoryNames,
                        listOfWallpapers,
                        dataProcessingFinished
                    )
                }
            }
        } catch (ex: java.lang.Exception) {
            Timber.e("Error while parsing wallpapers " + ex.message)
            dataProcessingFinished(false)
        }
    }

    /**
     * Called from parseWallpaperData's launch on Main. Only the delete is moved to IO, so the
     * insert runs in the caller's context.
     */
    suspend fun insertAllWallpapersDataInDatabase(
        listOfCategories: ArrayList<WallpaperCategory>,
        listOfCategoryNames: ArrayList<WallpaperCategoryName>,
        listOfWallpapers: ArrayList<Wallpaper>,
        dataProcessingFinished: (Boolean) -> Unit
    ) {
        try {
            // If the insert fails after the delete, the wallpaper tables are left empty and false
            // is reported.
            // the DAO's deletes are blocking: off the main thread
            withContext(Dispatchers.IO) { wallpapersRepository.deleteAllData() }
            wallpapersRepository.insertAllData(
                listOfCategories,
                listOfCategoryNames,
                listOfWallpapers
            )
            dataProcessingFinished(true)
        } catch (ex: java.lang.Exception) {
            // The exception is not logged here; the caller only learns that the replacement
            // failed.
            dataProcessingFinished(false)
        }
    }

}
