/*
 * Downloads a live-wallpaper feed with Volley, decrypts and parses it, and replaces the local
 * database contents with the result, reporting the outcome through a Boolean callback.
 * fetchAndStoreData queues the request, and its success handler passes the decrypted text to
 * parseData, which calls storeDataInDatabase. That method rebuilds three instance lists
 * (categories, per-language category names and wallpapers), and setCategoryNames appends to the
 * names list as each category is read. The lists are fields of a singleton and are reset at the
 * start of each store.
 */
package com.landetor.core.network

import android.content.Context
import android.content.res.Resources
import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.VolleyError
import com.android.volley.toolbox.Volley
import com.landetor.core.database.livewallpapers.entity.LiveWallpaper
import com.landetor.core.database.livewallpapers.entity.LiveWallpaperCategory
import com.landetor.core.database.livewallpapers.entity.LiveWallpaperCategoryName
import com.landetor.core.database.livewallpapers.repository.LiveWallpaperRepository
import com.landetor.core.decryption.DecryptionHelper
import com.landetor.core.network.parser.livewallpaper.LiveWallpaperParser
import com.landetor.core.network.parser.livewallpaper.dataclasses.CategoryName
import com.landetor.core.network.parser.livewallpaper.dataclasses.LiveWallpapersBase
import com.landetor.core.utils.Utils
import com.landetor.core.utils.language.LanguageUtils
import com.landetor.core.utils.webrequests.StringCacheRequest
import dagger.hilt.android.qualifiers.ApplicationContext
import java.lang.reflect.Field
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@Singleton
class LiveWallpaperDataProcessor @Inject constructor(
    @ApplicationContext val context: Context, val utils: Utils,
    val decryptionHelper: DecryptionHelper, val liveWallpaperParser: LiveWallpaperParser,
    val liveWallpaperRepository: LiveWallpaperRepository
) {
    /**
     * Created once per instance, and the class is a singleton, so all fetches share this queue.
     */
    var requestQueue: RequestQueue = Volley.newRequestQueue(context)

    /**
     * Holds the English name of the category last passed to setCategoryNames and is used as the
     * fallback text for every other language.
     */
    var categoryNameInEnglish: String? = null

    /**
     * A fifth of this width sizes category thumbnails; for example, 1080 px gives a requested
     * width of 216.
     */
    var screenWidth = Resources.getSystem().displayMetrics.widthPixels
    private var categoryList: ArrayList<LiveWallpaperCategory> = ArrayList()
    private var categoryNamesList: ArrayList<LiveWallpaperCategoryName> = ArrayList()
    private var wallpaperList: ArrayList<LiveWallpaper> = ArrayList()

    /**
     * The callback receives false on a network error, a null decryption result, an empty parse or
     * a failed store, and true only after the data has been inserted.
     */
    fun fetchAndStoreData(dataProcessingFinished: (isSuccess: Boolean) -> (Unit)) {

        val stringRequest = StringCacheRequest(
            Request.Method.GET,
            "not_used",
            { response: String ->
                CoroutineScope(Dispatchers.IO).launch {
                    // The coroutine switches straight to Main, so decryption, parsing and the
                    // database calls all run inside the Main context.
                    withContext(Dispatchers.Main) {
                        val decryptedResponse = decryptionHelper.decrypt(response, "DECRYPTION_KEY_PLACEHOLDER")
                        if (decryptedResponse != null) {
                            parseData(decryptedResponse, dataProcessingFinished)
                        } else {
                            dataProcessingFinished(false)
                        }
                    }
                }
            },
            { error: VolleyError ->
                dataProcessingFinished(false)


            }

        )
        requestQueue.add(stringRequest)
    }


    suspend fun parseData(
        response: String, dataProcessingFinished: (isSuccess: Boolean) -> (Unit)
    ) {
        var liveWallpapersData = ArrayList<LiveWallpapersBase>()
        liveWallpapersData =
            liveWallpaperParser.parseLiveWallpapersData(response)
        // An empty parse counts as failure and returns before storeDataInDatabase, so the stored
        // data is left as it was.
        if (liveWallpapersData.isEmpty()) {
            dataProcessingFinished(false);

        } else {

            if (storeDataInDatabase(liveWallpapersData)) {
                dataProcessingFinished(true)
            } else {
                dataProcessingFinished(false)
            }
        }
    }

    /**
     * Builds every record before touching the database, so an exception while converting the feed
     * returns false before deleteAllData runs.
     */
    suspend fun storeDataInDatabase(list: ArrayList<LiveWallpapersBase>): Boolean {
        try {


            categoryList = ArrayList()
            categoryNamesList.clear()
            categoryNamesList = ArrayList()

            wallpaperList = ArrayList()

            // categorySort numbers the categories, and catSort numbers wallpapers across the whole
            // feed without resetting per category. Both start at 1 because of the pre-increment;
            // for example, categories holding 3 and 2 wallpapers get 1 and 2, and their wallpapers
            // get 1 to 5.
            var catSort = 0
            var categorySort = 0

            for (wallpapersBase in list) {
                val categoryID = wallpapersBase.internal_id
                // Throws when the English name is missing, which the catch below turns into a
                // false result.
                setCategoryNames(categoryID, wallpapersBase.catname)
                val categoryThumbURL = wallpapersBase.image_url
                // The literal text "null" marks a category without a thumbnail, and an empty
                // string is stored for it.
                val categoryDrawableResID =
                    if (categoryThumbURL == "null") "" else utils.returnAppropriateImageUrlResolution(
                        categoryThumbURL, screenWidth / 5
                    )

                val lockTypeID = wallpapersBase.lock_type_id
                val numberOfItems = wallpapersBase.number_of_items


                val primaryColor = wallpapersBase.primary_color

                categoryList.add(
                    LiveWallpaperCategory(
                        categoryID,
                        categoryDrawableResID,
                        lockTypeID,
                        numberOfItems,
                        primaryColor,
                        ++categorySort
                    )
                )



                val wallpaperDataList = wallpapersBase.contents
                for (wallpaperData in wallpaperDataList) {
                    val wallpaperID = wallpaperData.internal_id
                    val name = wallpaperData.name
                    val thumbURL = wallpaperData.image_url
                    val videoURL = wallpaperData.additional_fields.video_url
                    val license = wallpaperData.licence
                    val licenseURL = wallpaperData.licence_url
                    val author = wallpaperData.author
                    val authorURL = wallpaperData.author_url
                    ++catSort


                    wallpaperList.add(
                        LiveWallpaper(
                            wallpaperID,
                            categoryID,
                            name,
                            thumbURL,
                            videoURL,
                            license,
                            licenseURL,
                            author,
                            authorURL,
                            catSort
                        )
                    )


                }
            }

            // Old rows are deleted only after the whole feed has been converted into the three
            // lists.
            liveWallpaperRepository.deleteAllData()
        } catch (ex: Exception) {
            return false
        }
        try {
            // All three lists are passed to the repository in a single call.
            liveWallpaperRepository.insertAllData(
                categoryList, categoryNamesList, wallpaperList
            )
        } catch (ex: Exception) {
            return false
        }
        try {
            // Resets the names list after a successful insert.
            categoryNamesList = ArrayList()
            return true
        } catch (ex: Exception) {
        }
        return false
    }

    @Throws(Exception::class)
    fun setCategoryNames(categoryId: String, categoryName: CategoryName) {
        // An English name is required for every category, because the other languages fall back to
        // it.
        categoryNameInEnglish = categoryName.en ?: throw Exception("English name not defined in json!!!")

        // Adds one name entry per language in LanguageUtils.languageList, skipping "en", which is
        // added separately at the end.
        for (lang in LanguageUtils.languageList) {
            val langCode = lang.shortName
            if (langCode == "en") {
                continue
            }

            // Language codes that differ from the CategoryName field names
            val catNameAttributeName = when {
                // These two codes do not match the CategoryName property names, so they are mapped
                // before the reflective lookup.
                langCode == "in" -> "ind"
                langCode == "zh-rTW" -> "zh_rTW"
                else -> langCode
            }

            // Try to get the field, but handle nullable return
            val field: Field? = try {
                // Looks up a declared field of CategoryName by name; when no field matches, the
                // English name is used.
                CategoryName::class.java.declaredFields.firstOrNull {
                    it.name == catNameAttributeName
                }
            } catch (ex: Exception) {
                null
            }

            // Handle null field (use English as fallback)
            val catName = if (field == null) {
                LiveWallpaperCategoryName(langCode, categoryId, categoryNameInEnglish)
            } else {
                field.isAccessible = true
                // A null value in the field also falls back to the English name.
                val text = field.get(categoryName) as String?

                if (text != null) {
                    LiveWallpaperCategoryName(langCode, categoryId, text)
                } else {
                    LiveWallpaperCategoryName(langCode, categoryId, categoryNameInEnglish)
                }
            }

            categoryNamesList.add(catName)
        }

        // Add English name at the beginning of the list
        val catName = LiveWallpaperCategoryName("en", categoryId, categoryNameInEnglish)
        // Inserts at index 0 of the whole shared list, not at the start of this category's
        // entries. After two categories the list starts with the second English name, then the
        // first English name, then the first category's other languages.
        categoryNamesList.add(0, catName)
    }
}
