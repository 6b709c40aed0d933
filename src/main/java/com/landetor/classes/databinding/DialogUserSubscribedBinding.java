/*
 * Typed fields for dialog_user_subscribed and the static ways to obtain them. The inflate
 * overloads without a component fetch DataBindingUtil's default one and forward to the deprecated
 * overloads, which hand the layout id to inflateInternal. bind follows the same route for a view
 * already inflated. Fields are set once in the constructor and are final.
 */
package com.landetor.classes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.landetor.classes.R;

/**
 * Binding for R.layout.dialog_user_subscribed: the thank-you text and its OK button.
 */
public abstract class DialogUserSubscribedBinding extends ViewDataBinding {
  @NonNull
  public final Button okButton;

  @NonNull
  public final ConstraintLayout rootWrap;

  @NonNull
  public final TextView title;

  /**
   * DialogUserSubscribedBindingImpl calls this with the root as rootWrap and a local field count
   * of 0.
   */
  protected DialogUserSubscribedBinding(Object _bindingComponent, View _root, int _localFieldCount, Button okButton, ConstraintLayout rootWrap, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.okButton = okButton;
    this.rootWrap = rootWrap;
    this.title = title;
  }

  @NonNull
  public static DialogUserSubscribedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogUserSubscribedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true and root is non-null, the inflated view is added to root.
    return ViewDataBinding.<DialogUserSubscribedBinding>inflateInternal(inflater, R.layout.dialog_user_subscribed, root, attachToRoot, component);
  }

  @NonNull
  public static DialogUserSubscribedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogUserSubscribedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the inflated root gets no layout parameters from one, so the caller attaches
    // it itself.
    return ViewDataBinding.<DialogUserSubscribedBinding>inflateInternal(inflater, R.layout.dialog_user_subscribed, null, false, component);
  }

  public static DialogUserSubscribedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogUserSubscribedBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from dialog_user_subscribed.
    return (DialogUserSubscribedBinding)bind(component, view, R.layout.dialog_user_subscribed);
  }
}
