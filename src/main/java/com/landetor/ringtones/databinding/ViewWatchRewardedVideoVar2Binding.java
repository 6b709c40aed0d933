/*
 * Binds the second rewarded-video button layout and exposes its single Button watchRvButtonV2. It
 * carries the same three bindable properties as the Var1 binding: a Boolean videoAvailable, a
 * DialogGoPremiumViewModel and a WatchVideoBtnViewState. Each inflate overload ends in
 * ViewDataBinding.inflateInternal, and each bind overload ends in ViewDataBinding.bind, both fixed
 * to R.layout.view_watch_rewarded_video_var_2. DataBindingUtil.getDefaultComponent() fills in a
 * missing component. Setters are abstract and left to a concrete subclass, while getters return
 * the stored fields.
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

public abstract class ViewWatchRewardedVideoVar2Binding extends ViewDataBinding {
  @NonNull
  public final Button watchRvButtonV2;

  @Bindable
  protected Boolean mVideoAvailable;

  @Bindable
  protected DialogGoPremiumViewModel mViewModel;

  @Bindable
  protected WatchVideoBtnViewState mViewState;

  protected ViewWatchRewardedVideoVar2Binding(Object _bindingComponent, View _root,
      int _localFieldCount, Button watchRvButtonV2) {
    // ViewDataBinding receives the component, the root and the field count before the button
    // reference is stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.watchRvButtonV2 = watchRvButtonV2;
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
  public static ViewWatchRewardedVideoVar2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewWatchRewardedVideoVar2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout parameters, and it receives the new view as a child only when
    // attachToRoot is true.
    return ViewDataBinding.<ViewWatchRewardedVideoVar2Binding>inflateInternal(inflater, R.layout.view_watch_rewarded_video_var_2, root, attachToRoot, component);
  }

  @NonNull
  public static ViewWatchRewardedVideoVar2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewWatchRewardedVideoVar2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller receives a detached root to attach itself.
    return ViewDataBinding.<ViewWatchRewardedVideoVar2Binding>inflateInternal(inflater, R.layout.view_watch_rewarded_video_var_2, null, false, component);
  }

  @NonNull
  public static ViewWatchRewardedVideoVar2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @Nullable
  public static ViewWatchRewardedVideoVar2Binding bind(@NonNull View view,
      @Nullable Object component) {
    // Marked Nullable, unlike the inflate overloads. The cast presumes view was inflated from
    // view_watch_rewarded_video_var_2.
    return (ViewWatchRewardedVideoVar2Binding)bind(component, view, R.layout.view_watch_rewarded_video_var_2);
  }
}
