/*
 * Binds the wllp_search_results_no_results_state layout, exposing its image and the title and
 * subtitle TextViews. It holds one bindable SearchResultsViewState for the layout's expressions.
 * Callers either inflate the layout or bind existing views, and each route passes through
 * ViewDataBinding with the default or an explicit binding component. setViewState is abstract, so
 * a concrete subclass supplies its behaviour.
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

public abstract class WllpSearchResultsNoResultsStateBinding extends ViewDataBinding {
  @NonNull
  public final ImageView searchImg;

  @NonNull
  public final TextView searchSubtitle;

  @NonNull
  public final TextView searchTitle;

  @Bindable
  protected SearchResultsViewState mViewState;

  /**
   * The view references are final and assigned once from the inflated tree.
   */
  protected WllpSearchResultsNoResultsStateBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView searchImg, TextView searchSubtitle, TextView searchTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.searchImg = searchImg;
    this.searchSubtitle = searchSubtitle;
    this.searchTitle = searchTitle;
  }

  /**
   * Any subclass must store the value so that getViewState can read it back.
   */
  public abstract void setViewState(@Nullable SearchResultsViewState viewState);

  @Nullable
  public SearchResultsViewState getViewState() {
    return mViewState;
  }

  @NonNull
  public static WllpSearchResultsNoResultsStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component stands in for the one the deprecated overload requires.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WllpSearchResultsNoResultsStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated view is added to root. If it is false, root only
    // shapes the layout parameters.
    return ViewDataBinding.<WllpSearchResultsNoResultsStateBinding>inflateInternal(inflater, R.layout.wllp_search_results_no_results_state, root, attachToRoot, component);
  }

  @NonNull
  public static WllpSearchResultsNoResultsStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WllpSearchResultsNoResultsStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the view is detached until the caller places it.
    return ViewDataBinding.<WllpSearchResultsNoResultsStateBinding>inflateInternal(inflater, R.layout.wllp_search_results_no_results_state, null, false, component);
  }

  public static WllpSearchResultsNoResultsStateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WllpSearchResultsNoResultsStateBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Valid only for a view from this layout; any other layout does not yield this type.
    return (WllpSearchResultsNoResultsStateBinding)bind(component, view, R.layout.wllp_search_results_no_results_state);
  }
}
