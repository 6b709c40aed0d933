/*
 * Wraps the fragment_search layout as typed fields: a SearchView, a title TextView and four
 * included state bindings. The four states are initial, empty query, found results and no results.
 * Bindable SearchFragment and SearchViewModel variables are held alongside them. The static
 * inflate and bind overloads resolve R.layout.fragment_search through ViewDataBinding, using
 * DataBindingUtil's default component when none is passed. The getters read mFragment and
 * mViewModel, and a concrete subclass supplies both setters.
 */
package com.landetor.ringtones.databinding;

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

import com.landetor.ringtones.R;
import com.landetor.ringtones.ui.fragments.SearchFragment;
import com.landetor.ringtones.ui.viewmodels.SearchViewModel;

public abstract class FragmentSearchBinding extends ViewDataBinding {
  /**
   * Each of the four result states is an included layout held as its own binding, so its inner
   * views are reached through that object.
   */
  @NonNull
  public final SearchResultsEmptyQueryStateBinding searchResultsEmptyQuery;

  @NonNull
  public final SearchResultsFoundResultsStateBinding searchResultsFoundResults;

  @NonNull
  public final SearchResultsInitialStateBinding searchResultsInitial;

  @NonNull
  public final SearchResultsNoResultsStateBinding searchResultsNoResults;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final TextView titleSearch;

  /**
   * Null until assigned, so getFragment returns null before any setter runs.
   */
  @Bindable
  protected SearchFragment mFragment;

  @Bindable
  protected SearchViewModel mViewModel;

  /**
   * References are kept exactly as passed. Several parameters share a type, so a subclass must
   * supply them in this order or the wrong views end up in the fields.
   */
  protected FragmentSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SearchResultsEmptyQueryStateBinding searchResultsEmptyQuery,
      SearchResultsFoundResultsStateBinding searchResultsFoundResults,
      SearchResultsInitialStateBinding searchResultsInitial,
      SearchResultsNoResultsStateBinding searchResultsNoResults, SearchView searchView,
      TextView titleSearch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.searchResultsEmptyQuery = searchResultsEmptyQuery;
    this.searchResultsFoundResults = searchResultsFoundResults;
    this.searchResultsInitial = searchResultsInitial;
    this.searchResultsNoResults = searchResultsNoResults;
    this.searchView = searchView;
    this.titleSearch = titleSearch;
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the library's default binding component to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is true, the inflated tree is added to root; otherwise root only supplies
    // layout parameters.
    return ViewDataBinding.<FragmentSearchBinding>inflateInternal(inflater, R.layout.fragment_search, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, so the caller attaches the result.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSearchBinding>inflateInternal(inflater, R.layout.fragment_search, null, false, component);
  }

  public static FragmentSearchBinding bind(@NonNull View view) {
    // Wraps a view already inflated from fragment_search rather than inflating again.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static FragmentSearchBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because ViewDataBinding.bind returns the base binding type for the layout
    // id.
    return (FragmentSearchBinding)bind(component, view, R.layout.fragment_search);
  }

  @Nullable
  public SearchFragment getFragment() {
    return mFragment;
  }

  @Nullable
  public SearchViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Abstract; the subclass decides how the fragment reaches mFragment.
   */
  public abstract void setFragment(@Nullable SearchFragment fragment);

  public abstract void setViewModel(@Nullable SearchViewModel viewModel);
}
