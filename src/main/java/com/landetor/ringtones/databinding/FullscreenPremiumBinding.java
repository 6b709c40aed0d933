/*
 * Wraps the fullscreen_premium layout as typed fields: two Buttons, several TextViews and
 * ImageViews, and ConstraintLayout wrappers. It also holds three included bindings of types
 * ViewWatchRewardedVideoVar1Binding, Var2 and Var3. There is one bindable DialogGoPremiumViewModel
 * variable. The static inflate and bind overloads reach ViewDataBinding with
 * R.layout.fullscreen_premium, using DataBindingUtil's default component when none is given.
 * getViewModel reads mViewModel, and setViewModel is the only abstract member left to a subclass.
 */
package com.landetor.ringtones.databinding;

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

import com.landetor.ringtones.R;
import com.landetor.ringtones.ui.viewmodels.DialogGoPremiumViewModel;

public abstract class FullscreenPremiumBinding extends ViewDataBinding {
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

  /**
   * premiumButton is typed as a ConstraintLayout, not a Button, so Button-only calls are not
   * available on it.
   */
  @NonNull
  public final ConstraintLayout premiumButton;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView unlockAllLabel;

  /**
   * The three included layouts each have their own binding type, so code written against one
   * variant does not reach the others.
   */
  @NonNull
  public final ViewWatchRewardedVideoVar1Binding viewWatchRVVar1;

  @NonNull
  public final ViewWatchRewardedVideoVar2Binding viewWatchRVVar2;

  @NonNull
  public final ViewWatchRewardedVideoVar3Binding viewWatchRVVar3;

  @NonNull
  public final TextView watchAShortAdLabel;

  @NonNull
  public final ConstraintLayout wtchAdLabelWrap;

  /**
   * Null until assigned, so getViewModel returns null before any setter runs.
   */
  @Bindable
  protected DialogGoPremiumViewModel mViewModel;

  /**
   * Takes seventeen references in a fixed order. Many share a type (ConstraintLayout, TextView,
   * ImageView, Button), so swapped arguments would compile but bind the wrong views.
   */
  protected FullscreenPremiumBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout adButtonsWrap, Button backBtn, ConstraintLayout categoryContent,
      ConstraintLayout constraintLayout3, ConstraintLayout constraintLayout5, Button goPremiumBtn,
      ImageView imageView10, ImageView imageView7, ConstraintLayout orWrapper,
      ConstraintLayout premiumButton, TextView textView4, TextView unlockAllLabel,
      ViewWatchRewardedVideoVar1Binding viewWatchRVVar1,
      ViewWatchRewardedVideoVar2Binding viewWatchRVVar2,
      ViewWatchRewardedVideoVar3Binding viewWatchRVVar3, TextView watchAShortAdLabel,
      ConstraintLayout wtchAdLabelWrap) {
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

  @NonNull
  public static FullscreenPremiumBinding inflate(@NonNull LayoutInflater inflater,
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
  public static FullscreenPremiumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is true, the inflated tree is added to root; otherwise root only supplies
    // layout parameters.
    return ViewDataBinding.<FullscreenPremiumBinding>inflateInternal(inflater, R.layout.fullscreen_premium, root, attachToRoot, component);
  }

  @NonNull
  public static FullscreenPremiumBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, so the caller adds the view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static FullscreenPremiumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null root and false flag mean no parent layout parameters are applied.
    return ViewDataBinding.<FullscreenPremiumBinding>inflateInternal(inflater, R.layout.fullscreen_premium, null, false, component);
  }

  public static FullscreenPremiumBinding bind(@NonNull View view) {
    // Wraps a view already inflated from fullscreen_premium rather than inflating again.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static FullscreenPremiumBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because ViewDataBinding.bind returns the base binding type for the layout
    // id.
    return (FullscreenPremiumBinding)bind(component, view, R.layout.fullscreen_premium);
  }

  @Nullable
  public DialogGoPremiumViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Abstract; the subclass decides how the view model reaches mViewModel.
   */
  public abstract void setViewModel(@Nullable DialogGoPremiumViewModel viewModel);
}
