/*
 * Four singleton states, one per visible part of the screen, so a when over them can cover every
 * case without an else branch.
 */
package com.landetor.common.ui.viewstate

/**
 * Which part of a search screen is shown: before any query, for an empty query, with no result or
 * with results.
 */
sealed class SearchResultsViewState {
    object InitialState : SearchResultsViewState()
    object EmptyQueryState : SearchResultsViewState()
    object NoResultsState : SearchResultsViewState()
    object FoundResultsState : SearchResultsViewState()
}
