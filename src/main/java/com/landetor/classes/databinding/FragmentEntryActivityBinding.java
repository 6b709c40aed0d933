/*
 * Typed handles for the entry screen's views: app-name text, a continue button, a loading progress
 * bar, a splash icon, a guideline and two constraint layouts. The static factories inflate
 * R.layout.fragment_entry_activity or bind an existing view. Each one ends in ViewDataBinding,
 * which builds the concrete binding and fills the final fields through the protected constructor.
 * No binding variables are declared, so callers work with the views directly.
 */
package com.landetor.classes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.landetor.classes.R;

public abstract class FragmentEntryActivityBinding extends ViewDataBinding {
  @NonNull
  public final TextView appNameTxt;

  @NonNull
  public final Button continueBtn;

  @NonNull
  public final Guideline guideline4;

  @NonNull
  public final ProgressBar progressBarLoading;

  @NonNull
  public final ImageView splashIcon;

  @NonNull
  public final ConstraintLayout splashWrapper;

  @NonNull
  public final ConstraintLayout whiteScreen;

  /**
   * Arguments are matched by position; splashWrapper and whiteScreen share a type, so swapping
   * them would still compile but attach each name to the other view.
   */
  protected FragmentEntryActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView appNameTxt, Button continueBtn, Guideline guideline4,
      ProgressBar progressBarLoading, ImageView splashIcon, ConstraintLayout splashWrapper,
      ConstraintLayout whiteScreen) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appNameTxt = appNameTxt;
    this.continueBtn = continueBtn;
    this.guideline4 = guideline4;
    this.progressBarLoading = progressBarLoading;
    this.splashIcon = splashIcon;
    this.splashWrapper = splashWrapper;
    this.whiteScreen = whiteScreen;
  }

  @NonNull
  public static FragmentEntryActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component comes from DataBindingUtil and may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEntryActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the tree is added to root, and the returned binding still describes
    // this layout's own views.
    return ViewDataBinding.<FragmentEntryActivityBinding>inflateInternal(inflater, R.layout.fragment_entry_activity, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentEntryActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is left unattached and without container layout
    // parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEntryActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentEntryActivityBinding>inflateInternal(inflater, R.layout.fragment_entry_activity, null, false, component);
  }

  public static FragmentEntryActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentEntryActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of a fragment_entry_activity layout so the lookup by layout id yields
    // this type.
    return (FragmentEntryActivityBinding)bind(component, view, R.layout.fragment_entry_activity);
  }
}
