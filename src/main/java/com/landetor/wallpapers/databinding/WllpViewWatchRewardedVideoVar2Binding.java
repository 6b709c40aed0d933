/*
 * Binds the wllp_view_watch_rewarded_video_var_2 layout and exposes its Button as watchRvButtonV2.
 * Three bindable inputs feed the layout's expressions: a nullable Boolean for availability, a
 * DialogGoPremiumViewModel and a WatchVideoBtnViewState. Each comes with an abstract setter and a
 * getter that returns the stored field. Callers either inflate the layout or bind existing views,
 * and both routes end in ViewDataBinding with the default or an explicit component.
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

public abstract class WllpViewWatchRewardedVideoVar2Binding extends ViewDataBinding {
  @NonNull
  public final Button watchRvButtonV2;

  /**
   * Boxed, so null means no value has been set, which is distinct from false. Unboxing null would
   * throw.
   */
  @Bindable
  protected Boolean mVideoAvailable;

  /**
   * Remains null until supplied; getViewModel returns it without a check.
   */
  @Bindable
  protected DialogGoPremiumViewModel mViewModel;

  /**
   * The state for the button. Nothing here ties it to mVideoAvailable, so the two can disagree.
   */
  @Bindable
  protected WatchVideoBtnViewState mViewState;

  /**
   * The button field is assigned once and stays bound to this root.
   */
  protected WllpViewWatchRewardedVideoVar2Binding(Object _bindingComponent, View _root,
      int _localFieldCount, Button watchRvButtonV2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.watchRvButtonV2 = watchRvButtonV2;
  }

  /**
   * null is a valid argument and is kept apart from false.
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
  public static WllpViewWatchRewardedVideoVar2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component, and the deprecated overload below does the work.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WllpViewWatchRewardedVideoVar2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is false, root only supplies layout parameters.
    return ViewDataBinding.<WllpViewWatchRewardedVideoVar2Binding>inflateInternal(inflater, R.layout.wllp_view_watch_rewarded_video_var_2, root, attachToRoot, component);
  }

  @NonNull
  public static WllpViewWatchRewardedVideoVar2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WllpViewWatchRewardedVideoVar2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the returned view is detached.
    return ViewDataBinding.<WllpViewWatchRewardedVideoVar2Binding>inflateInternal(inflater, R.layout.wllp_view_watch_rewarded_video_var_2, null, false, component);
  }

  public static WllpViewWatchRewardedVideoVar2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WllpViewWatchRewardedVideoVar2Binding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast is valid only for a view inflated from the var_2 layout.
    return (WllpViewWatchRewardedVideoVar2Binding)bind(component, view, R.layout.wllp_view_watch_rewarded_video_var_2);
  }
}
