/*
 * Exposes the fragment_wallpaer_loading layout as a ViewDataBinding with two fixed view handles, a
 * ShimmerFrameLayout and a plain View, plus one bindable WallpaperLoadingViewModel. Every static
 * inflate and bind method ends in ViewDataBinding.inflateInternal or bind with that single layout
 * id. setViewModel is left abstract for a subclass, and getViewModel returns whatever mViewModel
 * holds, which is null until a model is set.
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
import com.landetor.wallpapers.ui.viewmodels.WallpaperLoadingViewModel;
import com.facebook.shimmer.ShimmerFrameLayout;

public abstract class FragmentWallpaerLoadingBinding extends ViewDataBinding {
  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  @NonNull
  public final View view;

  @Bindable
  protected WallpaperLoadingViewModel mViewModel;

  /**
   * Both view references are set once here and never reassigned, which is why they can be non-null
   * finals; _localFieldCount is passed to ViewDataBinding unchanged.
   */
  protected FragmentWallpaerLoadingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ShimmerFrameLayout shimmerLayout, View view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.shimmerLayout = shimmerLayout;
    this.view = view;
  }

  public abstract void setViewModel(@Nullable WallpaperLoadingViewModel viewModel);

  @Nullable
  public WallpaperLoadingViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentWallpaerLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the process-wide default component from DataBindingUtil, so callers never have to
    // pass a component to the deprecated four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWallpaerLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentWallpaerLoadingBinding>inflateInternal(inflater, R.layout.fragment_wallpaer_loading, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentWallpaerLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, so the caller must add the returned root
    // view to a hierarchy itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWallpaerLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentWallpaerLoadingBinding>inflateInternal(inflater, R.layout.fragment_wallpaer_loading, null, false, component);
  }

  @NonNull
  public static FragmentWallpaerLoadingBinding bind(@NonNull View view) {
    // Wraps a view that is already inflated instead of creating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWallpaerLoadingBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from fragment_wallpaer_loading.
    return (FragmentWallpaerLoadingBinding)bind(component, view, R.layout.fragment_wallpaer_loading);
  }
}
