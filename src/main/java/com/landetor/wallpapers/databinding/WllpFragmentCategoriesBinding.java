/*
 * Holds typed references to the categories fragment layout's views and its bindable category view
 * model, and provides static factories that create the binding. Every inflate overload ends in
 * inflateInternal with the same layout id, and the shorter overloads fill in the default binding
 * component. bind instead attaches to a view tree that was already inflated from that layout. A
 * concrete subclass supplies setViewModel and the rebinding work, so callers get instances from
 * these factories rather than from a constructor.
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
import com.landetor.wallpapers.ui.viewmodels.CategoryViewModel;

public abstract class WllpFragmentCategoriesBinding extends ViewDataBinding {
  @NonNull
  public final WllpViewCategoriesListBinding includeList;

  @NonNull
  public final View view;

  @Bindable
  protected CategoryViewModel mViewModel;

  protected WllpFragmentCategoriesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      WllpViewCategoriesListBinding includeList, View view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeList = includeList;
    this.view = view;
  }

  public abstract void setViewModel(@Nullable CategoryViewModel viewModel);

  @Nullable
  public CategoryViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static WllpFragmentCategoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WllpFragmentCategoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<WllpFragmentCategoriesBinding>inflateInternal(inflater, R.layout.wllp_fragment_categories, root, attachToRoot, component);
  }

  @NonNull
  public static WllpFragmentCategoriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WllpFragmentCategoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns the root detached, without layout params from
    // any parent.
    return ViewDataBinding.<WllpFragmentCategoriesBinding>inflateInternal(inflater, R.layout.wllp_fragment_categories, null, false, component);
  }

  public static WllpFragmentCategoriesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WllpFragmentCategoriesBinding bind(@NonNull View view, @Nullable Object component) {
    // The superclass lookup yields a general binding for this layout id; the cast holds only if
    // the view came from this layout.
    return (WllpFragmentCategoriesBinding)bind(component, view, R.layout.wllp_fragment_categories);
  }
}
