/*
 * Binds the wllp_trio_list_item layout: a ConstraintLayout wrapper with three ImageViews, exposed
 * as final fields. Two bindable inputs drive the layout's expressions: a WallpaperTrio and a
 * WallpaperInterfaces.WallpaperListItem. Instances come from inflate, optionally under a parent,
 * or from bind on existing views. Both routes end in ViewDataBinding with the default or an
 * explicit component. The two setters are abstract and independent, so a caller that needs both
 * must set both before the values are read.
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
import com.landetor.wallpapers.ui.adapter.WallpaperTrio;
import com.landetor.wallpapers.ui.interfaces.WallpaperInterfaces;

public abstract class WllpTrioListItemBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout itemWrapper;

  @NonNull
  public final ImageView wllpImg1;

  @NonNull
  public final ImageView wllpImg2;

  @NonNull
  public final ImageView wllpImg3;

  /**
   * Null until set; getViewModel returns whatever is currently stored, including null.
   */
  @Bindable
  protected WallpaperInterfaces.WallpaperListItem mViewModel;

  /**
   * The second bindable input. It is separate from mViewModel, so one can be present while the
   * other is still null.
   */
  @Bindable
  protected WallpaperTrio mWllpTrio;

  /**
   * The wrapper and the three image views are captured once, in the order given, and never
   * reassigned.
   */
  protected WllpTrioListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout itemWrapper, ImageView wllpImg1, ImageView wllpImg2, ImageView wllpImg3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemWrapper = itemWrapper;
    this.wllpImg1 = wllpImg1;
    this.wllpImg2 = wllpImg2;
    this.wllpImg3 = wllpImg3;
  }

  public abstract void setViewModel(@Nullable WallpaperInterfaces.WallpaperListItem viewModel);

  @Nullable
  public WallpaperInterfaces.WallpaperListItem getViewModel() {
    return mViewModel;
  }

  /**
   * Abstract. A concrete subclass supplies storage for the trio.
   */
  public abstract void setWllpTrio(@Nullable WallpaperTrio wllpTrio);

  @Nullable
  public WallpaperTrio getWllpTrio() {
    return mWllpTrio;
  }

  @NonNull
  public static WllpTrioListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is filled in here, and the deprecated overload does the inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WllpTrioListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, the inflated view takes root's layout parameters but is not
    // added to it.
    return ViewDataBinding.<WllpTrioListItemBinding>inflateInternal(inflater, R.layout.wllp_trio_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static WllpTrioListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WllpTrioListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent, the view has no layout parameters from one.
    return ViewDataBinding.<WllpTrioListItemBinding>inflateInternal(inflater, R.layout.wllp_trio_list_item, null, false, component);
  }

  public static WllpTrioListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WllpTrioListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast requires a view inflated from wllp_trio_list_item.
    return (WllpTrioListItemBinding)bind(component, view, R.layout.wllp_trio_list_item);
  }
}
