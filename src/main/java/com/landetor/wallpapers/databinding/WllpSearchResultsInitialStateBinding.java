/*
 * Binds the wllp_search_results_initial_state layout, exposing two TextViews and a categories
 * RecyclerView. It also carries two bindable values for the layout's expressions: the hosting
 * WllpSearchFragment and a SearchResultsViewState. Callers create it through inflate, or attach it
 * to existing views through bind. Either way the work ends in ViewDataBinding, with the default or
 * an explicit component. The two setters are independent, and this class enforces no order between
 * them.
 */
package com.landetor.wallpapers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.landetor.common.ui.viewstate.SearchResultsViewState;
import com.landetor.wallpapers.R;
import com.landetor.wallpapers.ui.fragments.WllpSearchFragment;

public abstract class WllpSearchResultsInitialStateBinding extends ViewDataBinding {
  @NonNull
  public final TextView browseAllLabel;

  @NonNull
  public final TextView categoriesLabel;

  @NonNull
  public final RecyclerView mpCategoriesRecyclerView;

  /**
   * Lets layout expressions reach the fragment instance. It is null until set, and getFragment
   * returns that null unchanged.
   */
  @Bindable
  protected WllpSearchFragment mFragment;

  /**
   * Holds the second bindable input, which is also null until set. Expressions that read both
   * fields can see one set and the other still null.
   */
  @Bindable
  protected SearchResultsViewState mViewState;

  /**
   * The three views are stored once here and never replaced, so they stay tied to the root that
   * was inflated or bound.
   */
  protected WllpSearchResultsInitialStateBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView browseAllLabel, TextView categoriesLabel,
      RecyclerView mpCategoriesRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.browseAllLabel = browseAllLabel;
    this.categoriesLabel = categoriesLabel;
    this.mpCategoriesRecyclerView = mpCategoriesRecyclerView;
  }

  /**
   * Abstract. A concrete subclass stores the fragment; nothing here checks that the fragment is
   * attached.
   */
  public abstract void setFragment(@Nullable WllpSearchFragment fragment);

  @Nullable
  public WllpSearchFragment getFragment() {
    return mFragment;
  }

  public abstract void setViewState(@Nullable SearchResultsViewState viewState);

  @Nullable
  public SearchResultsViewState getViewState() {
    return mViewState;
  }

  @NonNull
  public static WllpSearchResultsInitialStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component and defers to the deprecated overload, which performs the
    // inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WllpSearchResultsInitialStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only provides layout parameters and the view is not added to
    // it.
    return ViewDataBinding.<WllpSearchResultsInitialStateBinding>inflateInternal(inflater, R.layout.wllp_search_results_initial_state, root, attachToRoot, component);
  }

  @NonNull
  public static WllpSearchResultsInitialStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WllpSearchResultsInitialStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is supplied, so the returned view stands alone until the caller adds it somewhere.
    return ViewDataBinding.<WllpSearchResultsInitialStateBinding>inflateInternal(inflater, R.layout.wllp_search_results_initial_state, null, false, component);
  }

  public static WllpSearchResultsInitialStateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WllpSearchResultsInitialStateBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only for a view inflated from this layout.
    return (WllpSearchResultsInitialStateBinding)bind(component, view, R.layout.wllp_search_results_initial_state);
  }
}
