/*
 * Typed handle for fragment_favorites, exposing two included layouts, one for the favorites list
 * and one for the empty case, and a bindable FavoritesViewModel. The static factories inflate or
 * bind with R.layout.fragment_favorites through the data binding runtime. The concrete subclass
 * then feeds the view model's state to both includes.
 */
package com.landetor.ringtones.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.landetor.ringtones.R;

public abstract class FragmentFavoritesBinding extends ViewDataBinding {
  /**
   * Binding of the included list layout; it receives the same view state object as the other
   * include on every bind pass.
   */
  @NonNull
  public final ViewFavoritesListBinding includeListFavorites;

  /**
   * Binding of the second include, built the same way from its included view and fed the same
   * state.
   */
  @NonNull
  public final ViewFavoriteListEmptyBinding includeListFavoritesEmpty;

  @Bindable
  protected com.landetor.ringtones.ui.viewmodels.FavoritesViewModel mViewModel;

  /**
   * Both includes arrive already wrapped in their own bindings, in the order the subclass passes
   * them.
   */
  protected FragmentFavoritesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewFavoritesListBinding includeListFavorites,
      ViewFavoriteListEmptyBinding includeListFavoritesEmpty) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeListFavorites = includeListFavorites;
    this.includeListFavoritesEmpty = includeListFavoritesEmpty;
  }

  /**
   * Left to the subclass so storing the value also marks the binding dirty and schedules a rebind.
   */
  public abstract void setViewModel(@Nullable com.landetor.ringtones.ui.viewmodels.FavoritesViewModel viewModel);

  @Nullable
  public com.landetor.ringtones.ui.viewmodels.FavoritesViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default binding component; with attachToRoot false the parent only supplies layout
   * parameters.
   */
  @NonNull
  public static FragmentFavoritesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFavoritesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentFavoritesBinding>inflateInternal(inflater, R.layout.fragment_favorites, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and attachToRoot false, so the caller attaches the root later.
   */
  @NonNull
  public static FragmentFavoritesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFavoritesBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentFavoritesBinding>inflateInternal(inflater, R.layout.fragment_favorites, null, false, component);
  }

  /**
   * Wraps a view already inflated from fragment_favorites and casts the runtime's result to this
   * type.
   */
  public static FragmentFavoritesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFavoritesBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentFavoritesBinding)bind(component, view, R.layout.fragment_favorites);
  }
}
