package com.landetor.wallpapers.ui.viewmodels

import com.landetor.common.ui.viewstate.SearchResultsViewState
import com.landetor.core.database.await
import com.landetor.core.database.wallpapers.entity.Wallpaper
import com.landetor.core.database.wallpapers.entity.WallpaperCategory
import com.landetor.core.database.wallpapers.entity.WallpaperCategoryName
import com.landetor.core.di.hilt.databases.WallpapersDatabaseModule
import com.landetor.wallpapers.ui.adapter.WallpaperQuartet
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The wallpaper list and search view models on a real Room database. */
@RunWith(RobolectricTestRunner::class)
class WallpaperListViewModelsTest {
    private val context = RuntimeEnvironment.getApplication()
    private val module = WallpapersDatabaseModule()
    private val database = module.provideWallpapersDatabase(context)
    private val repository = module.provideWallpapersRepository(context, module.provideWallpaperCategoryDao(database))

    @Before
    fun fill() = runBlocking {
        repository.insertAllData(
            arrayListOf(WallpaperCategory("c1", "img1", category_color = "#111111", sorting_order = 1)),
            arrayListOf(WallpaperCategoryName("en", "c1", "Sea")),
            (1..5).mapTo(ArrayList()) { Wallpaper("w$it", "c1", "Sea $it", sorting_order = it) })
    }

    @After
    fun close() = database.close()

    @Test
    fun favouriteToggleFromTheGridAddsThenRemovesTheWallpaper() {
        val viewModel = WallpapersViewModel().apply { wallpapersRepository = repository }
        val w3 = viewModel.getWallpapersByCategoryId("c1").await { it?.size == 5 }!!.first { it.wallpaper.id == "w3" }

        viewModel.updateFavoriteStateWallpaper(w3)
        val listed = repository.getFavorites().await { it?.size == 1 }!!
        assertEquals("w3", listed.single().wallpaper.id)

        viewModel.updateFavoriteStateWallpaper(listed.single())
        repository.getFavorites().await { it?.isEmpty() == true }
    }

    @Test
    fun searchGivesTitleAndQuartetsOrNoResultsOrEmptyQuery() {
        val viewModel = SearchViewModel().apply { wallpapersRepository = repository; this.context = this@WallpaperListViewModelsTest.context }

        viewModel.UpdateWithUserQueryText("sea", context)
        assertEquals(SearchResultsViewState.FoundResultsState,
            viewModel.searchResultsViewState.await { it == SearchResultsViewState.FoundResultsState })
        val items = viewModel.searchedItemsList.value!!
        assertEquals(context.getString(com.landetor.core.R.string.title_wallpapers), items[0])
        assertEquals(listOf(4, 1), items.drop(1).map { q -> (q as WallpaperQuartet).let { listOfNotNull(it.wllp1, it.wllp2, it.wllp3, it.wllp4).size } })
        assertEquals("sea", viewModel.lastSearchTerm)

        viewModel.UpdateWithUserQueryText("desert", context)
        viewModel.searchResultsViewState.await { it == SearchResultsViewState.NoResultsState }

        viewModel.UpdateWithUserQueryText("", context)
        viewModel.searchResultsViewState.await { it == SearchResultsViewState.EmptyQueryState }
        assertEquals("desert", viewModel.lastSearchTerm)
    }
}
