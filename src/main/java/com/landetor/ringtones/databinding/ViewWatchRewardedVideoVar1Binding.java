/*
 * Binds the first rewarded-video button layout and exposes its single Button. It carries three
 * bindable properties: a Boolean videoAvailable, a DialogGoPremiumViewModel and a
 * WatchVideoBtnViewState. The inflate overloads end in ViewDataBinding.inflateInternal and the
 * bind overloads in ViewDataBinding.bind, each with R.layout.view_watch_rewarded_video_var_1, and
 * the default component is used when none is passed. All three setters are abstract, and each
 * getter returns its stored field. The Var2 and Var3 bindings in this package follow the same
 * shape with their own layouts.
 */
package com.landetor.ringtones.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.landetor.ringtones.R;
import com.landetor.ringtones.ui.viewmodels.DialogGoPremiumViewModel;
import com.landetor.ringtones.ui.viewstate.WatchVideoBtnViewState;

public abstract class ViewWatchRewardedVideoVar1Binding extends ViewDataBinding {
  @NonNull
  public final Button watchRvButtonV1;

  @Bindable
  protected Boolean mVideoAvailable;

  @Bindable
  protected DialogGoPremiumViewModel mViewModel;

  @Bindable
  protected WatchVideoBtnViewState mViewState;

  protected ViewWatchRewardedVideoVar1Binding(Object _bindingComponent, View _root,
      int _localFieldCount, Button watchRvButtonV1) {
    // Passes the component, the root and the local field count to ViewDataBinding, then keeps the
    // button as a final field.
    super(_bindingComponent, _root, _localFieldCount);
    this.watchRvButtonV1 = watchRvButtonV1;
  }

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
  public static ViewWatchRewardedVideoVar1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewWatchRewardedVideoVar1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates through data binding. root gives layout parameters and becomes the parent only when
    // attachToRoot is true.
    return ViewDataBinding.<ViewWatchRewardedVideoVar1Binding>inflateInternal(inflater, R.layout.view_watch_rewarded_video_var_1, root, attachToRoot, component);
  }

  @NonNull
  public static ViewWatchRewardedVideoVar1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewWatchRewardedVideoVar1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and false, the root comes back detached.
    return ViewDataBinding.<ViewWatchRewardedVideoVar1Binding>inflateInternal(inflater, R.layout.view_watch_rewarded_video_var_1, null, false, component);
  }

  @NonNull
  public static ViewWatchRewardedVideoVar1Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @Nullable
  public static ViewWatchRewardedVideoVar1Binding bind(@NonNull View view,
      @Nullable Object component) {
    // Nullable, unlike inflate. The cast assumes view came from view_watch_rewarded_video_var_1.
    return (ViewWatchRewardedVideoVar1Binding)bind(component, view, R.layout.view_watch_rewarded_video_var_1);
  }
}
