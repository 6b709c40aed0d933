/*
 * Gives the favorites fragment typed access to its views and two bindable variables, the hosting
 * fragment and the favorites view model. The screen is made of two included layouts, one for an
 * empty favorites list and one for the wallpapers list, plus a plain view. These are handed to the
 * constructor by the concrete subclass. Static inflate overloads all reach inflateInternal with
 * the favorites layout id, defaulting the binding component when none is given, while bind wraps
 * an already inflated tree. Setting either variable is left to the subclass, and the getters only
 * read the stored fields.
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

import com.landetor.wallpapers.R;
import com.landetor.wallpapers.ui.fragments.WllpFavoritesFragment;
import com.landetor.wallpapers.ui.viewmodels.WallpapersFavoritesViewModel;

public abstract class WllpFragmentFavoritesBinding extends ViewDataBinding {
  /**
   * Binding of the included layout for the empty favorites state; its views are reached through
   * this nested binding, not directly.
   */
  @NonNull
  public final ViewWallpaperFavoriteListEmptyBinding includeListFavoritesEmpty;

  /**
   * Binding of the included wallpapers list layout, kept next to the empty state binding.
   */
  @NonNull
  public final ViewWallpapersListBinding includeWallpapersList;

  @NonNull
  public final View view;

  @Bindable
  protected WllpFavoritesFragment mFragment;

  @Bindable
  protected WallpapersFavoritesViewModel mViewModel;

  /**
   * Arguments arrive in the same order the subclass extracts them from the inflated views; the
   * local field count goes straight to the superclass.
   */
  protected WllpFragmentFavoritesBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ViewWallpaperFavoriteListEmptyBinding includeListFavoritesEmpty,
      ViewWallpapersListBinding includeWallpapersList, View view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeListFavoritesEmpty = includeListFavoritesEmpty;
    this.includeWallpapersList = includeWallpapersList;
    this.view = view;
  }

  public abstract void setFragment(@Nullable WllpFavoritesFragment fragment);

  @Nullable
  public WllpFavoritesFragment getFragment() {
    return mFragment;
  }

  public abstract void setViewModel(@Nullable WallpapersFavoritesViewModel viewModel);

  @Nullable
  public WallpapersFavoritesViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static WllpFragmentFavoritesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WllpFragmentFavoritesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<WllpFragmentFavoritesBinding>inflateInternal(inflater, R.layout.wllp_fragment_favorites, root, attachToRoot, component);
  }

  @NonNull
  public static WllpFragmentFavoritesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WllpFragmentFavoritesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is supplied, so the caller must attach the returned root itself.
    return ViewDataBinding.<WllpFragmentFavoritesBinding>inflateInternal(inflater, R.layout.wllp_fragment_favorites, null, false, component);
  }

  public static WllpFragmentFavoritesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WllpFragmentFavoritesBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns whatever binding the superclass finds for this layout id; the cast fails if the view
    // came from another layout.
    return (WllpFragmentFavoritesBinding)bind(component, view, R.layout.wllp_fragment_favorites);
  }
}
