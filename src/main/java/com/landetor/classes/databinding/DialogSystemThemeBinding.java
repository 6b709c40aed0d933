/*
 * Holds typed references to the theme-choice dialog's views and a bindable view-model slot. Those
 * views are a cancel button, three radio buttons in one group, a title and the root layout. The
 * static factories either inflate R.layout.dialog_system_theme or attach to a view that is already
 * inflated, and each overload ends in ViewDataBinding. ViewDataBinding creates the concrete
 * subclass, which fills the final fields through the protected constructor. A view model goes in
 * through setViewModel, whose body subclasses supply, and getViewModel reads back the protected
 * field.
 */
package com.landetor.classes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.landetor.classes.R;
import com.landetor.classes.ui.viewmodel.DialogSystemThemeViewModel;

public abstract class DialogSystemThemeBinding extends ViewDataBinding {
  @NonNull
  public final Button cancelBtn;

  @NonNull
  public final RadioButton darkRadioBtn;

  @NonNull
  public final RadioButton lightRadioBtn;

  @NonNull
  public final RadioGroup radioBtnGroup;

  @NonNull
  public final ConstraintLayout rootWrap;

  @NonNull
  public final RadioButton systemDefaultRadioBtn;

  @NonNull
  public final TextView title;

  @Bindable
  protected DialogSystemThemeViewModel mViewModel;

  /**
   * _localFieldCount tells ViewDataBinding how many observable fields the subclass tracks; each
   * view is stored as given, so each must match the type declared for it in the layout.
   */
  protected DialogSystemThemeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button cancelBtn, RadioButton darkRadioBtn, RadioButton lightRadioBtn,
      RadioGroup radioBtnGroup, ConstraintLayout rootWrap, RadioButton systemDefaultRadioBtn,
      TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelBtn = cancelBtn;
    this.darkRadioBtn = darkRadioBtn;
    this.lightRadioBtn = lightRadioBtn;
    this.radioBtnGroup = radioBtnGroup;
    this.rootWrap = rootWrap;
    this.systemDefaultRadioBtn = systemDefaultRadioBtn;
    this.title = title;
  }

  @NonNull
  public static DialogSystemThemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default DataBindingComponent comes from DataBindingUtil and is null unless one was set
    // there.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogSystemThemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the caller adds the
    // returned root view itself.
    return ViewDataBinding.<DialogSystemThemeBinding>inflateInternal(inflater, R.layout.dialog_system_theme, root, attachToRoot, component);
  }

  @NonNull
  public static DialogSystemThemeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogSystemThemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the inflated root gets no layout parameters from a container and is left
    // unattached.
    return ViewDataBinding.<DialogSystemThemeBinding>inflateInternal(inflater, R.layout.dialog_system_theme, null, false, component);
  }

  public static DialogSystemThemeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogSystemThemeBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of a dialog_system_theme layout for the lookup by layout id to yield
    // this type.
    return (DialogSystemThemeBinding)bind(component, view, R.layout.dialog_system_theme);
  }

  @Nullable
  public DialogSystemThemeViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(@Nullable DialogSystemThemeViewModel viewModel);
}
