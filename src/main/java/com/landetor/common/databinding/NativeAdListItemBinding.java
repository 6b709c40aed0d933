/*
 * Abstract binding for native_ad_list_item that exposes two RelativeLayout wrappers and a bindable
 * nativeItemTag string whose setter a subclass implements. inflate builds the views and the
 * binding from the layout, and bind attaches to a view that is already inflated. Each overload
 * without a component supplies DataBindingUtil's default component before forwarding.
 */
package com.landetor.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.landetor.common.R;

public abstract class NativeAdListItemBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout mainViewWrapper;

  @NonNull
  public final RelativeLayout nativeAdWrapper;

  /**
   * Holds the value stored by setNativeItemTag; getNativeItemTag returns it unchanged and gives
   * null before any call.
   */
  @Bindable
  protected String mNativeItemTag;

  /**
   * Both wrappers arrive already found in the view tree; the base class is told how many
   * observable local fields the subclass watches.
   */
  protected NativeAdListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout mainViewWrapper, RelativeLayout nativeAdWrapper) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mainViewWrapper = mainViewWrapper;
    this.nativeAdWrapper = nativeAdWrapper;
  }

  public abstract void setNativeItemTag(@Nullable String nativeItemTag);

  @Nullable
  public String getNativeItemTag() {
    return mNativeItemTag;
  }

  @NonNull
  public static NativeAdListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NativeAdListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<NativeAdListItemBinding>inflateInternal(inflater, R.layout.native_ad_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static NativeAdListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NativeAdListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root view is created without parent layout parameters and is not
    // attached anywhere.
    return ViewDataBinding.<NativeAdListItemBinding>inflateInternal(inflater, R.layout.native_ad_list_item, null, false, component);
  }

  @NonNull
  public static NativeAdListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NativeAdListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast, so the binder found for native_ad_list_item must extend this class;
    // DataBinderMapperImpl builds one only when the view's tag is "layout/native_ad_list_item_0".
    return (NativeAdListItemBinding)bind(component, view, R.layout.native_ad_list_item);
  }
}
