/*
 * Wraps the fragment_loading layout as typed view fields plus one LoadingViewModel variable. Every
 * static inflate or bind overload ends in ViewDataBinding with R.layout.fragment_loading. When the
 * caller gives no binding component, DataBindingUtil's default component is used. A concrete
 * subclass implements setViewModel, and getViewModel reads the shared mViewModel field.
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
import com.landetor.ringtones.ui.viewmodels.LoadingViewModel;
import com.facebook.shimmer.ShimmerFrameLayout;

public abstract class FragmentLoadingBinding extends ViewDataBinding {
  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  @NonNull
  public final View view;

  /**
   * Starts as null, so getViewModel returns null until a value is assigned.
   */
  @Bindable
  protected LoadingViewModel mViewModel;

  /**
   * The views arrive already resolved and are stored as given, so each argument must be the
   * matching view from fragment_loading.
   */
  protected FragmentLoadingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShimmerFrameLayout shimmerLayout, View view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.shimmerLayout = shimmerLayout;
    this.view = view;
  }

  @NonNull
  public static FragmentLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the library's default binding component to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static FragmentLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentLoadingBinding>inflateInternal(inflater, R.layout.fragment_loading, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, so the caller must add the returned root
    // view to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static FragmentLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentLoadingBinding>inflateInternal(inflater, R.layout.fragment_loading, null, false, component);
  }

  /**
   * Wraps a view already inflated from fragment_loading instead of inflating a new tree.
   */
  public static FragmentLoadingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static FragmentLoadingBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentLoadingBinding)bind(component, view, R.layout.fragment_loading);
  }

  @Nullable
  public LoadingViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Abstract; the concrete subclass decides how the value reaches mViewModel.
   */
  public abstract void setViewModel(@Nullable LoadingViewModel viewModel);
}
