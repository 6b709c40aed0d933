/*
 * Keeps one NavHostFragment per navigation graph in the same container and switches between them
 * when a tab is selected, so each tab keeps its own back stack. Hosts are found by tags based on
 * their index, created only when missing, and registered under their graph's id, and menu
 * selections are looked up in that map. showOnly attaches the chosen host and detaches the rest in
 * one synchronous transaction. Each selection change pushes the new NavController into the
 * returned LiveData.
 */
package com.landetor.common.ui.extensions

import android.content.Intent
import android.util.SparseArray
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.bottomnavigation.BottomNavigationView

/**
 * One NavHostFragment, with its own back stack, per graph in navGraphIds, all in containerId; the
 * menu item ids are the graph ids. Only the selected tab's host stays attached. The returned
 * LiveData holds the NavController of the selected tab.
 *
 * onItemSelectedOnFooter gets the id of every selected item. Reselecting a tab
 * returns it to its start destination; reselecting searchDestID also calls onSearchReclick.
 */
fun BottomNavigationView.setupWithNavController(
    navGraphIds: List<Int>,
    fragmentManager: FragmentManager,
    containerId: Int,
    intent: Intent,
    searchDestID: Int,
    onSearchReclick: () -> Unit,
    onItemSelectedOnFooter: (Int) -> Unit
): LiveData<NavController> {
    val graphIdToTag = SparseArray<String>()
    val selectedNavController = MutableLiveData<NavController>()

    navGraphIds.forEachIndexed { index, navGraphId ->
        val tag = "bottomNavigation#$index"
        val navHostFragment = obtainNavHostFragment(fragmentManager, tag, navGraphId, containerId)
        val graphId = navHostFragment.navController.graph.id
        graphIdToTag.put(graphId, tag)
        // A deep link in the starting intent selects the tab whose graph handles it.
        if (navHostFragment.navController.handleDeepLink(intent)) {
            // When several graphs handle the intent, the last one in the list wins the selection.
            selectedItemId = graphId
        }
    }

    // Before any change, selectedItemId is the menu's checked item, and it must equal one of the
    // graph ids for a host to be found.
    var selectedTag = graphIdToTag[selectedItemId]
    showOnly(fragmentManager, graphIdToTag, selectedTag)
    selectedNavController.value =
        (fragmentManager.findFragmentByTag(selectedTag) as NavHostFragment).navController

    setOnItemSelectedListener { item ->
        onItemSelectedOnFooter(item.itemId)
        // onItemSelectedOnFooter has already run at this point, even when the selection below is
        // refused.
        val newTag = graphIdToTag[item.itemId]
        // After state is saved, commitNow would throw, so returning false leaves the old item
        // checked; ids with no graph are refused too.
        if (fragmentManager.isStateSaved || newTag == null) {
            false
        } else {
            if (newTag != selectedTag) {
                showOnly(fragmentManager, graphIdToTag, newTag)
                selectedTag = newTag
                selectedNavController.value =
                    (fragmentManager.findFragmentByTag(newTag) as NavHostFragment).navController
            }
            true
        }
    }

    setOnItemReselectedListener { item ->
        if (item.itemId == searchDestID) {
            onSearchReclick()
        }
        val navController =
            (fragmentManager.findFragmentByTag(graphIdToTag[item.itemId]) as NavHostFragment).navController
        // inclusive is false, so the start destination itself stays on the stack.
        navController.popBackStack(navController.graph.startDestination, false)
    }

    return selectedNavController
}

private fun obtainNavHostFragment(
    fragmentManager: FragmentManager,
    tag: String,
    navGraphId: Int,
    containerId: Int
): NavHostFragment {
    (fragmentManager.findFragmentByTag(tag) as NavHostFragment?)?.let { return it }
    // commitNow creates the host and makes its NavController usable at once, which the caller
    // needs in order to read graph.id.
    val navHostFragment = NavHostFragment.create(navGraphId)
    fragmentManager.beginTransaction()
        .add(containerId, navHostFragment, tag)
        .commitNow()
    return navHostFragment
}

/**
 * Attaches the host tagged shownTag as primary navigation fragment and detaches the others.
 */
private fun showOnly(fragmentManager: FragmentManager, graphIdToTag: SparseArray<String>, shownTag: String) {
    val shown = fragmentManager.findFragmentByTag(shownTag)!!
    val transaction = fragmentManager.beginTransaction()
        .attach(shown)
        .setPrimaryNavigationFragment(shown)
    // Every other registered host is detached: it keeps its state and back stack while its view is
    // destroyed.
    for (i in 0 until graphIdToTag.size()) {
        val tag = graphIdToTag.valueAt(i)
        if (tag != shownTag) {
            transaction.detach(fragmentManager.findFragmentByTag(tag)!!)
        }
    }
    // Allowing reordering lets the fragment manager optimise the attach and detach operations
    // together.
    transaction.setReorderingAllowed(true).commitNow()
}
