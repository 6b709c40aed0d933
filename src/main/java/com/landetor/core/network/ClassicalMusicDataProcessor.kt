/*
 * Downloads an encrypted classical-music catalogue, decrypts and parses it, and replaces
 * everything stored locally with the result. Control runs from fetchAndStoreData to parseData,
 * then storeDataInDatabase, then the repository, with setCategoryNames building localized names
 * once per category. The three lists are instance state that each store pass rebuilds before a
 * single bulk insert. The caller learns the outcome only through the dataProcessingFinished
 * callback, which gets false if the network, decryption, parsing or storage fails.
 */
package com.landetor.core.network

import android.content.Context
import android.content.res.Resources
import android.util.Log

import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.toolbox.Volley
import com.landetor.core.database.classicalmusic.entity.Song
import com.landetor.core.database.classicalmusic.entity.SongCategory
import com.landetor.core.database.classicalmusic.entity.SongCategoryName
import com.landetor.core.database.classicalmusic.repository.ClassicalMusicRepository
import com.landetor.core.decryption.DecryptionHelper
import com.landetor.core.network.parser.classicalmusic.ClassicalMusicParser
import com.landetor.core.network.parser.classicalmusic.dataclasses.CategoryName
import com.landetor.core.network.parser.classicalmusic.dataclasses.ClassicalMusicBase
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

@Singleton
class ClassicalMusicDataProcessor @Inject constructor(
    @ApplicationContext val context: Context,
    val utils: Utils,
    val decryptionHelper: DecryptionHelper,
    val classicalMusicParser: ClassicalMusicParser,
    val classicalMusicRepository: ClassicalMusicRepository,
) {
    var categoryNameInEnglish: String? = null
    var requestQueue: RequestQueue =
        Volley.newRequestQueue(context) //request queue for fetching webdata
    /**
     * Read from the system display metrics; storeDataInDatabase passes a fifth of it as the image
     * target, e.g. 1080 px wide gives 216.
     */
    var screenWidth = Resources.getSystem().displayMetrics.widthPixels
    private var categoryList = ArrayList<SongCategory>()
    private var categoryNamesList = ArrayList<SongCategoryName>()
    private var songsList = ArrayList<Song>()


    /**
     * Queues a GET through StringCacheRequest; a network error, or a decryption result of null,
     * reports false without parsing.
     */
    fun fetchAndStoreData(
        dataUrl : String,
        dataProcessingFinished: (Boolean) -> Unit
    ){
        val stringRequest = StringCacheRequest(
            Request.Method.GET,
            dataUrl, { response -> //response listener, executes when response received
                CoroutineScope(Dispatchers.IO).launch {
                    // Decryption, parsing and storage run inside this main-dispatcher block, so
                    // the callback is invoked from the main dispatcher.
                    withContext(Dispatchers.Main) {
                        decryptionHelper.decrypt(
                            response,
                            "YOUR_DECRYPTION_KEY"
                        )?.let { parseData(it, dataProcessingFinished)} ?: dataProcessingFinished(false)
                    }
                }
            },
            { dataProcessingFinished(false) }
        )
        requestQueue.add(stringRequest)
    }

    suspend fun parseData(
        response  : String,
        dataProcessingFinished: (Boolean) -> Unit
    ){
        // An empty parse result counts as failure, so an empty catalogue never clears the stored
        // data.
        val classicalMusicBaseArrayList = classicalMusicParser.parseData(response)

        if (classicalMusicBaseArrayList.isEmpty()){
            Log.i("test_error_parser", "error3")
            dataProcessingFinished(false)
        }
        else {
            // True is reported only when both the delete and the insert complete without an
            // exception.
            if(storeDataInDatabase(classicalMusicBaseArrayList, response)){
                dataProcessingFinished(true)
            }
            else {
                dataProcessingFinished(false)
                Log.i("test_error_parser", "error2")
            }
        }
    }


    /**
     * Builds all categories, names and songs in memory before touching the database. An exception
     * in the loop, such as a missing English name, returns false before deleteAllData runs, so the
     * stored rows stay as they were.
     */
    suspend fun storeDataInDatabase(
        list: ArrayList<ClassicalMusicBase>,
        response : String
    ): Boolean {

        // Counts across all categories, so song sorting_order is global: categories with 3 and 2
        // songs give orders 1–3, then 4–5.
        var i = 0
        return try {
            categoryList = ArrayList()
            categoryNamesList.clear()
            categoryNamesList = ArrayList()
            songsList = ArrayList()
            // keeps the previous category's image when a category has none
            var albumArtList = ""
            for (category in list) {
                setCategoryNames(category.internal_id, category.catname)
                Log.i("test_error_parser", "pass 2 1")

                // A category without an image reuses the previous category's resolved URL; the
                // first category without one gets "".
                if (category.image_url != null) {
                    albumArtList = utils.returnAppropriateImageUrlResolution(
                        category.image_url,
                        screenWidth / 5
                    )
                }
                if (category.primary_color != null) category.primary_color

                val order = category.order
                val gradientColor = category.primary_color
                Log.i("test_error_parser", "pass 2 2")

                    categoryList.add(
                        SongCategory(
                            id = category.internal_id,
                            image_url = albumArtList,
                            lock_type = category.lock_type_id,
                            number_of_songs = category.number_of_items,
                            category_color = gradientColor,
                            sorting_order = order
                        )
                    )

                for (content in category.contents) {
                    i++
                    songsList.add(
                        Song(
                            id = content.internal_id,
                            categoryID = category.internal_id,
                            name = content.name,
                            song_url = content.additional_fields.song_url,
                            image_url = if (content.image_url.isNullOrEmpty()) albumArtList else content.image_url,
                            licence = content.licence,
                            licence_url = content.licence_url,
                            author = content.author,
                            author_url = content.author_url,
                            bio = content.additional_fields.bio,
                            compositor = content.additional_fields.compositor,
                            sorting_order = i
                        )
                    )
                }
            }
            // The whole dataset is replaced: old rows are deleted and then the three lists are
            // inserted together.
            classicalMusicRepository.deleteAllData()
            classicalMusicRepository.insertAllData(categoryList,categoryNamesList,songsList)
            true
        } catch (e: Exception) {
            Log.i("test_error_parser", "error 2 error =$e")
            false
        }
    }

    /**
     * Appends one name per language for this category to categoryNamesList, reading each
     * translation by reflection from the CategoryName field whose name matches the language code.
     * It falls back to English when there is no such field or its value is null. It throws when
     * the English name is null, which aborts storeDataInDatabase.
     */
    @Throws(Exception::class)
    fun setCategoryNames(
        categoryId: String,
        categoryName : CategoryName
    ) {
        val categoryNameInEnglish = categoryName.en
        // Set on the instance before the null check, so it also holds null when the exception is
        // thrown.
        this.categoryNameInEnglish = categoryNameInEnglish
        if (categoryNameInEnglish == null){
            throw Exception("English name not defined in json!!!")
        }

        for (language in LanguageUtils.getLanguageList()){
            if (language.shortName != "en"){
                var categoryNameStringInThisLanguage: String?
                val languageShortName = when(language.shortName){
                    "in" -> {"ind"}
                    "zh-rTW" -> {"zh_rTW"}
                    else -> language.shortName
                }

                val categoryNameField = try {
                    // first throws when no field has that name; catching it yields null, which
                    // selects the English fallback.
                    CategoryName::class.java.declaredFields.first{it.name == languageShortName}
                } catch (e : Exception) { null }
                if (categoryNameField == null){
                    categoryNameStringInThisLanguage = categoryNameInEnglish
                    categoryNamesList.add(
                        SongCategoryName(
                            language = language.shortName,
                            catNameId = categoryId,
                            catName = categoryNameStringInThisLanguage
                        )
                    )
                } else {
                    categoryNameField.isAccessible = true
                    // The field is read as String?, so a null translation takes the English branch
                    // below.
                    categoryNameStringInThisLanguage = categoryNameField.get(categoryName) as String?

                    if (categoryNameStringInThisLanguage != null){
                        categoryNamesList.add(
                            SongCategoryName(
                                language = language.shortName,
                                catNameId = categoryId,
                                catName = categoryNameStringInThisLanguage
                            )
                        )
                    } else {
                        categoryNameStringInThisLanguage = categoryNameInEnglish
                        categoryNamesList.add(
                            SongCategoryName(
                                language = language.shortName,
                                catNameId = categoryId,
                                catName = categoryNameStringInThisLanguage
                            )
                        )
                    }
                }
            }
        }
        // Index 0 is the start of the shared list, not of this category's block. With categories A
        // then B the order becomes [en B, en A, A's others, B's others].
        categoryNamesList.add(
            0,
            SongCategoryName(
                language = "en",
                catNameId = categoryId,
                catName = categoryNameInEnglish
            )
        )
    }
}
