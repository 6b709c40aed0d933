/*
 * Typed handle for fragment_home. It exposes the top bar with its back and credits buttons, a
 * no-internet notice, the navigation host container, the bottom navigation bar and its wrapper, a
 * blur image view and the coordinator root, plus a bindable HomeViewModel. The static factories
 * inflate or bind with R.layout.fragment_home through the data binding runtime. The concrete
 * subclass sets the visibility of the two buttons and the bottom bar from the view model's
 * LiveData.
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

public abstract class FragmentHomeBinding extends ViewDataBinding {
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout appBarLayout;

  /**
   * Visible only while the view model's back-button LiveData holds true; gone otherwise, including
   * before any value arrives.
   */
  @NonNull
  public final android.widget.Button backButton;

  @NonNull
  public final android.widget.ImageView blurProjection;

  /**
   * Gone only while the navigation state is NoBottomNavigation; visible for every other state and
   * while no state is set.
   */
  @NonNull
  public final com.google.android.material.bottomnavigation.BottomNavigationView bottomNavigation;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout contentWrapper;

  /**
   * Visible only while the credits-button LiveData holds true, gone for false or no value.
   */
  @NonNull
  public final android.widget.Button creditsButton;

  @NonNull
  public final android.widget.RelativeLayout fixedBottomWrapper;

  /**
   * Exposed for callers; this binding attaches no expression to the container.
   */
  @NonNull
  public final androidx.fragment.app.FragmentContainerView navHostContainer;

  @NonNull
  public final android.widget.TextView noInternetLabel;

  /**
   * Exposed together with its label for callers; the binding sets no expression on either.
   */
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout noInternetNotif;

  /**
   * Root view of the layout, the view the subclass maps to slot 0.
   */
  @NonNull
  public final androidx.coordinatorlayout.widget.CoordinatorLayout rootCoordinatorLayout;

  @Bindable
  protected com.landetor.ringtones.ui.viewmodels.HomeViewModel mViewModel;

  /**
   * The subclass passes these from its mapped array; this parameter order must stay in step with
   * its casts.
   */
  protected FragmentHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.constraintlayout.widget.ConstraintLayout appBarLayout,
      android.widget.Button backButton,
      android.widget.ImageView blurProjection,
      com.google.android.material.bottomnavigation.BottomNavigationView bottomNavigation,
      androidx.constraintlayout.widget.ConstraintLayout contentWrapper,
      android.widget.Button creditsButton,
      android.widget.RelativeLayout fixedBottomWrapper,
      androidx.fragment.app.FragmentContainerView navHostContainer,
      android.widget.TextView noInternetLabel,
      androidx.constraintlayout.widget.ConstraintLayout noInternetNotif,
      androidx.coordinatorlayout.widget.CoordinatorLayout rootCoordinatorLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.backButton = backButton;
    this.blurProjection = blurProjection;
    this.bottomNavigation = bottomNavigation;
    this.contentWrapper = contentWrapper;
    this.creditsButton = creditsButton;
    this.fixedBottomWrapper = fixedBottomWrapper;
    this.navHostContainer = navHostContainer;
    this.noInternetLabel = noInternetLabel;
    this.noInternetNotif = noInternetNotif;
    this.rootCoordinatorLayout = rootCoordinatorLayout;
  }

  /**
   * Left to the subclass so storing the value also marks the binding dirty and requests a rebind.
   */
  public abstract void setViewModel(@Nullable com.landetor.ringtones.ui.viewmodels.HomeViewModel viewModel);

  @Nullable
  public com.landetor.ringtones.ui.viewmodels.HomeViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default binding component; with attachToRoot false the parent only supplies layout
   * parameters.
   */
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and attachToRoot false, leaving attachment to the caller.
   */
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, null, false, component);
  }

  /**
   * Wraps a view already inflated from fragment_home and casts the runtime's result to this type.
   */
  public static FragmentHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHomeBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentHomeBinding)bind(component, view, R.layout.fragment_home);
  }
}
