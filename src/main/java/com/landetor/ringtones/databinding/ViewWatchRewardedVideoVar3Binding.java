/*
 * Binds the third rewarded-video button layout. Unlike the Var1 and Var2 bindings, it exposes a
 * TextView adLabel next to its Button watchRvButtonV3. It holds a Boolean videoAvailable, a
 * DialogGoPremiumViewModel and a WatchVideoBtnViewState as bindable properties, each with an
 * abstract setter and a getter that returns the stored field. The inflate overloads delegate to
 * ViewDataBinding.inflateInternal, and the bind overloads delegate to ViewDataBinding.bind, both
 * using R.layout.view_watch_rewarded_video_var_3. When no component is passed,
 * DataBindingUtil.getDefaultComponent() is used.
 */
package com.landetor.ringtones.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.landetor.ringtones.R;
import com.landetor.ringtones.ui.viewmodels.DialogGoPremiumViewModel;
import com.landetor.ringtones.ui.viewstate.WatchVideoBtnViewState;

public abstract class ViewWatchRewardedVideoVar3Binding extends ViewDataBinding {
  @NonNull
  public final TextView adLabel;

  @NonNull
  public final Button watchRvButtonV3;

  @Bindable
  protected Boolean mVideoAvailable;

  @Bindable
  protected DialogGoPremiumViewModel mViewModel;

  @Bindable
  protected WatchVideoBtnViewState mViewState;

  protected ViewWatchRewardedVideoVar3Binding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView adLabel, Button watchRvButtonV3) {
    // Sends the component, the root and the local field count to ViewDataBinding, then stores the
    // label and the button as final fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.adLabel = adLabel;
    this.watchRvButtonV3 = watchRvButtonV3;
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
  public static ViewWatchRewardedVideoVar3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewWatchRewardedVideoVar3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates through data binding. With attachToRoot false, root only lends layout parameters.
    return ViewDataBinding.<ViewWatchRewardedVideoVar3Binding>inflateInternal(inflater, R.layout.view_watch_rewarded_video_var_3, root, attachToRoot, component);
  }

  @NonNull
  public static ViewWatchRewardedVideoVar3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewWatchRewardedVideoVar3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the root comes back detached and without parent layout parameters.
    return ViewDataBinding.<ViewWatchRewardedVideoVar3Binding>inflateInternal(inflater, R.layout.view_watch_rewarded_video_var_3, null, false, component);
  }

  @NonNull
  public static ViewWatchRewardedVideoVar3Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @Nullable
  public static ViewWatchRewardedVideoVar3Binding bind(@NonNull View view,
      @Nullable Object component) {
    // Nullable, unlike inflate. The cast assumes view was inflated from
    // view_watch_rewarded_video_var_3.
    return (ViewWatchRewardedVideoVar3Binding)bind(component, view, R.layout.view_watch_rewarded_video_var_3);
  }
}
