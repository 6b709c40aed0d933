/*
 * Runs the ringtone search screen. Every query change, submit, focus change or restore goes
 * through updateSearchState, which sets the search bar's icons, margins, background and navigation
 * state and passes the text to SearchViewModel. The view model's LiveData fills two lists, search
 * results and most popular categories, and emits events that navigate to a category or a single
 * ringtone. onInitDataBinding reads ringtonesRepository, inAppHelper and adsManager, so
 * onInitDependencyInjection must run before it, or the lateinit reads throw. searchForceToTop, set
 * while laying out the bar, decides whether back returns home or only clears the search.
 */
package com.landetor.ringtones.ui.fragments

import android.content.Context
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.SearchView
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.landetor.classes.di.DynamicModuleDependencies
import com.landetor.common.ui.base.BaseFragment
import com.landetor.common.ui.communication.viewevents.NavigationUserEvents
import com.landetor.common.ui.communication.viewmodels.InterFragmentCommunicationModel
import com.landetor.common.ui.extensions.observe
import com.landetor.core.ads.AdsManager
import com.landetor.core.ads.video.RewordedVideoHelper
import com.landetor.core.database.ringtones.relations.RingtoneFullData
import com.landetor.core.database.ringtones.repository.RingtonesRepository
import com.landetor.core.inapp.billing.InAppHelper
import com.landetor.core.navigation.NavigationState
import com.landetor.core.navigation.NavigationStateManager
import com.landetor.core.utils.Utils
import com.landetor.ringtones.R
import com.landetor.ringtones.databinding.FragmentSearchBinding
import com.landetor.ringtones.ui.adapter.CategoryListAdapter
import com.landetor.ringtones.ui.adapter.SearchListAdapter
import com.landetor.ringtones.ui.viewevent.CategoryListViewEvent
import com.landetor.ringtones.ui.viewevent.RingtoneListViewEvent
import com.landetor.ringtones.ui.viewmodels.SearchViewModel
import dagger.hilt.EntryPoints
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Couples a data-bound layout with a view model that it builds itself from dependencies looked up
 * through Hilt.
 */
class SearchFragment : BaseFragment<FragmentSearchBinding, SearchViewModel>(R.layout.fragment_search) {
    private lateinit var linearLayoutManager: LinearLayoutManager
    private lateinit var linearLayoutManagerMPCategories: LinearLayoutManager
    lateinit var categoriesAdapterMostPopular: CategoryListAdapter
    lateinit var searchListAdapter: SearchListAdapter
    lateinit var rewordedVideoManager: RewordedVideoHelper
    lateinit var ringtonesRepository: RingtonesRepository
    lateinit var adsManager: AdsManager
    lateinit var inAppHelper: InAppHelper
    lateinit var searchBarLoopIcon: ImageView
    lateinit var searchBarXIcon: ImageView
    private val communicationModel: InterFragmentCommunicationModel by activityViewModels()
    /**
     * Pixel height of the theme's action bar, used as the bar's top margin in its resting layout.
     * It stays 0 if the attribute does not resolve.
     */
    var actionBarHeight = 0

    val lastEnteredStringBundleKey = "lastEnteredStringBundleKey"

    /**
     * True while the bar sits at the top with zero margins, which happens when the query is
     * non-empty or the empty state is forced. BackClickHandler branches on it.
     */
    var searchForceToTop = false
    var isPremium = false

    /**
     * Last query passed to the view model in the normal path. The forced empty path never changes
     * it, and it is saved and restored across recreation.
     */
    var lastEnteredString: String? = null
    /**
     * scaleY 0 hides an icon but keeps its layout space. The magnifier shows only for an empty,
     * unforced query, and the close icon only for a non-empty one. For example, "" with force true
     * hides both icons, and "rock" shows only the close icon.
     */
    fun SetupSearchLoopIcon(newQueryText: String?, forceSearchIconHide: Boolean = false) {
        searchBarLoopIcon.scaleY = if (newQueryText.isNullOrEmpty().not() || forceSearchIconHide) 0f else 1f
        searchBarXIcon.scaleY = if (newQueryText.isNullOrEmpty()) 0f else 1f
    }

    /**
     * Switches between two layouts and records the choice in searchForceToTop. With "" the bar
     * gets 16dp side margins, actionBarHeight on top, rounded corners and BackButton. With "rock"
     * or a forced call it gets zero margins, the square background and BackButtonNoSettings.
     */
    fun SetupSearchMargin(newQueryText: String?, forceMarginToZero: Boolean = false) {

        var topMargin = actionBarHeight
        var horizontalMargin = with(Utils) { 16.px }

        searchForceToTop = newQueryText.isNullOrEmpty().not() || forceMarginToZero

        if (searchForceToTop) {
            topMargin = 0
            horizontalMargin = 0
        }

        SetupNavigationState(if (searchForceToTop) NavigationState.BackButtonNoSettings else NavigationState.BackButton)
        setupSearchBackground(if (searchForceToTop) com.landetor.core.R.drawable.search_bg else com.landetor.core.R.drawable.search_bg_round_corner)

        val layoutParams = viewBinding.searchView.layoutParams as ViewGroup.MarginLayoutParams

        // Keeps the existing bottom margin and replaces only the top and sides.
        layoutParams.setMargins(horizontalMargin, topMargin, horizontalMargin, (viewBinding.searchView.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0)
        // Assigning the params back makes the view request a new layout.
        viewBinding.searchView.layoutParams = layoutParams
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Read back in onViewCreated when the fragment is recreated.
        outState.putString(lastEnteredStringBundleKey, lastEnteredString)
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adsManager.addFixBottomAd()
        adsManager.loadBannerAd()


        // Restores only after recreation. When only the view is rebuilt on the same instance, the
        // field keeps its value.
        if (savedInstanceState != null) {
            val lastEnteredString = savedInstanceState.getString(lastEnteredStringBundleKey, null)
            this.lastEnteredString = lastEnteredString
        }

        val tv = TypedValue()
        // The true flag follows attribute references so tv.data holds a final dimension.
        if (requireActivity().theme.resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, resources.displayMetrics)
        }

        Timber.tag("search_test")

        // Keeps the text field expanded instead of showing a collapsed icon. clearFocus keeps the
        // keyboard down at start.
        viewBinding.searchView.isIconifiedByDefault = false
        viewBinding.searchView.clearFocus()


        // Looks up the platform SearchView's internal icons through framework ids resolved by name
        // in the "android" package.
        searchBarLoopIcon =
            viewBinding.searchView.findViewById<ImageView>(resources.getIdentifier("search_mag_icon", "id", "android"))
        searchBarXIcon =
            viewBinding.searchView.findViewById<ImageView>(resources.getIdentifier("search_close_btn", "id", "android"))
        // The close icon starts hidden until updateSearchState sees a non-empty query.
        searchBarXIcon.scaleY = 0f

        // Submit and change both take the same path. Returning true marks the event as handled by
        // this listener.
        viewBinding.searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(s: String): Boolean {
                updateSearchState(s)
                return true
            }

            override fun onQueryTextChange(s: String): Boolean {
                updateSearchState(s)
                return true
            }
        })

        // Gaining focus with no saved query forces the empty state: bar at the top, hint cleared
        // and results emptied. Any other focus change replays lastEnteredString through the normal
        // path, which queries the view model again.
        viewBinding.searchView.setOnQueryTextFocusChangeListener { _, hasFocus ->

            val forcePushToEmptyState = hasFocus && lastEnteredString.isNullOrEmpty()
            updateSearchState(lastEnteredString, forcePushToEmptyState)
        }

        // The callback is tied to viewLifecycleOwner, so it is removed when the view is destroyed.
        handleOnBackPressed()

        viewLifecycleOwner.observe(viewModel.searchedItemsList, ::onSearchListUpdate)
        viewLifecycleOwner.observe(viewModel.event, ::onViewEvent)
        viewLifecycleOwner.observe(viewModel.ringtoneEvent, ::onRingtoneViewEvent)

        viewModel.isUserPremium.observe(viewLifecycleOwner){
            isPremium = it
        }

        // Toggling iconified re-expands the field. setQuery("", false) then clears it without
        // submitting, and the resulting change event resets the state through
        // updateSearchState("").
        viewLifecycleOwner.observe(communicationModel.searchFooterReClickEvent){
            if(it == NavigationUserEvents.SearchFooterReClicked){
                viewBinding.searchView.isIconified = true
                viewBinding.searchView.isIconified = false
                viewBinding.searchView.setQuery("", false)
            }
        }

        // The observer is attached before the update is requested, so the result reaches the
        // adapter.
        viewLifecycleOwner.observe(viewModel.mpCategoriesList) { categoriesAdapterMostPopular.submitList(it) }
        viewModel.UpdateMostPopularCategories()

        // Applies the restored query once at start, using the same forced-empty rule as the focus
        // listener.
        updateSearchState(
            lastEnteredString,
            viewBinding.searchView.hasFocus() && lastEnteredString.isNullOrEmpty()
        )

        // Re-toggle the iconified state shortly after the view is created to open the search field
        viewLifecycleOwner.lifecycleScope.launch {
            delay(300)
            // Setting iconified to true and then false makes SearchView expand again and show its
            // text field; the delay lets the layout settle first, and the coroutine is tied to the
            // view lifecycle so it does not run after the view is destroyed. Only an empty field
            // is toggled, since iconifying clears a restored query.
            if (viewBinding.searchView.query.isNullOrEmpty()) {
                viewBinding.searchView.isIconified = true
                viewBinding.searchView.isIconified = false
            }
        }
    }

    /**
     * Only OpenSingleRingtone is handled, and every other ringtone event is ignored.
     */
    private fun onRingtoneViewEvent(viewEvent: RingtoneListViewEvent) {
        when (viewEvent) {
            is RingtoneListViewEvent.OpenSingleRingtone -> {
                navigateToSingleRingtone(viewEvent.ringtoneFullData)
            }
            else -> {}
        }
    }

    /**
     * Central state update. The hint is reset first so a blank hint left by an earlier forced call
     * is undone. The forced path empties the view model and returns early without storing the
     * text. The normal path updates icons and margins, sends the query, stores it, and drops focus
     * on empty input.
     */
    fun updateSearchState(newQueryText: String?, forceStateToEmptyQuery: Boolean = false) {
        viewBinding.searchView.queryHint = getString(com.landetor.core.R.string.title_ringtones)
        if (forceStateToEmptyQuery) {
            viewModel.ForceUpdateViewStateToEmpty()
            SetupSearchMargin(newQueryText, forceStateToEmptyQuery)
            SetupSearchLoopIcon(newQueryText, forceStateToEmptyQuery)
            viewBinding.searchView.queryHint = ""
            return
        }

        SetupSearchLoopIcon(newQueryText)
        SetupSearchMargin(newQueryText)
        val context = requireContext()
        viewModel.UpdateWithUserQueryText(newQueryText, context)
        lastEnteredString = newQueryText

        // Dropping focus fires the focus listener with hasFocus false, which calls this method
        // once more with the same empty text. That call finds nothing to clear and so ends there.
        if (newQueryText.isNullOrEmpty()) {
            viewBinding.searchView.clearFocus()
        }
    }

    private fun setupSearchBackground(backgroundDrawableID: Int) {
        viewBinding.searchView.background = ContextCompat.getDrawable(requireContext(), backgroundDrawableID)
    }

    /**
     * postValue delivers on the main thread later, and if several values are posted before
     * delivery only the last is delivered.
     */
    private fun SetupNavigationState(navigationState: NavigationState) {
        NavigationStateManager.navigationState.postValue(navigationState)
    }

    /**
     * Dragging the results list hides the keyboard.
     */
    private fun setRecyclerViewItemTouchListener() {
        viewBinding.searchResultsFoundResults.searchResultsRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    HideKeyboard()
                }
                super.onScrollStateChanged(recyclerView, newState)
            }
        })
    }

    /**
     * Dependencies come from the application-level Hilt entry point, not from field injection.
     */
    override fun onInitDependencyInjection() {
        val hiltEntryPoint = EntryPoints.get(requireActivity().application, DynamicModuleDependencies::class.java)
        rewordedVideoManager = hiltEntryPoint.rewardedVideoHelper()
        adsManager = hiltEntryPoint.adsManager()
        ringtonesRepository = hiltEntryPoint.ringtonesRepository()
        inAppHelper = hiltEntryPoint.inAppHelper()
    }


    override fun onInitDataBinding() {
        viewBinding.setFragment(this)
        // The viewModels() delegate scopes the model to this fragment. initDependencies runs
        // before the assignment, so later observers see a model that is ready.
        val newVM: SearchViewModel by viewModels()
        newVM.initDependencies(ringtonesRepository, inAppHelper, requireContext().applicationContext)
        viewModel = newVM

        viewBinding.setViewModel(viewModel)

        linearLayoutManager = LinearLayoutManager(context)
        searchListAdapter = SearchListAdapter(requireContext().applicationContext, viewModel)

        // Turning off change animations stops items from flashing when their contents update. The
        // cast assumes the default SimpleItemAnimator subclass.
        viewBinding.searchResultsFoundResults.searchResultsRecyclerView.apply {
            adapter = searchListAdapter
            layoutManager = linearLayoutManager
        }.also {
            (it.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        }

        setRecyclerViewItemTouchListener()

        categoriesAdapterMostPopular = CategoryListAdapter(requireContext().applicationContext, viewModel, adsManager)
        linearLayoutManagerMPCategories = LinearLayoutManager(context)

        viewBinding.searchResultsInitial.mpCategoriesRecyclerView.apply {
            adapter = categoriesAdapterMostPopular
            layoutManager = linearLayoutManagerMPCategories
        }.also {
            (it.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        }

    }

    private fun handleOnBackPressed() {
        // Enabled from the start, so while the view exists every back press goes to
        // BackClickHandler.
        val callback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                BackClickHandler()
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner, callback
        )
    }

    override fun onPause() {
        super.onPause()
        // Losing focus here also fires the focus listener.
        viewBinding.searchView.clearFocus()
    }

    /**
     * In the resting layout, back returns home. At the top with text, it clears the query, and the
     * change event restores the layout. At the top with no text (forced state), it clears focus
     * first, so the listener replays the empty query normally and restores the margins.
     */
    private fun BackClickHandler() {
        if (searchForceToTop.not()) {
            viewBinding.searchView.clearFocus()
            communicationModel.goHomeEvent.postValue(NavigationUserEvents.GoToHomeFromSearch)
        } else {
            if (lastEnteredString.isNullOrEmpty().not()) {
                viewBinding.searchView.setQuery("", false)
            } else {
                viewBinding.searchView.clearFocus()
                viewBinding.searchView.setQuery("", false)
            }
        }
    }

    private fun onSearchListUpdate(searchedItemsList: List<Any>) {
        Timber.i("searchedItemsList size ----> " + searchedItemsList.size)

        // Scrolls to the top only after the diff has been applied, so the position matches the new
        // list.
        searchListAdapter.submitList(searchedItemsList) {
            viewBinding.searchResultsFoundResults.searchResultsRecyclerView.scrollToPosition(0)
        }
    }

    /**
     * Public so callers outside this class, such as the bound layout given this fragment through
     * setFragment, can reach it.
     */
    fun GoToCategoryTab() {
        viewBinding.searchView.clearFocus()
        communicationModel.goHomeEvent.postValue(NavigationUserEvents.GoToHomeRootFromSearch)
    }


    /**
     * Arguments of the category that was picked last. onViewEvent fills them and openCategory
     * reads them.
     */
    var id = ""
    var name = ""
    var numberOfRT = 0
    var categoryImageUrl = ""
    var headerBackgroundColor = ""

    /**
     * Only OpenCategoryRingtones acts, and any other category event does nothing.
     */
    private fun onViewEvent(viewEvent: CategoryListViewEvent) {
        when (viewEvent) {
            is CategoryListViewEvent.OpenCategoryRingtones -> {
                id = viewEvent.category.category.id
                name = viewEvent.category.catName.catName.toString()
                numberOfRT =viewEvent.category.category.number_of_ringtones
                categoryImageUrl = viewEvent.category.category.image_url
                headerBackgroundColor = viewEvent.category.category.category_color
                openCategory()
            }
        }
    }

    private fun navigateToSingleRingtone(ringtoneFullData: RingtoneFullData) {
        findNavController().navigate(
            SearchFragmentDirections.actionSearchFragmentToSingleRingtoneFragment(ringtoneFullData)
        )
    }

    /**
     * Returns quietly when nothing has focus or the input service is unavailable.
     */
    fun HideKeyboard() {
        val view: View = requireActivity().currentFocus ?: return
        val imm: InputMethodManager = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager ?: return
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * The arguments are passed in the order the generated directions method declares them.
     */
    private fun openCategory() {
        findNavController().navigate(
            SearchFragmentDirections.actionSearchFragmentToRingtonesFragment(
                id, name, numberOfRT, categoryImageUrl, headerBackgroundColor
            )
        )
    }

}
