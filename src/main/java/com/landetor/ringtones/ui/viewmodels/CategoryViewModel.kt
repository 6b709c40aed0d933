/*
 * Backs a category list screen: once initDependencies stores the repository, billing helper and
 * context, it serves the categories for the current locale and the premium flag as LiveData. It
 * saves lock-state changes in a coroutine and turns item taps into OpenCategoryRingtones events on
 * event.
 */
package com.landetor.ringtones.ui.viewmodels

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.landetor.common.ui.livedata.SingleLiveData
import com.landetor.core.database.ringtones.relations.CategoryFullData
import com.landetor.core.database.ringtones.repository.RingtonesRepository
import com.landetor.core.inapp.billing.InAppHelper
import com.landetor.core.utils.Utils
import com.landetor.ringtones.ui.interfaces.RingtoneInterfaces
import com.landetor.ringtones.ui.viewevent.CategoryListViewEvent
import kotlinx.coroutines.launch
import timber.log.Timber

class CategoryViewModel : ViewModel(), RingtoneInterfaces.CategoryListItem {
    init {
        Timber.tag(CategoryViewModel::class.java.name)
    }

    val event: SingleLiveData<CategoryListViewEvent> = SingleLiveData()

    /**
     * These lateinit fields are set only in initDependencies, so calling categoriesData or
     * updateCategoryLockState before it throws UninitializedPropertyAccessException.
     */
    lateinit var ringtonesRepository: RingtonesRepository
    lateinit var inAppHelper: InAppHelper
    lateinit var context: Context

    override lateinit var isUserPremium: LiveData<Boolean>


    fun initDependencies(
        rR: RingtonesRepository,
        iH: InAppHelper,
        ctx: Context
    ) {
        ringtonesRepository = rR
        inAppHelper = iH
        context = ctx

        // Shares the helper's own LiveData, so observers see premium changes from the billing side
        // directly.
        isUserPremium = inAppHelper.isUserPremium
    }

    fun categoriesData(): LiveData<List<CategoryFullData>> {
        Timber.i("neki_tag categoriesData")
        // The device locale is read on each call, and each call returns the repository's LiveData
        // for that locale.
        return ringtonesRepository.getAllCategories(Utils.GetCurrentLocale(context))
    }


    fun updateCategoryLockState(
        categoryId: String, lockState: Boolean
    ) {
        // Runs in viewModelScope, so a pending update is cancelled if the ViewModel is cleared.
        viewModelScope.launch {
            ringtonesRepository.updateCategoryLockState(categoryId, lockState)
        }
    }

    override fun openCategory(category: CategoryFullData) {
        Timber.i("openCategory $category.id")
        // postValue can be called from any thread and delivers on the main thread.
        event.postValue(CategoryListViewEvent.OpenCategoryRingtones(category))
    }
}
