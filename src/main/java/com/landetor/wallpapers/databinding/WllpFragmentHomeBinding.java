/*
 * Gives the home screen typed references to its layout: the app bar, the back arrow and the
 * credits button, an image used for blur, the content and bottom wrappers, a fragment container, a
 * notice with its label, the coordinator root and the bottom navigation bar. Only one bindable
 * variable is kept, the home view model, which the concrete subclass sets. The inflate overloads
 * all lead to inflateInternal with the home layout id, the shorter ones supplying the default
 * component or no parent. bind wraps a tree already inflated from that layout. Every view field is
 * final, so the references stay fixed for the binding's lifetime.
 */
package com.landetor.wallpapers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.landetor.wallpapers.R;
import com.landetor.wallpapers.ui.viewmodels.HomeViewModel;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public abstract class WllpFragmentHomeBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout appBarLayout;

  @NonNull
  public final Button backArrow;

  @NonNull
  public final ImageView blurProjection;

  @NonNull
  public final ConstraintLayout contentWrapper;

  @NonNull
  public final Button creditsButton;

  @NonNull
  public final RelativeLayout fixedBottomWrapper;

  @NonNull
  public final FragmentContainerView navHostContainer;

  @NonNull
  public final TextView noInternetLabel;

  @NonNull
  public final ConstraintLayout noInternetNotif;

  @NonNull
  public final CoordinatorLayout rootCoordinatorLayout;

  @NonNull
  public final BottomNavigationView wllpBottomNavigation;

  @Bindable
  protected HomeViewModel mViewModel;

  /**
   * The subclass passes views positionally, and several share a type (three ConstraintLayouts, two
   * Buttons), so swapping arguments would still compile but bind the wrong views.
   */
  protected WllpFragmentHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout appBarLayout, Button backArrow, ImageView blurProjection,
      ConstraintLayout contentWrapper, Button creditsButton, RelativeLayout fixedBottomWrapper,
      FragmentContainerView navHostContainer, TextView noInternetLabel,
      ConstraintLayout noInternetNotif, CoordinatorLayout rootCoordinatorLayout,
      BottomNavigationView wllpBottomNavigation) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.backArrow = backArrow;
    this.blurProjection = blurProjection;
    this.contentWrapper = contentWrapper;
    this.creditsButton = creditsButton;
    this.fixedBottomWrapper = fixedBottomWrapper;
    this.navHostContainer = navHostContainer;
    this.noInternetLabel = noInternetLabel;
    this.noInternetNotif = noInternetNotif;
    this.rootCoordinatorLayout = rootCoordinatorLayout;
    this.wllpBottomNavigation = wllpBottomNavigation;
  }

  public abstract void setViewModel(@Nullable HomeViewModel viewModel);

  @Nullable
  public HomeViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static WllpFragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WllpFragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component is handed through unchanged; the three-argument overload passes the default
    // component here.
    return ViewDataBinding.<WllpFragmentHomeBinding>inflateInternal(inflater, R.layout.wllp_fragment_home, root, attachToRoot, component);
  }

  @NonNull
  public static WllpFragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WllpFragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so layout params from a container are not applied until the
    // caller adds the root.
    return ViewDataBinding.<WllpFragmentHomeBinding>inflateInternal(inflater, R.layout.wllp_fragment_home, null, false, component);
  }

  public static WllpFragmentHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WllpFragmentHomeBinding bind(@NonNull View view, @Nullable Object component) {
    // Cast of the superclass's lookup for the home layout id; another layout's view would fail
    // here.
    return (WllpFragmentHomeBinding)bind(component, view, R.layout.wllp_fragment_home);
  }
}
