/*
 * Typed handles for the section header layout, which ActivityMainBinding holds as a nested binding
 * through its include. Each public inflate overload without a component adds DataBindingUtil's
 * default component and delegates to a deprecated overload, where inflateInternal inflates the
 * header layout. bind maps an existing header view instead.
 */
package com.landetor.classes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.landetor.classes.R;

/**
 * Binding for R.layout.header_view_feature_modules_navigation: the section header with its menu button and section name.
 */
public abstract class HeaderViewFeatureModulesNavigationBinding extends ViewDataBinding {
  @NonNull
  public final TextView featureName;

  @NonNull
  public final Button featureOptionsMenu;

  @NonNull
  public final ConstraintLayout headerWrap;

  protected HeaderViewFeatureModulesNavigationBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView featureName, Button featureOptionsMenu, ConstraintLayout headerWrap) {
    super(_bindingComponent, _root, _localFieldCount);
    this.featureName = featureName;
    this.featureOptionsMenu = featureOptionsMenu;
    this.headerWrap = headerWrap;
  }

  @NonNull
  public static HeaderViewFeatureModulesNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Lets the header be inflated alone, outside activity_main, with root and attachToRoot passed
    // through.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HeaderViewFeatureModulesNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the header layout id and returns the binding that the registered
    // mapper creates for it.
    return ViewDataBinding.<HeaderViewFeatureModulesNavigationBinding>inflateInternal(inflater, R.layout.header_view_feature_modules_navigation, root, attachToRoot, component);
  }

  @NonNull
  public static HeaderViewFeatureModulesNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HeaderViewFeatureModulesNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller places the view.
    return ViewDataBinding.<HeaderViewFeatureModulesNavigationBinding>inflateInternal(inflater, R.layout.header_view_feature_modules_navigation, null, false, component);
  }

  public static HeaderViewFeatureModulesNavigationBinding bind(@NonNull View view) {
    // Binds an already inflated header view with the default component, resolved by the header
    // layout id.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HeaderViewFeatureModulesNavigationBinding bind(@NonNull View view, @Nullable Object component) {
    return (HeaderViewFeatureModulesNavigationBinding)bind(component, view, R.layout.header_view_feature_modules_navigation);
  }
}
