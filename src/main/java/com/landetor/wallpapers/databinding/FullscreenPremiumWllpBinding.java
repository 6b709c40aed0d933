/*
 * Declares typed handles for the views of the fullscreen_premium_wllp layout, namely buttons,
 * labels, image views and wrapper ConstraintLayouts, plus three nested bindings viewWatchRVVar1 to
 * viewWatchRVVar3 and one bindable DialogGoPremiumViewModel. The static inflate and bind methods
 * all target the fullscreen_premium_wllp layout id. Locating the views, observing the model and
 * pushing its values into the views is left to the subclass that implements setViewModel.
 * getViewModel returns the last model stored in mViewModel, or null before one is set.
 */
package com.landetor.wallpapers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.landetor.wallpapers.R;
import com.landetor.wallpapers.ui.viewmodels.DialogGoPremiumViewModel;

public abstract class FullscreenPremiumWllpBinding extends ViewDataBinding {
  /**
   * Parent view of the three included variant layouts, as the include table in
   * FullscreenPremiumWllpBindingImpl places them under binding index 4.
   */
  @NonNull
  public final ConstraintLayout adButtonsWrap;

  @NonNull
  public final Button backBtn;

  @NonNull
  public final ConstraintLayout categoryContent;

  @NonNull
  public final ConstraintLayout constraintLayout3;

  @NonNull
  public final ConstraintLayout constraintLayout5;

  @NonNull
  public final Button goPremiumBtn;

  @NonNull
  public final ImageView imageView10;

  @NonNull
  public final ImageView imageView7;

  @NonNull
  public final ConstraintLayout orWrapper;

  @NonNull
  public final ConstraintLayout premiumButton;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView unlockAllLabel;

  /**
   * These three are typed as the included layouts' own binding classes, so callers set their
   * variables through these objects rather than by looking up child views.
   */
  @NonNull
  public final WllpViewWatchRewardedVideoVar1Binding viewWatchRVVar1;

  @NonNull
  public final WllpViewWatchRewardedVideoVar2Binding viewWatchRVVar2;

  @NonNull
  public final WllpViewWatchRewardedVideoVar3Binding viewWatchRVVar3;

  @NonNull
  public final TextView watchAShortAdLabel;

  @NonNull
  public final ConstraintLayout wtchAdLabelWrap;

  /**
   * Written by the subclass setter and read back both by getViewModel and by the subclass when it
   * rebinds.
   */
  @Bindable
  protected DialogGoPremiumViewModel mViewModel;

  /**
   * The seventeen views arrive in alphabetical field order, not in the order of their binding
   * slots, and a subclass must pass them in exactly this sequence. Several neighbours share a
   * type, for example categoryContent, constraintLayout3 and constraintLayout5 are three
   * ConstraintLayouts in a row, so a misordered argument still compiles.
   */
  protected FullscreenPremiumWllpBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout adButtonsWrap, Button backBtn, ConstraintLayout categoryContent,
      ConstraintLayout constraintLayout3, ConstraintLayout constraintLayout5, Button goPremiumBtn,
      ImageView imageView10, ImageView imageView7, ConstraintLayout orWrapper,
      ConstraintLayout premiumButton, TextView textView4, TextView unlockAllLabel,
      WllpViewWatchRewardedVideoVar1Binding viewWatchRVVar1,
      WllpViewWatchRewardedVideoVar2Binding viewWatchRVVar2,
      WllpViewWatchRewardedVideoVar3Binding viewWatchRVVar3, TextView watchAShortAdLabel,
      ConstraintLayout wtchAdLabelWrap) {
    // The local field count is passed straight through; FullscreenPremiumWllpBindingImpl passes 4,
    // one slot per observed object in its onFieldChange.
    super(_bindingComponent, _root, _localFieldCount);
    this.adButtonsWrap = adButtonsWrap;
    this.backBtn = backBtn;
    this.categoryContent = categoryContent;
    this.constraintLayout3 = constraintLayout3;
    this.constraintLayout5 = constraintLayout5;
    this.goPremiumBtn = goPremiumBtn;
    this.imageView10 = imageView10;
    this.imageView7 = imageView7;
    this.orWrapper = orWrapper;
    this.premiumButton = premiumButton;
    this.textView4 = textView4;
    this.unlockAllLabel = unlockAllLabel;
    this.viewWatchRVVar1 = viewWatchRVVar1;
    this.viewWatchRVVar2 = viewWatchRVVar2;
    this.viewWatchRVVar3 = viewWatchRVVar3;
    this.watchAShortAdLabel = watchAShortAdLabel;
    this.wtchAdLabelWrap = wtchAdLabelWrap;
  }

  public abstract void setViewModel(@Nullable DialogGoPremiumViewModel viewModel);

  @Nullable
  public DialogGoPremiumViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FullscreenPremiumWllpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component from DataBindingUtil so callers avoid the deprecated
    // overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FullscreenPremiumWllpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FullscreenPremiumWllpBinding>inflateInternal(inflater, R.layout.fullscreen_premium_wllp, root, attachToRoot, component);
  }

  @NonNull
  public static FullscreenPremiumWllpBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with a null parent and attachToRoot false, so the caller attaches the
    // root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FullscreenPremiumWllpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FullscreenPremiumWllpBinding>inflateInternal(inflater, R.layout.fullscreen_premium_wllp, null, false, component);
  }

  @NonNull
  public static FullscreenPremiumWllpBinding bind(@NonNull View view) {
    // Binds an already inflated view instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FullscreenPremiumWllpBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from fullscreen_premium_wllp.
    return (FullscreenPremiumWllpBinding)bind(component, view, R.layout.fullscreen_premium_wllp);
  }
}
