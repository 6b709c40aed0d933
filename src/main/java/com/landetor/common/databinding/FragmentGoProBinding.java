/*
 * Abstract binding for fragment_go_pro that holds the included view_go_pro_v1 layout as its own
 * ViewGoProV1Binding, together with a bindable GoProInterface variable. inflate builds a new view
 * tree with its binding, and bind attaches to an existing one. The shorter overloads add
 * DataBindingUtil's default component and forward to the deprecated ones.
 */
package com.landetor.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.landetor.common.R;
import com.landetor.common.ui.interfaces.CommonInterfaces;

public abstract class FragmentGoProBinding extends ViewDataBinding {
  /**
   * The included layout keeps its own binding, so its views and variables are reached through this
   * field rather than through this class.
   */
  @NonNull
  public final ViewGoProV1Binding includeVersionOne;

  /**
   * Stored by a subclass's setFragment; getFragment returns it unchanged, or null until it is set.
   */
  @Bindable
  protected CommonInterfaces.GoProInterface mFragment;

  protected FragmentGoProBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewGoProV1Binding includeVersionOne) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeVersionOne = includeVersionOne;
  }

  public abstract void setFragment(@Nullable CommonInterfaces.GoProInterface fragment);

  @Nullable
  public CommonInterfaces.GoProInterface getFragment() {
    return mFragment;
  }

  @NonNull
  public static FragmentGoProBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGoProBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passing root with attachToRoot false lets the layout take root's layout parameters without
    // adding the view to it.
    return ViewDataBinding.<FragmentGoProBinding>inflateInternal(inflater, R.layout.fragment_go_pro, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentGoProBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGoProBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentGoProBinding>inflateInternal(inflater, R.layout.fragment_go_pro, null, false, component);
  }

  @NonNull
  public static FragmentGoProBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGoProBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binder found for fragment_go_pro is a FragmentGoProBinding;
    // DataBinderMapperImpl builds a FragmentGoProBindingImpl only for the tag
    // "layout/fragment_go_pro_0".
    return (FragmentGoProBinding)bind(component, view, R.layout.fragment_go_pro);
  }
}
