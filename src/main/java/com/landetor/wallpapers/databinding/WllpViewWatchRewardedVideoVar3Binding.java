/*
 * Binds the wllp_view_watch_rewarded_video_var_3 layout and exposes a TextView labelled adLabel
 * together with the Button watchRvButtonV3. Three bindable inputs drive the layout's expressions:
 * a nullable Boolean for availability, a DialogGoPremiumViewModel and a WatchVideoBtnViewState.
 * Each setter is abstract and each getter returns its field as stored. Callers inflate the layout
 * or bind existing views, and each path reaches ViewDataBinding with the default or a given
 * component.
 */
package com.landetor.wallpapers.databinding;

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

import com.landetor.wallpapers.R;
import com.landetor.wallpapers.ui.viewmodels.DialogGoPremiumViewModel;
import com.landetor.wallpapers.ui.viewstate.WatchVideoBtnViewState;

public abstract class WllpViewWatchRewardedVideoVar3Binding extends ViewDataBinding {
  /**
   * A fixed reference from the inflated tree, taken in constructor order before the button.
   */
  @NonNull
  public final TextView adLabel;

  @NonNull
  public final Button watchRvButtonV3;

  /**
   * A boxed Boolean, so it can be true, false or null. It is null until set.
   */
  @Bindable
  protected Boolean mVideoAvailable;

  /**
   * Null until supplied; getViewModel returns whatever is stored.
   */
  @Bindable
  protected DialogGoPremiumViewModel mViewModel;

  /**
   * Button state, held independently of mVideoAvailable with no consistency check between them.
   */
  @Bindable
  protected WatchVideoBtnViewState mViewState;

  /**
   * Both view references are assigned once and never change afterwards.
   */
  protected WllpViewWatchRewardedVideoVar3Binding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView adLabel, Button watchRvButtonV3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adLabel = adLabel;
    this.watchRvButtonV3 = watchRvButtonV3;
  }

  /**
   * Passing null is allowed and is not treated as false here.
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
  public static WllpViewWatchRewardedVideoVar3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, and the deprecated overload performs the inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WllpViewWatchRewardedVideoVar3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, the view gets root's layout parameters but stays detached.
    return ViewDataBinding.<WllpViewWatchRewardedVideoVar3Binding>inflateInternal(inflater, R.layout.wllp_view_watch_rewarded_video_var_3, root, attachToRoot, component);
  }

  @NonNull
  public static WllpViewWatchRewardedVideoVar3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WllpViewWatchRewardedVideoVar3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent leaves the view without a parent or parent-derived parameters.
    return ViewDataBinding.<WllpViewWatchRewardedVideoVar3Binding>inflateInternal(inflater, R.layout.wllp_view_watch_rewarded_video_var_3, null, false, component);
  }

  public static WllpViewWatchRewardedVideoVar3Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WllpViewWatchRewardedVideoVar3Binding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast requires a view inflated from the var_3 layout.
    return (WllpViewWatchRewardedVideoVar3Binding)bind(component, view, R.layout.wllp_view_watch_rewarded_video_var_3);
  }
}
