/*
 * Abstract binding for the permissions bottom sheet. It holds the layout's thirteen views as final
 * fields and three nullable variables (activity, fragment, view model), which
 * BottomSheetPermissionsItemsBindingImpl sets and reacts to. Static factories inflate the layout
 * or bind an already inflated view. Every factory ends in the data-binding library, which picks
 * the concrete class through DataBinderMapperImpl by the root's tag.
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

/**
 * Views are fixed at construction. Only the three variables change afterwards, and only through
 * the abstract setters, so the subclass can mark itself dirty and rebind.
 */
public abstract class BottomSheetPermissionsItemsBinding extends ViewDataBinding {
  /**
   * All view fields are non-null and final, filled once by the constructor from the views the
   * subclass finds by id.
   */
  @NonNull
  public final android.widget.Button contactPermissionAllowBtnRl;

  @NonNull
  public final android.widget.Button contactPermissionAllowedRl;

  @NonNull
  public final android.widget.TextView contactTapAllowTxt;

  @NonNull
  public final android.widget.Button exStoragePermissionAllowBtnRl;

  @NonNull
  public final android.widget.Button exStoragePermissionAllowedRl;

  @NonNull
  public final android.widget.LinearLayout permissionContactsWrap;

  @NonNull
  public final android.widget.LinearLayout permissionExStorageWrap;

  @NonNull
  public final android.widget.LinearLayout permissionSettingsWrap;

  @NonNull
  public final android.widget.TextView permissionsTittle;

  /**
   * The layout's root view; the subclass takes it from slot 0 of its bindings array.
   */
  @NonNull
  public final android.widget.LinearLayout permissionsWrapper;

  @NonNull
  public final android.widget.Button settingsPermissionAllowBtnRl;

  @NonNull
  public final android.widget.Button settingsPermissionAllowedRl;

  @NonNull
  public final android.widget.TextView storageTapAllowTxt;

  /**
   * Protected and written only by the subclass setters. The getters read it directly, so it is
   * null until a setter runs or after null is set.
   */
  @Bindable
  protected android.app.Activity mActivity;

  @Bindable
  protected com.landetor.ringtones.ui.fragments.PermissionsFragment mFragment;

  @Bindable
  protected com.landetor.ringtones.ui.viewmodels.PermissionsViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable fields the binding tracks; the subclass passes 0.
   */
  protected BottomSheetPermissionsItemsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.Button contactPermissionAllowBtnRl,
      android.widget.Button contactPermissionAllowedRl,
      android.widget.TextView contactTapAllowTxt,
      android.widget.Button exStoragePermissionAllowBtnRl,
      android.widget.Button exStoragePermissionAllowedRl,
      android.widget.LinearLayout permissionContactsWrap,
      android.widget.LinearLayout permissionExStorageWrap,
      android.widget.LinearLayout permissionSettingsWrap,
      android.widget.TextView permissionsTittle,
      android.widget.LinearLayout permissionsWrapper,
      android.widget.Button settingsPermissionAllowBtnRl,
      android.widget.Button settingsPermissionAllowedRl,
      android.widget.TextView storageTapAllowTxt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contactPermissionAllowBtnRl = contactPermissionAllowBtnRl;
    this.contactPermissionAllowedRl = contactPermissionAllowedRl;
    this.contactTapAllowTxt = contactTapAllowTxt;
    this.exStoragePermissionAllowBtnRl = exStoragePermissionAllowBtnRl;
    this.exStoragePermissionAllowedRl = exStoragePermissionAllowedRl;
    this.permissionContactsWrap = permissionContactsWrap;
    this.permissionExStorageWrap = permissionExStorageWrap;
    this.permissionSettingsWrap = permissionSettingsWrap;
    this.permissionsTittle = permissionsTittle;
    this.permissionsWrapper = permissionsWrapper;
    this.settingsPermissionAllowBtnRl = settingsPermissionAllowBtnRl;
    this.settingsPermissionAllowedRl = settingsPermissionAllowedRl;
    this.storageTapAllowTxt = storageTapAllowTxt;
  }

  /**
   * Setters are abstract because setting a variable must also flag a rebind, which only the
   * subclass knows how to do.
   */
  public abstract void setActivity(@Nullable android.app.Activity activity);

  @Nullable
  public android.app.Activity getActivity() {
    return mActivity;
  }

  public abstract void setFragment(@Nullable com.landetor.ringtones.ui.fragments.PermissionsFragment fragment);

  @Nullable
  public com.landetor.ringtones.ui.fragments.PermissionsFragment getFragment() {
    return mFragment;
  }

  public abstract void setViewModel(@Nullable com.landetor.ringtones.ui.viewmodels.PermissionsViewModel viewModel);

  @Nullable
  public com.landetor.ringtones.ui.viewmodels.PermissionsViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters, and the returned binding's root
   * view is not added to it.
   */
  @NonNull
  public static BottomSheetPermissionsItemsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BottomSheetPermissionsItemsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BottomSheetPermissionsItemsBinding>inflateInternal(inflater, R.layout.bottom_sheet_permissions_items, root, attachToRoot, component);
  }

  @NonNull
  public static BottomSheetPermissionsItemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BottomSheetPermissionsItemsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and false, so the root is created detached and without parent layout
    // parameters.
    return ViewDataBinding.<BottomSheetPermissionsItemsBinding>inflateInternal(inflater, R.layout.bottom_sheet_permissions_items, null, false, component);
  }

  /**
   * Works on a view already inflated from bottom_sheet_permissions_items. The view's tag must be
   * layout/bottom_sheet_permissions_items_0, or DataBinderMapperImpl throws.
   */
  public static BottomSheetPermissionsItemsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BottomSheetPermissionsItemsBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind returns the base type, so the result is cast. For this layout id the
    // mapper builds a BottomSheetPermissionsItemsBindingImpl, a subclass, so the cast succeeds.
    return (BottomSheetPermissionsItemsBinding)bind(component, view, R.layout.bottom_sheet_permissions_items);
  }
}
