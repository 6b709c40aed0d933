/*
 * Gives the search fragment typed access to a search input, a title, and four included layouts.
 * Each included layout covers one search result state: initial, empty query, found results and no
 * results. Two bindable variables, the fragment and the search view model, are stored by the
 * concrete subclass and read back through the getters. Static inflate overloads all reach
 * inflateInternal with the search layout id, supplying the default binding component or a null
 * parent when not given. bind wraps an already inflated tree. The nested state bindings let
 * callers reach each state's views without looking them up by id.
 */
package com.landetor.wallpapers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.landetor.wallpapers.R;
import com.landetor.wallpapers.ui.fragments.WllpSearchFragment;
import com.landetor.wallpapers.ui.viewmodels.SearchViewModel;

public abstract class WllpFragmentSearchBinding extends ViewDataBinding {
  @NonNull
  public final WllpSearchResultsEmptyQueryStateBinding searchResultsEmptyQuery;

  @NonNull
  public final WllpSearchResultsFoundResultsStateBinding searchResultsFoundResults;

  @NonNull
  public final WllpSearchResultsInitialStateBinding searchResultsInitial;

  @NonNull
  public final WllpSearchResultsNoResultsStateBinding searchResultsNoResults;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final TextView wlpTitleSearch;

  @Bindable
  protected WllpSearchFragment mFragment;

  @Bindable
  protected SearchViewModel mViewModel;

  /**
   * The four state bindings come first, in the order the subclass builds them, then the plain
   * views.
   */
  protected WllpFragmentSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      WllpSearchResultsEmptyQueryStateBinding searchResultsEmptyQuery,
      WllpSearchResultsFoundResultsStateBinding searchResultsFoundResults,
      WllpSearchResultsInitialStateBinding searchResultsInitial,
      WllpSearchResultsNoResultsStateBinding searchResultsNoResults, SearchView searchView,
      TextView wlpTitleSearch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.searchResultsEmptyQuery = searchResultsEmptyQuery;
    this.searchResultsFoundResults = searchResultsFoundResults;
    this.searchResultsInitial = searchResultsInitial;
    this.searchResultsNoResults = searchResultsNoResults;
    this.searchView = searchView;
    this.wlpTitleSearch = wlpTitleSearch;
  }

  public abstract void setFragment(@Nullable WllpSearchFragment fragment);

  @Nullable
  public WllpSearchFragment getFragment() {
    return mFragment;
  }

  public abstract void setViewModel(@Nullable SearchViewModel viewModel);

  @Nullable
  public SearchViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static WllpFragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WllpFragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Forwards the caller's component; the three-argument overload supplies the default.
    return ViewDataBinding.<WllpFragmentSearchBinding>inflateInternal(inflater, R.layout.wllp_fragment_search, root, attachToRoot, component);
  }

  @NonNull
  public static WllpFragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WllpFragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Returns the root detached; attaching it is left to the caller.
    return ViewDataBinding.<WllpFragmentSearchBinding>inflateInternal(inflater, R.layout.wllp_fragment_search, null, false, component);
  }

  public static WllpFragmentSearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WllpFragmentSearchBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the superclass's lookup for the search layout id, so only a view from that layout is
    // accepted.
    return (WllpFragmentSearchBinding)bind(component, view, R.layout.wllp_fragment_search);
  }
}
