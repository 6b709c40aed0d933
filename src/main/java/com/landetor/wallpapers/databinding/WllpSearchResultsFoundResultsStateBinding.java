/*
 * Gives typed access to the wllp_search_results_found_results_state layout: its RecyclerView is
 * exposed as a final field, and one bindable SearchResultsViewState feeds the layout's
 * expressions. An instance comes either from an inflate overload, which creates the views, or from
 * bind, which wraps views that already exist. Each path ends in ViewDataBinding, with the default
 * binding component or one passed in. Once the binding exists, setViewState supplies the state.
 */
package com.landetor.wallpapers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.landetor.common.ui.viewstate.SearchResultsViewState;
import com.landetor.wallpapers.R;

public abstract class WllpSearchResultsFoundResultsStateBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView searchResultsRecyclerView;

  @Bindable
  protected SearchResultsViewState mViewState;

  /**
   * The field count is handed straight to ViewDataBinding. The RecyclerView arrives already
   * located in the inflated tree and is fixed for the binding's lifetime.
   */
  protected WllpSearchResultsFoundResultsStateBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView searchResultsRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.searchResultsRecyclerView = searchResultsRecyclerView;
  }

  /**
   * Abstract, so a concrete subclass decides how the new state is stored and applied.
   */
  public abstract void setViewState(@Nullable SearchResultsViewState viewState);

  @Nullable
  public SearchResultsViewState getViewState() {
    return mViewState;
  }

  @NonNull
  public static WllpSearchResultsFoundResultsStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component and delegates to the four-argument overload, which does the
    // inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WllpSearchResultsFoundResultsStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<WllpSearchResultsFoundResultsStateBinding>inflateInternal(inflater, R.layout.wllp_search_results_found_results_state, root, attachToRoot, component);
  }

  @NonNull
  public static WllpSearchResultsFoundResultsStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WllpSearchResultsFoundResultsStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false returns a detached view that has no parent-derived
    // layout parameters.
    return ViewDataBinding.<WllpSearchResultsFoundResultsStateBinding>inflateInternal(inflater, R.layout.wllp_search_results_found_results_state, null, false, component);
  }

  public static WllpSearchResultsFoundResultsStateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WllpSearchResultsFoundResultsStateBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from this layout.
    return (WllpSearchResultsFoundResultsStateBinding)bind(component, view, R.layout.wllp_search_results_found_results_state);
  }
}
