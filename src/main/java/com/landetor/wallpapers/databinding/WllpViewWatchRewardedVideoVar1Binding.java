/*
 * Binds the wllp_view_watch_rewarded_video_var_1 layout and exposes its single Button. It carries
 * three bindable inputs for the layout's expressions: a nullable Boolean for video availability, a
 * DialogGoPremiumViewModel and a WatchVideoBtnViewState. Instances are created by inflate or
 * attached to existing views by bind. Every route reaches ViewDataBinding with the default or an
 * explicit component. The three setters are abstract and independent, so none depends on the
 * others having been called.
 */
package com.landetor.wallpapers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.landetor.wallpapers.R;
import com.landetor.wallpapers.ui.viewmodels.DialogGoPremiumViewModel;
import com.landetor.wallpapers.ui.viewstate.WatchVideoBtnViewState;

public abstract class WllpViewWatchRewardedVideoVar1Binding extends ViewDataBinding {
  @NonNull
  public final Button watchRvButtonV1;

  /**
   * A boxed Boolean, so it holds three states: true, false, or null before anything is set. Any
   * expression that unboxes it has to account for null.
   */
  @Bindable
  protected Boolean mVideoAvailable;

  /**
   * Null until set, like the other bindable fields; getViewModel returns it as stored.
   */
  @Bindable
  protected DialogGoPremiumViewModel mViewModel;

  /**
   * Holds the button's state object. It is independent of mVideoAvailable, and this class keeps no
   * link between the two.
   */
  @Bindable
  protected WatchVideoBtnViewState mViewState;

  /**
   * The button reference is fixed at construction and tied to this root.
   */
  protected WllpViewWatchRewardedVideoVar1Binding(Object _bindingComponent, View _root,
      int _localFieldCount, Button watchRvButtonV1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.watchRvButtonV1 = watchRvButtonV1;
  }

  /**
   * Accepts null, which differs from passing false.
   */
  public abstract void setVideoAvailable(@Nullable Boolean videoAvailable);

  @Nullable
  public Boolean getVideoAvailable() {
    return mVideoAvailable;
  }

  public abstract void setViewModel(@Nullable DialogGoPremiumViewModel viewModel);

  @Nullable
  public DialogGoPremiumViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewState(@Nullable WatchVideoBtnViewState viewState);

  @Nullable
  public WatchVideoBtnViewState getViewState() {
    return mViewState;
  }

  @NonNull
  public static WllpViewWatchRewardedVideoVar1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component and delegates to the overload that inflates.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WllpViewWatchRewardedVideoVar1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only contributes layout parameters.
    return ViewDataBinding.<WllpViewWatchRewardedVideoVar1Binding>inflateInternal(inflater, R.layout.wllp_view_watch_rewarded_video_var_1, root, attachToRoot, component);
  }

  @NonNull
  public static WllpViewWatchRewardedVideoVar1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WllpViewWatchRewardedVideoVar1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent yields a view that is not attached to anything.
    return ViewDataBinding.<WllpViewWatchRewardedVideoVar1Binding>inflateInternal(inflater, R.layout.wllp_view_watch_rewarded_video_var_1, null, false, component);
  }

  public static WllpViewWatchRewardedVideoVar1Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WllpViewWatchRewardedVideoVar1Binding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view came from the var_1 layout.
    return (WllpViewWatchRewardedVideoVar1Binding)bind(component, view, R.layout.wllp_view_watch_rewarded_video_var_1);
  }
}
