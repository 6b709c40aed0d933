/*
 * Runs the wallpaper search screen: a SearchView above a list of search results and a list of most
 * popular categories. Query edits, submits, focus changes and the first view setup all go through
 * updateSearchState, which either forces the empty-query layout or passes the text to
 * SearchViewModel, and then repositions the bar, swaps its icons and posts a navigation state.
 * LiveData from the view model fills both adapters and triggers navigation to a single wallpaper
 * or a category. An activity-scoped InterFragmentCommunicationModel sends go-home requests out and
 * brings footer re-click events in. lastEnteredString and searchForceToTop carry the search state
 * between these paths, and back presses read them.
 */
package com.landetor.wallpapers.ui.fragments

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
import com.landetor.core.database.wallpapers.repository.WallpapersRepository
import com.landetor.core.inapp.billing.InAppHelper
import com.landetor.core.navigation.NavigationState
import com.landetor.core.navigation.NavigationStateManager
import com.landetor.core.utils.Utils
import com.landetor.wallpapers.R
import com.landetor.wallpapers.databinding.WllpFragmentSearchBinding
import com.landetor.wallpapers.ui.adapter.CategoryListAdapter
import com.landetor.wallpapers.ui.adapter.WllpSearchListAdapter
import com.landetor.wallpapers.ui.viewevent.CategoryListViewEvent
import com.landetor.wallpapers.ui.viewevent.WallpaperListViewEvent
import com.landetor.wallpapers.ui.viewmodels.SearchViewModel
import dagger.hilt.EntryPoints
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import timber.log.Timber

class WllpSearchFragment :
    BaseFragment<WllpFragmentSearchBinding, SearchViewModel>(R.layout.wllp_fragment_search) {

    /**
     * Filled from the Hilt entry point in onInitDependencyInjection; onInitDataBinding reads these
     * lateinit fields, so it throws if it runs before that method.
     */
    lateinit var wallpapersRepository: WallpapersRepository
    lateinit var inAppHelper: InAppHelper
    lateinit var adsManager: AdsManager

    lateinit var rewordedVideoManager: RewordedVideoHelper

    /**
     * Scoped to the activity, so other fragments that get it the same way see the events posted
     * here.
     */
    private val communicationModel: InterFragmentCommunicationModel by activityViewModels()

    lateinit var searchListAdapter: WllpSearchListAdapter
    lateinit var categoriesAdapterMostPopular: CategoryListAdapter

    private lateinit var linearLayoutManager: LinearLayoutManager
    private lateinit var linearLayoutManagerMPCategories: LinearLayoutManager

    lateinit var searchBarLoopIcon: ImageView
    lateinit var searchBarXIcon: ImageView

    /**
     * Pixel height of the theme's actionBarSize, resolved in onViewCreated; stays 0 if the
     * attribute does not resolve, and SetupSearchMargin then uses 0 as the top margin.
     */
    var actionBarHeight = 0

    /**
     * Last query handed to the view model; saved across recreation and read by the focus listener
     * and the back handler.
     */
    var lastEnteredString: String? = null
    val lastEnteredStringBundleKey = "lastEnteredStringBundleKey"

    // True while the search bar is moved to the top (query entered or empty state forced)
    var searchForceToTop: Boolean = false

    /**
     * Kept in step with viewModel.isUserPremium while the view exists.
     */
    var isPremium = false

    // Fields used when opening a category
    var id: String = ""
    /**
     * Copied from the category event in onViewEvent just before openCategory passes these fields
     * as navigation arguments.
     */
    var numberOfWllp: Int = 0
    var name: String = ""
    var categoryImageUrl: String = ""
    var headerCategoryBacgroundColor: String = ""

    override fun onInitDependencyInjection() {
        val ep = EntryPoints.get(requireActivity().application, DynamicModuleDependencies::class.java)
        adsManager = ep.adsManager()
        rewordedVideoManager = ep.rewardedVideoHelper()
        wallpapersRepository = ep.wallpapersRepository()
        inAppHelper = ep.inAppHelper()
    }

    /**
     * Creates the view model, injects its dependencies and only then assigns it, so the adapters
     * built below get a fully set-up instance.
     */
    override fun onInitDataBinding() {
        val searchViewModel: SearchViewModel by viewModels()
        searchViewModel.initDependencies(wallpapersRepository, inAppHelper, requireContext().applicationContext)
        viewModel = searchViewModel

        viewBinding.fragment = this
        viewBinding.viewModel = viewModel

        linearLayoutManager = LinearLayoutManager(context)
        searchListAdapter = WllpSearchListAdapter(requireContext().applicationContext, viewModel)
        // Change animations are switched off for both lists, so items updated in place are not
        // animated on each result update.
        viewBinding.searchResultsFoundResults.searchResultsRecyclerView.apply {
            adapter = searchListAdapter
            layoutManager = linearLayoutManager
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        }
        setRecyclerViewItemTouchListener()

        // Set Up most popular Categories list
        linearLayoutManagerMPCategories = LinearLayoutManager(context)
        categoriesAdapterMostPopular = CategoryListAdapter(requireContext().applicationContext, viewModel, adsManager)
        viewBinding.searchResultsInitial.mpCategoriesRecyclerView.apply {
            adapter = categoriesAdapterMostPopular
            layoutManager = linearLayoutManagerMPCategories
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        }
    }

    /**
     * The key is written even when lastEnteredString is null; onViewCreated then reads back null.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putString(lastEnteredStringBundleKey, lastEnteredString)

        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Adds the bottom banner and loads it each time the view is created.
        adsManager.addFixBottomAd()
        adsManager.loadBannerAd()

        // Restores the query only when recreated from saved state; on a first launch
        // lastEnteredString keeps its field value.
        savedInstanceState?.let {
            lastEnteredString = savedInstanceState.getString(lastEnteredStringBundleKey, null)
        }

        // calculate action bar
        val tv = TypedValue()

        // resolveAttribute with resolveRefs true gives a dimension value, which is converted to
        // pixels for the current display metrics.
        if (requireActivity().theme.resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, resources.displayMetrics)
        }

        Timber.tag("search_test")
        viewBinding.searchView.setIconifiedByDefault(false)

        viewBinding.searchView.clearFocus()

        // Look up the search view's built-in icons
        searchBarLoopIcon = viewBinding.searchView.findViewById<View>(resources.getIdentifier("search_mag_icon", "id", "android")) as ImageView // Loop Icon

        // Looks up the platform SearchView's magnifier and close icons by their android ids;
        // setting scaleY to 0 hides them visually but keeps their layout space.
        searchBarXIcon = viewBinding.searchView.findViewById<View>(resources.getIdentifier("search_close_btn", "id", "android")) as ImageView // X Icon
        searchBarXIcon.scaleY = 0f

        // Both submit and every text change take the same path, so each keystroke updates the
        // layout and the view model; returning true marks the event as handled.
        viewBinding.searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                updateSearchState(query)

                return true
            }

            override fun onQueryTextChange(newText: String): Boolean {
                updateSearchState(newText)

                return true
            }
        })

        viewBinding.searchView.setOnQueryTextFocusChangeListener { view, isInFocus ->
            val queryText = lastEnteredString
            // Gaining focus with no stored query forces the empty state (bar moved up, no hint, no
            // icon); losing focus never forces it, so the stored query is re-applied.
            val stateToForce = if (isInFocus) queryText == null || queryText.isEmpty() else false

            updateSearchState(queryText, forceStateToEmptyQuery = stateToForce)
        }

        handleOnBackPressed()

        // The results adapter, the category list, navigation events and the premium flag are all
        // driven by view-model LiveData registered here.
        observe(viewModel.searchedItemsList, ::onSearchListUpdate)
        observe(viewModel.mpCategoriesList) { categoriesAdapterMostPopular.submitList(it) }

        observe(viewModel.event, ::onViewEvent)
        observe(viewModel.wallpaperEvent, ::onWallpaperViewEvent)

        viewModel.isUserPremium.observe(viewLifecycleOwner) {
            isPremium = it
        }

        // A re-click on the search footer collapses and re-expands the SearchView, then clears its
        // text without submitting.
        observe(communicationModel.searchFooterReClickEvent) {
            if (it == NavigationUserEvents.SearchFooterReClicked) {
                viewBinding.searchView.setIconified(true)
                viewBinding.searchView.isIconified = false

                viewBinding.searchView.setQuery("", false)
            }
        }

        // Update MostPopularCategories Adapter
        viewModel.UpdateMostPopularCategories()

        // Forces the empty state only when the SearchView already has focus and there is no stored
        // query; otherwise the restored query, possibly null, is applied normally.
        updateSearchState(lastEnteredString, forceStateToEmptyQuery = viewBinding.searchView.hasFocus() && (lastEnteredString == null || lastEnteredString!!.isEmpty()))

        // When the field is empty, toggles iconified off and on once the view has settled, so the
        // search field ends up expanded. The coroutine is tied to the view lifecycle and is
        // cancelled if the view is destroyed within the 300 ms delay.
        viewLifecycleOwner.lifecycleScope.launch {
            delay(300)
            if (viewBinding.searchView.query.isNullOrEmpty()) {
                viewBinding.searchView.isIconified = true
                viewBinding.searchView.isIconified = false
            }
        }
    }

    /**
     * Only OpenSingleWallpaperFromSearch navigates; a null lastSearchTerm is passed as an empty
     * string, and all other events are ignored.
     */
    private fun onWallpaperViewEvent(wallpaperListViewEvent: WallpaperListViewEvent) {
        when (wallpaperListViewEvent) {
            is WallpaperListViewEvent.OpenSingleWallpaperFromSearch -> {
                findNavController().navigate(
                    WllpSearchFragmentDirections.actionSearchFragmentWllpToSingleFragment3(
                        wallpaperListViewEvent.wallpaper.id,
                        wallpaperListViewEvent.wallpaper.categoryID,
                        SingleWallpaperFragment.SingleWallpaperFragType.FROM_SEARCH.type,
                        wallpaperListViewEvent.lastSearchTerm ?: "",
                    ),
                )
            }
            else -> {}
        }
    }

    /**
     * Central state switch; each branch sets margins, icons and the navigation state, and only the
     * unforced branch sends the text to the view model and stores it.
     */
    fun updateSearchState(newQueryText: String?, forceStateToEmptyQuery: Boolean = false) {
        viewBinding.searchView.queryHint = resources.getString(com.landetor.core.R.string.title_wallpapers)
        // The forced branch clears the view model's view state and hides both icons and the hint
        // while lastEnteredString stays as it was.
        if (forceStateToEmptyQuery) {
            NavigationStateManager.navigationState.postValue(NavigationState.BackButtonNoSettings)
            viewModel.ForceUpdateViewStateToEmpty()

            SetupSearchMargin(newQueryText, forceMarginToZero = true)
            SetupSearchLoopIcon(newQueryText, forceSearchIconHide = true)

            viewBinding.searchView.queryHint = ""
        } else {
            SetupSearchLoopIcon(newQueryText)
            SetupSearchMargin(newQueryText)

            // The text is stored only after the view model has it, so lastEnteredString always
            // matches the last query the view model was given.
            viewModel.UpdateWithUserQueryText(newQueryText, requireContext())
            lastEnteredString = newQueryText

            // An empty or null query drops focus; for "" this sends the focus listener an
            // unfocused event, which re-applies the stored empty query.
            if (newQueryText.isNullOrEmpty()) {
                viewBinding.searchView.clearFocus()
            }
        }
    }

    /**
     * Example: query "sea" sets all side and top margins to 0 with the square background; null or
     * "" gives 16.px side margins, actionBarHeight on top and the rounded background, unless
     * forceMarginToZero is set.
     */
    fun SetupSearchMargin(newQueryText: String?, forceMarginToZero: Boolean = false) {
        // Change margins explicitly depending on search state
        var topMargin = actionBarHeight
        var startStopMargin = with(Utils) { 16.px }

        searchForceToTop = !newQueryText.isNullOrEmpty() || forceMarginToZero
        if (searchForceToTop) {
            topMargin = 0
            startStopMargin = 0
        }

        setupSearchBackground(if (searchForceToTop) com.landetor.core.R.drawable.search_bg else com.landetor.core.R.drawable.search_bg_round_corner)

        val layoutParams = viewBinding.searchView.layoutParams as ViewGroup.MarginLayoutParams
        // The existing bottom margin is kept, so only the start, top and end margins change.
        layoutParams.setMargins(startStopMargin, topMargin, startStopMargin, viewBinding.searchView.layoutParams.let { if (it is ViewGroup.MarginLayoutParams) it.bottomMargin else 0 })
        viewBinding.searchView.layoutParams = layoutParams

        // A bar moved to the top posts BackButtonNoSettings; the centered bar posts BackButton.
        SetupNavigationState(if (searchForceToTop) NavigationState.BackButtonNoSettings else NavigationState.BackButton)
    }

    private fun SetupNavigationState(navigationState: NavigationState) {
        NavigationStateManager.navigationState.postValue(navigationState)
    }

    @Suppress("SameParameterValue")
    private fun setupSearchBackground(backgroundDrawableID: Int) {
        viewBinding.searchView.background = ContextCompat.getDrawable(requireContext(), backgroundDrawableID)
    }

    /**
     * Examples: "" unforced shows the magnifier and hides X; "" forced hides both; "a" hides the
     * magnifier and shows X.
     */
    fun SetupSearchLoopIcon(newQueryText: String?, forceSearchIconHide: Boolean = false) {
        searchBarLoopIcon.scaleY = if (newQueryText.isNullOrEmpty() && !forceSearchIconHide) 1f else 0f
        searchBarXIcon.scaleY = if (newQueryText.isNullOrEmpty()) 0f else 1f
    }

    /**
     * Hides the keyboard as soon as the user starts dragging the results list.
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
     * Dropping focus on pause can fire the focus listener with an unfocused state.
     */
    override fun onPause() {
        super.onPause()

        viewBinding.searchView.clearFocus()
    }

    /**
     * The callback is always enabled and tied to the view lifecycle, so while the view exists
     * every back press goes to BackClickHandler.
     */
    private fun handleOnBackPressed() {
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                BackClickHandler()
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, callback)
    }

    /**
     * With the bar at the top, back clears the field instead of leaving: clearing the text goes
     * through onQueryTextChange to updateSearchState(""), and with no stored text it drops focus
     * first. With the bar centered, it asks the activity-scoped model to go home.
     */
    private fun BackClickHandler() {
        if (searchForceToTop) {
            val queryText = lastEnteredString

            // User typing something in Search field: Cleaning and returning to View with Center Search Fields - animation start

            if (queryText.isNullOrEmpty()) {
                viewBinding.searchView.clearFocus()

                viewBinding.searchView.setQuery("", false)
            } else {
                viewBinding.searchView.setQuery("", false)
            }
        } else {
            viewBinding.searchView.clearFocus()

            communicationModel.goHomeEvent.postValue(NavigationUserEvents.GoToHomeFromSearch)
        }
    }

    /**
     * The list is always scrolled to the top once the adapter has applied each new result list.
     */
    private fun onSearchListUpdate(searchedItemsList: List<Any>) {
        Timber.i("searchedItemsList size ----> ${searchedItemsList.size}")

        searchListAdapter.submitList(searchedItemsList) {
            viewBinding.searchResultsFoundResults.searchResultsRecyclerView.scrollToPosition(0)
        }
    }

    /**
     * The fragment fields are filled before openCategory runs, because openCategory reads them as
     * its navigation arguments.
     */
    private fun onViewEvent(viewEvent: CategoryListViewEvent) {
        when (viewEvent) {
            is CategoryListViewEvent.OpenWallpaperCategory -> {
                id = viewEvent.category.category.id
                name = viewEvent.category.catName.catName.toString()
                numberOfWllp = viewEvent.category.category.number_of_wallpapers
                categoryImageUrl = viewEvent.category.category.image_url
                headerCategoryBacgroundColor = viewEvent.category.category.category_color

                openCategory()
            }
        }
    }

    private fun openCategory() {
        findNavController().navigate(
            WllpSearchFragmentDirections.actionSearchFragmentWllpToWallpapersFragment2(
                id,
                name,
                numberOfWllp,
                categoryImageUrl,
                headerCategoryBacgroundColor
            )
        )
    }

    /**
     * Drops focus to hide the keyboard and asks the shared model to go to the home root, not plain
     * home as the back handler does.
     */
    fun GoToCategoryTab() {
        Timber.i("moj_tag GoToCategoryTab")

        // Hide keyboard
        viewBinding.searchView.clearFocus()

        communicationModel.goHomeEvent.postValue(NavigationUserEvents.GoToHomeRootFromSearch)
    }

    /**
     * Does nothing when no view has focus or when the input method service is not an
     * InputMethodManager.
     */
    fun HideKeyboard() {
        val view = requireActivity().currentFocus
        if (view != null) {
            val imm = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
            imm?.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }
}
