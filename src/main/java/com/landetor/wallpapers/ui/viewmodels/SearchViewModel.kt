/*
 * Backs a wallpaper search screen: it turns a query into a flat list made of a section title
 * string followed by rows of up to four wallpapers, and publishes that list together with a view
 * state through LiveData. initDependencies must be called before any other method, because the
 * repository, billing helper and context are lateinit and every other call path reads them. Clicks
 * on categories and wallpapers become one-shot events, and the wallpaper event carries the last
 * query text. It also loads the most popular categories for the current locale.
 */
package com.landetor.wallpapers.ui.viewmodels

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.landetor.common.ui.livedata.SingleLiveData
import com.landetor.common.ui.viewstate.SearchResultsViewState
import com.landetor.core.R
import com.landetor.core.database.wallpapers.entity.Wallpaper
import com.landetor.core.database.wallpapers.relations.WallpaperFullCategoryData
import com.landetor.core.database.wallpapers.relations.WallpaperFullData
import com.landetor.core.database.wallpapers.repository.WallpapersRepository
import com.landetor.core.inapp.billing.InAppHelper
import com.landetor.core.utils.Utils
import com.landetor.wallpapers.ui.adapter.WallpaperQuartet
import com.landetor.wallpapers.ui.interfaces.WallpaperInterfaces
import com.landetor.wallpapers.ui.viewevent.CategoryListViewEvent
import com.landetor.wallpapers.ui.viewevent.WallpaperListViewEvent
import kotlinx.coroutines.launch
import timber.log.Timber

class SearchViewModel : ViewModel(), WallpaperInterfaces.WallpaperListItem,
    WallpaperInterfaces.CategoryListItem {

    lateinit var inAppHelper: InAppHelper
    override lateinit var isUserPremium: LiveData<Boolean>
    lateinit var wallpapersRepository: WallpapersRepository
    val searchResultsViewState: MutableLiveData<SearchResultsViewState>
    val searchedItemsList: MutableLiveData<List<Any>>
    var lastSearchTerm: String?
    val mpCategoriesList: MutableLiveData<List<WallpaperFullCategoryData>>
    val event: SingleLiveData<CategoryListViewEvent>
    val wallpaperEvent: SingleLiveData<WallpaperListViewEvent.OpenSingleWallpaperFromSearch>

    lateinit var context: Context

    /**
     * The initial state is queued with postValue, so observers receive InitialState once they
     * attach on the main thread.
     */
    init {
        Timber.tag("search_test")
        searchedItemsList = MutableLiveData()
        searchResultsViewState = MutableLiveData()
        mpCategoriesList = MutableLiveData()
        event = SingleLiveData()
        wallpaperEvent = SingleLiveData()
        searchResultsViewState.postValue(SearchResultsViewState.InitialState)
        lastSearchTerm = ""
    }

    fun initDependencies(
        wR: WallpapersRepository,
        iH: InAppHelper,
        ctx: Context
    ) {
        wallpapersRepository = wR
        inAppHelper = iH
        context = ctx
        isUserPremium = inAppHelper.isUserPremium
    }

    override fun updateFavoriteStateWallpaper(wallpaper: WallpaperFullData) {}

    fun updateCategoryLockState(categoryId: String, lockState: Boolean) {
        viewModelScope.launch {
            wallpapersRepository.updateCategoryLockState(categoryId, lockState)
        }
    }

    /**
     * A null or empty query posts EmptyQueryState and returns without touching the repository,
     * lastSearchTerm or the current results list.
     */
    fun UpdateWithUserQueryText(queryText: String?, context: Context) {
        if (queryText == null || queryText.isEmpty()) {
            searchResultsViewState.postValue(SearchResultsViewState.EmptyQueryState)
            return
        }
        // This is stored before the search completes, so a wallpaper click made while results are
        // still loading already carries the new term.
        lastSearchTerm = queryText
        viewModelScope.launch {
            val fetchedWallpaperObjects = wallpapersRepository.searchWallpapers(queryText)
            val objectsToDisplay: MutableList<Any> = ArrayList()
            val wallpaperQuartets = mutableListOf<Any>()
            // The title is added only when there are results, which keeps the list empty when
            // nothing matches so that the check at the end can choose NoResultsState.
            if (fetchedWallpaperObjects.isNotEmpty()) {
                objectsToDisplay.add(context.resources.getString(R.string.title_wallpapers))
            }

            /*
                    Filling "wallpaperQuartets" with quartets:
                    +-----------------+-----------------+-----------------+-----------------+
                    |      wllp1      |      wllp2      |      wllp3      |      wllp4      |
                    +-----------------+-----------------+-----------------+-----------------+
                    wllp1,wllp2,wllp3,wllp4  example types: Wallpaper, null
                 */
            var index = 0
            // Each pass builds one quartet from the shared index. For example, 6 results give two
            // quartets: the first fills wllp1 to wllp4, and the second fills only wllp1 and wllp2,
            // leaving wllp3 and wllp4 unset.
            while (fetchedWallpaperObjects.size > index) {
                val fullWallpaper = WallpaperQuartet()
                var placeToFillInQuartet = 0
                // The inner loop stops after four slots or at the end of the results, and because
                // index is shared, the outer loop resumes from where this one stopped.
                while (fetchedWallpaperObjects.size > index && placeToFillInQuartet < 4) {
                    when (placeToFillInQuartet) {
                        0 -> fullWallpaper.wllp1 = fetchedWallpaperObjects[index].wallpaper
                        1 -> fullWallpaper.wllp2 = fetchedWallpaperObjects[index].wallpaper
                        2 -> fullWallpaper.wllp3 = fetchedWallpaperObjects[index].wallpaper
                        3 -> fullWallpaper.wllp4 = fetchedWallpaperObjects[index].wallpaper
                    }
                    index++
                    placeToFillInQuartet++
                }
                wallpaperQuartets.add(fullWallpaper)
            }
            objectsToDisplay.addAll(wallpaperQuartets)
            searchedItemsList.postValue(objectsToDisplay)
            // The list is empty only when the search returned nothing, since any result also adds
            // the title.
            if (objectsToDisplay.isEmpty()) searchResultsViewState.postValue(SearchResultsViewState.NoResultsState)
            else searchResultsViewState.postValue(SearchResultsViewState.FoundResultsState)
        }
    }

    /**
     * Reads the context field for the locale, so initDependencies must have run first.
     */
    fun UpdateMostPopularCategories() {
        viewModelScope.launch {
            mpCategoriesList.postValue(
                wallpapersRepository.getMPCategories(
                    Utils.GetCurrentLocale(
                        context
                    )
                )
            )
        }
    }

    override fun openCategory(category: WallpaperFullCategoryData) {
        event.postValue(CategoryListViewEvent.OpenWallpaperCategory(category))
    }

    /**
     * Attaches lastSearchTerm, which is the most recent non-empty query passed to
     * UpdateWithUserQueryText.
     */
    override fun wallpaperClickToSinglePage(wallpaper: Wallpaper) {
        wallpaperEvent.postValue(
            WallpaperListViewEvent.OpenSingleWallpaperFromSearch(
                wallpaper,
                lastSearchTerm
            )
        )
    }

    fun ForceUpdateViewStateToEmpty() {
        searchResultsViewState.postValue(SearchResultsViewState.EmptyQueryState)
    }
}
