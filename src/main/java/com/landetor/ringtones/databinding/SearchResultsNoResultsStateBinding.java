/*
 * Binds the search screen's no-results layout to a SearchResultsViewState and exposes its image
 * view and its title and subtitle text views as final fields. Each inflate or bind overload ends
 * in one of two ViewDataBinding calls, both pinned to R.layout.search_results_no_results_state:
 * inflateInternal creates a fresh view tree, and bind wraps a tree that already exists. The
 * overloads without a component argument pass DataBindingUtil.getDefaultComponent(), so callers
 * never have to supply one. setViewState is abstract, so a concrete subclass decides how a new
 * state reaches the views.
 */
package com.landetor.ringtones.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.landetor.common.ui.viewstate.SearchResultsViewState;
import com.landetor.ringtones.R;

public abstract class SearchResultsNoResultsStateBinding extends ViewDataBinding {
  @NonNull
  public final ImageView searchImg;

  @NonNull
  public final TextView searchSubtitle;

  @NonNull
  public final TextView searchTitle;

  @Bindable
  protected SearchResultsViewState mViewState;

  protected SearchResultsNoResultsStateBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView searchImg, TextView searchSubtitle, TextView searchTitle) {
    // The superclass takes the binding component, the root view and the number of observed local
    // fields first. The three view references are then stored once, so callers reach them without
    // id lookups.
    super(_bindingComponent, _root, _localFieldCount);
    this.searchImg = searchImg;
    this.searchSubtitle = searchSubtitle;
    this.searchTitle = searchTitle;
  }

  public abstract void setViewState(@Nullable SearchResultsViewState viewState);

  @Nullable
  public SearchResultsViewState getViewState() {
    return mViewState;
  }

  @NonNull
  public static SearchResultsNoResultsStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchResultsNoResultsStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout through data binding. root supplies layout parameters and, only when
    // attachToRoot is true, also becomes the parent.
    return ViewDataBinding.<SearchResultsNoResultsStateBinding>inflateInternal(inflater, R.layout.search_results_no_results_state, root, attachToRoot, component);
  }

  @NonNull
  public static SearchResultsNoResultsStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchResultsNoResultsStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the returned root is detached and has no parent layout parameters
    // until it is added somewhere.
    return ViewDataBinding.<SearchResultsNoResultsStateBinding>inflateInternal(inflater, R.layout.search_results_no_results_state, null, false, component);
  }

  @NonNull
  public static SearchResultsNoResultsStateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @Nullable
  public static SearchResultsNoResultsStateBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Unlike the inflate overloads, this one is marked Nullable. The cast assumes that view was
    // inflated from this same layout.
    return (SearchResultsNoResultsStateBinding)bind(component, view, R.layout.search_results_no_results_state);
  }
}
