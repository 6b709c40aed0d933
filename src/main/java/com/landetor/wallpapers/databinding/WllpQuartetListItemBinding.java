/*
 * Binds one list item that shows four wallpaper images side by side inside a wrapper. Two bindable
 * variables feed it, a WallpaperQuartet holding the item's data and the search view model. The
 * concrete subclass stores them. The static inflate overloads create the item with the quartet
 * layout id, with or without a parent, and fall back to the default component when none is given.
 * bind reuses a view tree already inflated from that layout.
 */
package com.landetor.wallpapers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.landetor.wallpapers.R;
import com.landetor.wallpapers.ui.adapter.WallpaperQuartet;
import com.landetor.wallpapers.ui.viewmodels.SearchViewModel;

public abstract class WllpQuartetListItemBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout itemWrapper;

  @NonNull
  public final ImageView wllpImg1;

  @NonNull
  public final ImageView wllpImg2;

  @NonNull
  public final ImageView wllpImg3;

  @NonNull
  public final ImageView wllpImg4;

  @Bindable
  protected SearchViewModel mViewModel;

  @Bindable
  protected WallpaperQuartet mWllpQuartet;

  /**
   * The four images are passed positionally, and all share a type, so swapping them would compile
   * but reorder the slots.
   */
  protected WllpQuartetListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout itemWrapper, ImageView wllpImg1, ImageView wllpImg2, ImageView wllpImg3,
      ImageView wllpImg4) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemWrapper = itemWrapper;
    this.wllpImg1 = wllpImg1;
    this.wllpImg2 = wllpImg2;
    this.wllpImg3 = wllpImg3;
    this.wllpImg4 = wllpImg4;
  }

  public abstract void setViewModel(@Nullable SearchViewModel viewModel);

  @Nullable
  public SearchViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setWllpQuartet(@Nullable WallpaperQuartet wllpQuartet);

  @Nullable
  public WallpaperQuartet getWllpQuartet() {
    return mWllpQuartet;
  }

  @NonNull
  public static WllpQuartetListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When used from a list adapter, passing the parent with attachToRoot false gives correct
    // layout params without adding the view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WllpQuartetListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Forwards the caller's component; the three-argument overload passes the default.
    return ViewDataBinding.<WllpQuartetListItemBinding>inflateInternal(inflater, R.layout.wllp_quartet_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static WllpQuartetListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WllpQuartetListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is supplied, so the root has no layout params from a container.
    return ViewDataBinding.<WllpQuartetListItemBinding>inflateInternal(inflater, R.layout.wllp_quartet_list_item, null, false, component);
  }

  public static WllpQuartetListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WllpQuartetListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Cast of the superclass's lookup; a view from another layout fails here.
    return (WllpQuartetListItemBinding)bind(component, view, R.layout.wllp_quartet_list_item);
  }
}
