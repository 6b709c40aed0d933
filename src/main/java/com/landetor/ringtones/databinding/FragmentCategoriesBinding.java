/*
 * Typed handle for the fragment_categories layout, holding the binding of its included list layout
 * and one bindable CategoryViewModel. The static inflate and bind factories all pass
 * R.layout.fragment_categories to the data binding runtime, which builds the concrete subclass.
 * Callers then supply the view model through setViewModel.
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

public abstract class FragmentCategoriesBinding extends ViewDataBinding {
  /**
   * Binding of the included list layout, made by the subclass constructor calling bind on the
   * included view rather than holding a plain view reference.
   */
  @NonNull
  public final ViewCategoriesListBinding includeList;

  /**
   * Stored by the subclass setter, which also marks the binding dirty.
   */
  @Bindable
  protected com.landetor.ringtones.ui.viewmodels.CategoryViewModel mViewModel;

  protected FragmentCategoriesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewCategoriesListBinding includeList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeList = includeList;
  }

  /**
   * Left to the subclass so storing the value also notifies BR.viewModel listeners and requests a
   * rebind.
   */
  public abstract void setViewModel(@Nullable com.landetor.ringtones.ui.viewmodels.CategoryViewModel viewModel);

  @Nullable
  public com.landetor.ringtones.ui.viewmodels.CategoryViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default binding component; with attachToRoot false the parent only supplies layout
   * parameters.
   */
  @NonNull
  public static FragmentCategoriesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCategoriesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCategoriesBinding>inflateInternal(inflater, R.layout.fragment_categories, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and attachToRoot false, leaving attachment to the caller.
   */
  @NonNull
  public static FragmentCategoriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCategoriesBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentCategoriesBinding>inflateInternal(inflater, R.layout.fragment_categories, null, false, component);
  }

  /**
   * Wraps a view already inflated from fragment_categories and casts the runtime's result to this
   * type.
   */
  public static FragmentCategoriesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCategoriesBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentCategoriesBinding)bind(component, view, R.layout.fragment_categories);
  }
}
