/*
 * Binds the search screen's empty-query state: an image with a title and a subtitle, driven by a
 * bindable SearchResultsViewState. The view state type comes from the common UI module, so the
 * search fragment can drive this state layout and its sibling state layouts from the same model.
 * The concrete subclass stores the state and updates the views. The static factories inflate the
 * empty-query layout id, with or without a parent, and use the default component when none is
 * passed. bind wraps a tree already inflated from that layout.
 */
package com.landetor.wallpapers.databinding;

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
import com.landetor.wallpapers.R;

public abstract class WllpSearchResultsEmptyQueryStateBinding extends ViewDataBinding {
  @NonNull
  public final ImageView searchImg;

  @NonNull
  public final TextView searchSubtitle;

  @NonNull
  public final TextView searchTitle;

  @Bindable
  protected SearchResultsViewState mViewState;

  /**
   * The views come positionally after the local field count, and the two TextViews share a type,
   * so the argument order decides which is which.
   */
  protected WllpSearchResultsEmptyQueryStateBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView searchImg, TextView searchSubtitle, TextView searchTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.searchImg = searchImg;
    this.searchSubtitle = searchSubtitle;
    this.searchTitle = searchTitle;
  }

  /**
   * Abstract so the subclass can record the state and trigger a rebind.
   */
  public abstract void setViewState(@Nullable SearchResultsViewState viewState);

  @Nullable
  public SearchResultsViewState getViewState() {
    return mViewState;
  }

  @NonNull
  public static WllpSearchResultsEmptyQueryStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WllpSearchResultsEmptyQueryStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The caller's component is passed straight through to inflateInternal.
    return ViewDataBinding.<WllpSearchResultsEmptyQueryStateBinding>inflateInternal(inflater, R.layout.wllp_search_results_empty_query_state, root, attachToRoot, component);
  }

  @NonNull
  public static WllpSearchResultsEmptyQueryStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WllpSearchResultsEmptyQueryStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent, so the root comes back detached and without container layout params.
    return ViewDataBinding.<WllpSearchResultsEmptyQueryStateBinding>inflateInternal(inflater, R.layout.wllp_search_results_empty_query_state, null, false, component);
  }

  public static WllpSearchResultsEmptyQueryStateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WllpSearchResultsEmptyQueryStateBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the superclass's lookup for this layout id; a view from another layout fails here.
    return (WllpSearchResultsEmptyQueryStateBinding)bind(component, view, R.layout.wllp_search_results_empty_query_state);
  }
}
