/*
 * Wraps the fragment_ringtones layout as typed fields: an included ringtones-list binding and two
 * ConstraintLayouts. It also holds four bindable variables: a fragment, two strings (header colour
 * and image URL) and a view model. The static inflate and bind overloads resolve
 * R.layout.fragment_ringtones through ViewDataBinding, with DataBindingUtil's default component
 * when none is given. The getters read the protected fields directly. The abstract setters are
 * left to a subclass; FragmentRingtonesBindingImpl implements them by writing those same fields.
 */
package com.landetor.ringtones.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.landetor.ringtones.R;
import com.landetor.ringtones.ui.fragments.RingtonesFragment;
import com.landetor.ringtones.ui.viewmodels.RingtonesViewModel;

public abstract class FragmentRingtonesBinding extends ViewDataBinding {
  /**
   * The included list is held as its own binding, so its views and variables are reached through
   * this object, not as plain views.
   */
  @NonNull
  public final ViewRingtonesListBinding includeRingonesList;

  @NonNull
  public final ConstraintLayout mlHeader;

  @NonNull
  public final ConstraintLayout motionLayout;

  @Bindable
  protected RingtonesFragment mFragment;

  /**
   * The colour is kept as a raw String, and this class never parses it.
   */
  @Bindable
  protected String mHeaderColor;

  @Bindable
  protected String mImageUrl;

  @Bindable
  protected RingtonesViewModel mViewModel;

  /**
   * The subclass calls this after locating each view; every reference is stored unchanged.
   */
  protected FragmentRingtonesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewRingtonesListBinding includeRingonesList, ConstraintLayout mlHeader,
      ConstraintLayout motionLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeRingonesList = includeRingonesList;
    this.mlHeader = mlHeader;
    this.motionLayout = motionLayout;
  }

  @NonNull
  public static FragmentRingtonesBinding inflate(@NonNull LayoutInflater inflater,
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
  public static FragmentRingtonesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated views are added to root; otherwise root only
    // supplies layout parameters.
    return ViewDataBinding.<FragmentRingtonesBinding>inflateInternal(inflater, R.layout.fragment_ringtones, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRingtonesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static FragmentRingtonesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes null root and false, so the caller must attach the returned view itself.
    return ViewDataBinding.<FragmentRingtonesBinding>inflateInternal(inflater, R.layout.fragment_ringtones, null, false, component);
  }

  public static FragmentRingtonesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static FragmentRingtonesBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because ViewDataBinding.bind returns the base binding type for the given
    // layout id.
    return (FragmentRingtonesBinding)bind(component, view, R.layout.fragment_ringtones);
  }

  @Nullable
  public RingtonesFragment getFragment() {
    return mFragment;
  }

  /**
   * Returns null until a header colour is set.
   */
  @Nullable
  public String getHeaderColor() {
    return mHeaderColor;
  }

  @Nullable
  public String getImageUrl() {
    return mImageUrl;
  }

  @Nullable
  public RingtonesViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Each abstract setter is implemented by a subclass, which stores the value for the matching
   * getter above.
   */
  public abstract void setFragment(@Nullable RingtonesFragment fragment);

  public abstract void setHeaderColor(@Nullable String headerColor);

  public abstract void setImageUrl(@Nullable String imageUrl);

  public abstract void setViewModel(@Nullable RingtonesViewModel viewModel);
}
