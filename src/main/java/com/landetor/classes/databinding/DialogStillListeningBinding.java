/*
 * Base data-binding class for the dialog_still_listening layout. It exposes five views (a category
 * name label, two layouts, and dismiss and resume buttons) and has no bindable variable. Its
 * static inflate and bind overloads route through ViewDataBinding, using DataBindingUtil's default
 * component unless one is given. The concrete subclass supplies the view lookups.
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

public abstract class DialogStillListeningBinding extends ViewDataBinding {
  @NonNull
  public final TextView categoryName;

  @NonNull
  public final ConstraintLayout constraintLayout5;

  @NonNull
  public final ConstraintLayout dialogActionButtons;

  @NonNull
  public final Button dismissBtn;

  @NonNull
  public final Button resumeListeningBtn;

  /**
   * Stores the views as passed; the root view itself is not among these fields.
   */
  protected DialogStillListeningBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView categoryName, ConstraintLayout constraintLayout5,
      ConstraintLayout dialogActionButtons, Button dismissBtn, Button resumeListeningBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.categoryName = categoryName;
    this.constraintLayout5 = constraintLayout5;
    this.dialogActionButtons = dialogActionButtons;
    this.dismissBtn = dismissBtn;
    this.resumeListeningBtn = resumeListeningBtn;
  }

  @NonNull
  public static DialogStillListeningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogStillListeningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload ends here or in the detached variant below, each with this layout's
    // id.
    return ViewDataBinding.<DialogStillListeningBinding>inflateInternal(inflater, R.layout.dialog_still_listening, root, attachToRoot, component);
  }

  @NonNull
  public static DialogStillListeningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogStillListeningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, returning a detached root.
    return ViewDataBinding.<DialogStillListeningBinding>inflateInternal(inflater, R.layout.dialog_still_listening, null, false, component);
  }

  public static DialogStillListeningBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogStillListeningBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast to this binding type holds only if the view was inflated from
    // dialog_still_listening.
    return (DialogStillListeningBinding)bind(component, view, R.layout.dialog_still_listening);
  }
}
