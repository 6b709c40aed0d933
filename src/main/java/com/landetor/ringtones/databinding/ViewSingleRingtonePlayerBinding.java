/*
 * Binds the single-ringtone player layout to a SingleRingtonePlayerState, exposing its material
 * FloatingActionButton playBtn and its ProgressBar as final fields. Every inflate overload goes to
 * ViewDataBinding.inflateInternal, and every bind overload goes to ViewDataBinding.bind, each with
 * R.layout.view_single_ringtone_player. Overloads that take no component use
 * DataBindingUtil.getDefaultComponent(). setViewState is abstract, so a concrete subclass turns a
 * state into view changes, while getViewState simply returns the stored field.
 */
package com.landetor.ringtones.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.landetor.ringtones.R;
import com.landetor.ringtones.ui.viewstate.SingleRingtonePlayerState;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class ViewSingleRingtonePlayerBinding extends ViewDataBinding {
  @NonNull
  public final FloatingActionButton playBtn;

  @NonNull
  public final ProgressBar progressBar;

  @Bindable
  protected SingleRingtonePlayerState mViewState;

  protected ViewSingleRingtonePlayerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FloatingActionButton playBtn, ProgressBar progressBar) {
    // Hands the component, the root and the observed local field count to ViewDataBinding before
    // storing the play button and the progress bar as final fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.playBtn = playBtn;
    this.progressBar = progressBar;
  }

  public abstract void setViewState(@Nullable SingleRingtonePlayerState viewState);

  @Nullable
  public SingleRingtonePlayerState getViewState() {
    return mViewState;
  }

  @NonNull
  public static ViewSingleRingtonePlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewSingleRingtonePlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates through data binding. With attachToRoot false, root only supplies layout parameters
    // and the view stays unattached.
    return ViewDataBinding.<ViewSingleRingtonePlayerBinding>inflateInternal(inflater, R.layout.view_single_ringtone_player, root, attachToRoot, component);
  }

  @NonNull
  public static ViewSingleRingtonePlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewSingleRingtonePlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false give a detached root with no parent layout parameters.
    return ViewDataBinding.<ViewSingleRingtonePlayerBinding>inflateInternal(inflater, R.layout.view_single_ringtone_player, null, false, component);
  }

  @NonNull
  public static ViewSingleRingtonePlayerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @Nullable
  public static ViewSingleRingtonePlayerBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Marked Nullable, unlike the inflate overloads. The cast presumes view was inflated from
    // view_single_ringtone_player.
    return (ViewSingleRingtonePlayerBinding)bind(component, view, R.layout.view_single_ringtone_player);
  }
}
