/*
 * Exposes the views of the storage-permission bottom sheet and three bindable variables: an
 * Activity, a PermissionsFragment and a PermissionsViewModel. The views are fourteen in all: a
 * handle, wrappers, titles, subtitles, icons and two storage buttons. Variables are passed in
 * through abstract setters that a concrete subclass implements, and the getters return the
 * protected fields. Every inflate and bind overload resolves to ViewDataBinding with
 * R.layout.wllp_bottom_sheet_permissions_items. Unless a component is passed, they use
 * DataBindingUtil's default component.
 */
package com.landetor.wallpapers.databinding;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.landetor.wallpapers.R;
import com.landetor.wallpapers.ui.fragments.PermissionsFragment;
import com.landetor.wallpapers.ui.viewmodels.PermissionsViewModel;

public abstract class WllpBottomSheetPermissionsItemsBinding extends ViewDataBinding {
  /**
   * These two storage buttons are separate fields, so callers can address each of them on its own.
   */
  @NonNull
  public final Button exStoragePermissionAllowBtnRl;

  @NonNull
  public final Button exStoragePermissionAllowedRl;

  @NonNull
  public final ConstraintLayout handle;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final ConstraintLayout linearLayout;

  @NonNull
  public final TextView permissionExStorageTitle;

  @NonNull
  public final ConstraintLayout permissionExStorageWrap;

  @NonNull
  public final ImageView permissionIconStorage;

  @NonNull
  public final TextView permissionSubtitleStorage;

  /**
   * The permissionsSubtittle and permissionsTittle fields, unlike permissionsTitle, are TextViews.
   * permissionsTitle is a ConstraintLayout, so these fields cannot be swapped for one another.
   */
  @NonNull
  public final TextView permissionsSubtittle;

  @NonNull
  public final ConstraintLayout permissionsTitle;

  @NonNull
  public final TextView permissionsTittle;

  @NonNull
  public final ConstraintLayout permissionsWrapper;

  @NonNull
  public final TextView storageTapAllowTxt;

  /**
   * The three variables start null. Each is read only through its getter and is changed only
   * through its abstract setter.
   */
  @Bindable
  protected Activity mActivity;

  @Bindable
  protected PermissionsFragment mFragment;

  @Bindable
  protected PermissionsViewModel mViewModel;

  protected WllpBottomSheetPermissionsItemsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button exStoragePermissionAllowBtnRl, Button exStoragePermissionAllowedRl,
      ConstraintLayout handle, ImageView imageView4, ConstraintLayout linearLayout,
      TextView permissionExStorageTitle, ConstraintLayout permissionExStorageWrap,
      ImageView permissionIconStorage, TextView permissionSubtitleStorage,
      TextView permissionsSubtittle, ConstraintLayout permissionsTitle, TextView permissionsTittle,
      ConstraintLayout permissionsWrapper, TextView storageTapAllowTxt) {
    // The base class is set up with the component, root and local field count before any view
    // field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    // The fourteen views are copied in constructor-argument order into final fields, which callers
    // must fill with non-null views.
    this.exStoragePermissionAllowBtnRl = exStoragePermissionAllowBtnRl;
    this.exStoragePermissionAllowedRl = exStoragePermissionAllowedRl;
    this.handle = handle;
    this.imageView4 = imageView4;
    this.linearLayout = linearLayout;
    this.permissionExStorageTitle = permissionExStorageTitle;
    this.permissionExStorageWrap = permissionExStorageWrap;
    this.permissionIconStorage = permissionIconStorage;
    this.permissionSubtitleStorage = permissionSubtitleStorage;
    this.permissionsSubtittle = permissionsSubtittle;
    this.permissionsTitle = permissionsTitle;
    this.permissionsTittle = permissionsTittle;
    this.permissionsWrapper = permissionsWrapper;
    this.storageTapAllowTxt = storageTapAllowTxt;
  }

  /**
   * Abstract and nullable, like setFragment and setViewModel; an implementation decides what a
   * null value does.
   */
  public abstract void setActivity(@Nullable Activity activity);

  @Nullable
  public Activity getActivity() {
    return mActivity;
  }

  public abstract void setFragment(@Nullable PermissionsFragment fragment);

  @Nullable
  public PermissionsFragment getFragment() {
    return mFragment;
  }

  public abstract void setViewModel(@Nullable PermissionsViewModel viewModel);

  @Nullable
  public PermissionsViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static WllpBottomSheetPermissionsItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the deprecated overload with the default component, which does the actual
    // inflation with a parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WllpBottomSheetPermissionsItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates wllp_bottom_sheet_permissions_items. With attachToRoot false, root only supplies
    // layout parameters and the returned root stays detached.
    return ViewDataBinding.<WllpBottomSheetPermissionsItemsBinding>inflateInternal(inflater, R.layout.wllp_bottom_sheet_permissions_items, root, attachToRoot, component);
  }

  @NonNull
  public static WllpBottomSheetPermissionsItemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WllpBottomSheetPermissionsItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent gives a root with no container layout parameters.
    return ViewDataBinding.<WllpBottomSheetPermissionsItemsBinding>inflateInternal(inflater, R.layout.wllp_bottom_sheet_permissions_items, null, false, component);
  }

  public static WllpBottomSheetPermissionsItemsBinding bind(@NonNull View view) {
    // Supplies the default component so that the deprecated bind does the lookup.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WllpBottomSheetPermissionsItemsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must come from wllp_bottom_sheet_permissions_items for this cast to hold.
    return (WllpBottomSheetPermissionsItemsBinding)bind(component, view, R.layout.wllp_bottom_sheet_permissions_items);
  }
}
