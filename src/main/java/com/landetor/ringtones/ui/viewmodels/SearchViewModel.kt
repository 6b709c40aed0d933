/*
 * Backs a ringtone search screen: it runs repository queries in viewModelScope and posts the
 * results to LiveData that the UI observes. A non-empty query fills searchedItemsList with
 * numbered, non-null ringtones and sets the view state to found or no results, while a null or
 * empty query resets the state to empty. Category and ringtone clicks are posted as events on
 * SingleLiveData fields, and the playback members of the interfaces do nothing. initDependencies
 * must run before any repository-backed method, because reading an unset lateinit field throws.
 */
package com.landetor.ringtones.ui.viewmodels

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.landetor.common.ui.livedata.SingleLiveData
import com.landetor.common.ui.viewstate.SearchResultsViewState
import com.landetor.core.database.ringtones.entity.Ringtone
import com.landetor.core.database.ringtones.relations.CategoryFullData
import com.landetor.core.database.ringtones.relations.RingtoneFullData
import com.landetor.core.database.ringtones.repository.RingtonesRepository
import com.landetor.core.inapp.billing.InAppHelper
import com.landetor.core.utils.Utils
import com.landetor.ringtones.ui.interfaces.RingtoneInterfaces
import com.landetor.ringtones.ui.viewevent.CategoryListViewEvent
import com.landetor.ringtones.ui.viewevent.RingtoneListViewEvent
import kotlinx.coroutines.launch
import timber.log.Timber

class SearchViewModel : ViewModel(), RingtoneInterfaces.RingtoneListItem, RingtoneInterfaces.CategoryListItem {
    lateinit var ringtonesRepository: RingtonesRepository
    lateinit var inAppHelper: InAppHelper
    lateinit var context: Context
    /**
     * Set from inAppHelper.isUserPremium in initDependencies, so it can only be read after that
     * call.
     */
    override lateinit var isUserPremium: LiveData<Boolean>

    val searchResultsViewState: MutableLiveData<SearchResultsViewState> =
        MutableLiveData<SearchResultsViewState>()
    val searchedItemsList = MutableLiveData<List<Any>>()
    val mpCategoriesList = MutableLiveData<List<CategoryFullData>>()
    val event: SingleLiveData<CategoryListViewEvent> =
        SingleLiveData<CategoryListViewEvent>()
    val ringtoneEvent: SingleLiveData<RingtoneListViewEvent> =
        SingleLiveData<RingtoneListViewEvent>()


    override var songProgress: String
    override val currentSongId = ""
    override fun resetCurrentSongId() {
    }
    override fun updateFavoriteStateRingtone(ringtone: RingtoneFullData) {
    }

    override fun playStopSoundsClicked(ringtone: Ringtone, pos: Int) {
    }

    override fun isSoundLoading() = false
    override fun isSoundPlaying() = false

    init {
        Timber.tag("search_test")
        // Starts the screen in the empty-query state before any search has run.
        searchResultsViewState.postValue(SearchResultsViewState.EmptyQueryState)
        songProgress = ""
    }


    fun initDependencies(rR: RingtonesRepository, iH: InAppHelper, ctx:Context) {
        ringtonesRepository = rR
        inAppHelper = iH
        context = ctx
        isUserPremium = inAppHelper.isUserPremium
    }
    /**
     * Runs in viewModelScope, so the write is cancelled if the view model is cleared first.
     */
    fun updateCategoryLockState(categoryId:String,lockState:Boolean){
            viewModelScope.launch {
                ringtonesRepository.updateCategoryLockState(categoryId, lockState)
            }
    }
    fun UpdateWithUserQueryText(queryText: String?,context: Context) {
        if (!queryText.isNullOrEmpty()) {
            viewModelScope.launch {
                val searchedRingtones = ringtonesRepository.SearchRingtones(queryText)
                // number the results in list order, starting at 1
                for (i in searchedRingtones.indices) {
                    // Numbers come from positions in the raw list, so null entries still use up a
                    // number: for [a, null, b], a gets 1 and b gets 3.
                    searchedRingtones[i]?.ringtone?.listNumberIndicator = i + 1
                }

                // Null results are dropped here, so a result list made only of nulls ends in
                // NoResultsState.
                val searchResultViewStateList = ArrayList<Any>().apply {
                    addAll(searchedRingtones.filterNotNull())
                }
                // The items are posted before the view state, so observers get the list through
                // the same postValue path as the state that follows it.
                searchedItemsList.postValue(searchResultViewStateList)

                if (searchResultViewStateList.isEmpty()) {
                    searchResultsViewState.postValue(SearchResultsViewState.NoResultsState)
                } else {
                    searchResultsViewState.postValue(SearchResultsViewState.FoundResultsState)
                }
            }
        } else {
            searchResultsViewState.postValue(SearchResultsViewState.EmptyQueryState)

        }
    }

    fun UpdateMostPopularCategories(){
        viewModelScope.launch {
            // The repository query is given the locale read from the stored context.
            mpCategoriesList.postValue(ringtonesRepository.getMPCategories(Utils.GetCurrentLocale(context)))
        }
    }

    fun ForceUpdateViewStateToEmpty() {
        searchResultsViewState.postValue(SearchResultsViewState.EmptyQueryState)
    }

    override fun openCategory(category: CategoryFullData) {
        Timber.i("openCategory $category.id")
        event.postValue(CategoryListViewEvent.OpenCategoryRingtones(category))
    }

    override fun RingtoneClickToSinglePage(ringtone: RingtoneFullData) {
        ringtoneEvent.postValue(RingtoneListViewEvent.OpenSingleRingtone(ringtone))

    }
}
