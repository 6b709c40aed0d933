/*
 * Gives typed access to the fragment_wallpapers layout: an included wallpapers list binding, two
 * ConstraintLayouts, and three bindable variables, which are an image url string, the
 * WallpapersFragment and a WallpapersViewModel. Callers get an instance from the inflate or bind
 * factories, all of which resolve to the fragment_wallpapers layout id. They then supply the
 * variables through the abstract setters that a concrete subclass implements. Each getter returns
 * the matching protected field, so it yields null until its setter has run.
 */
package com.landetor.wallpapers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.landetor.wallpapers.R;
import com.landetor.wallpapers.ui.fragments.WallpapersFragment;
import com.landetor.wallpapers.ui.viewmodels.WallpapersViewModel;

public abstract class FragmentWallpapersBinding extends ViewDataBinding {
  /**
   * Held as the included layout's own binding rather than as a raw View, so its views and
   * variables are reached through this object.
   */
  @NonNull
  public final ViewWallpapersListBinding includeWallpapersList;

  @NonNull
  public final ConstraintLayout mlHeader;

  @NonNull
  public final ConstraintLayout motionLayout;

  @Bindable
  protected String mImageUrl;

  @Bindable
  protected WallpapersFragment mFragment;

  @Bindable
  protected WallpapersViewModel mViewModel;

  /**
   * Arguments are matched by position. mlHeader and motionLayout share a type, so passing them in
   * swapped order would still compile but would leave each field pointing at the other view.
   */
  protected FragmentWallpapersBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewWallpapersListBinding includeWallpapersList, ConstraintLayout mlHeader,
      ConstraintLayout motionLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeWallpapersList = includeWallpapersList;
    this.mlHeader = mlHeader;
    this.motionLayout = motionLayout;
  }

  public abstract void setImageUrl(@Nullable String imageUrl);

  @Nullable
  public String getImageUrl() {
    return mImageUrl;
  }

  public abstract void setFragment(@Nullable WallpapersFragment fragment);

  @Nullable
  public WallpapersFragment getFragment() {
    return mFragment;
  }

  public abstract void setViewModel(@Nullable WallpapersViewModel viewModel);

  @Nullable
  public WallpapersViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentWallpapersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component from DataBindingUtil, so callers do not need the deprecated
    // overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWallpapersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentWallpapersBinding>inflateInternal(inflater, R.layout.fragment_wallpapers, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentWallpapersBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the layout detached, with a null parent and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWallpapersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentWallpapersBinding>inflateInternal(inflater, R.layout.fragment_wallpapers, null, false, component);
  }

  @NonNull
  public static FragmentWallpapersBinding bind(@NonNull View view) {
    // Binds a view that is already inflated rather than inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWallpapersBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from fragment_wallpapers.
    return (FragmentWallpapersBinding)bind(component, view, R.layout.fragment_wallpapers);
  }
}
