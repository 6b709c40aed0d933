/*
 * Base data-binding class for the dialog_notif_standard_prepermission layout. It exposes seven
 * views, among them the root ConstraintLayout as rootWrap, and holds a bindable
 * DialogNotifStandardPrePermissionViewModel. Static inflate and bind methods route through
 * ViewDataBinding with either the default component or a given one. The concrete subclass decides
 * how setViewModel stores the model.
 */
package com.landetor.classes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.landetor.classes.R;
import com.landetor.classes.ui.viewmodel.DialogNotifStandardPrePermissionViewModel;

public abstract class DialogNotifStandardPrepermissionBinding extends ViewDataBinding {
  @NonNull
  public final Button allowNotifPermissionBtn;

  @NonNull
  public final ConstraintLayout bottomWrapper;

  @NonNull
  public final CardView cardWrapper;

  @NonNull
  public final ConstraintLayout contentWrap;

  @NonNull
  public final ImageView notificationIllustration;

  @NonNull
  public final TextView onNextScreenAllowPermission;

  @NonNull
  public final ConstraintLayout rootWrap;

  /**
   * Written by the subclass's setViewModel and read by getViewModel; it stays null until a model
   * is set.
   */
  @Bindable
  protected DialogNotifStandardPrePermissionViewModel mViewModel;

  /**
   * Stores the views as passed; _localFieldCount is the number of observable fields the superclass
   * watches.
   */
  protected DialogNotifStandardPrepermissionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button allowNotifPermissionBtn, ConstraintLayout bottomWrapper,
      CardView cardWrapper, ConstraintLayout contentWrap, ImageView notificationIllustration,
      TextView onNextScreenAllowPermission, ConstraintLayout rootWrap) {
    super(_bindingComponent, _root, _localFieldCount);
    this.allowNotifPermissionBtn = allowNotifPermissionBtn;
    this.bottomWrapper = bottomWrapper;
    this.cardWrapper = cardWrapper;
    this.contentWrap = contentWrap;
    this.notificationIllustration = notificationIllustration;
    this.onNextScreenAllowPermission = onNextScreenAllowPermission;
    this.rootWrap = rootWrap;
  }

  @NonNull
  public static DialogNotifStandardPrepermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogNotifStandardPrepermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout, attaching it to root when attachToRoot is true, and returns the binding
    // created for that layout id.
    return ViewDataBinding.<DialogNotifStandardPrepermissionBinding>inflateInternal(inflater, R.layout.dialog_notif_standard_prepermission, root, attachToRoot, component);
  }

  @NonNull
  public static DialogNotifStandardPrepermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogNotifStandardPrepermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses no parent and attachToRoot false, so the dialog's root view comes back detached.
    return ViewDataBinding.<DialogNotifStandardPrepermissionBinding>inflateInternal(inflater, R.layout.dialog_notif_standard_prepermission, null, false, component);
  }

  public static DialogNotifStandardPrepermissionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogNotifStandardPrepermissionBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the result of ViewDataBinding.bind for this layout id; the cast holds only if the view
    // comes from this layout.
    return (DialogNotifStandardPrepermissionBinding)bind(component, view, R.layout.dialog_notif_standard_prepermission);
  }

  /**
   * The subclass implements this, and its setVariable calls it for the viewModel variable id.
   */
  public abstract void setViewModel(@Nullable DialogNotifStandardPrePermissionViewModel viewModel);

  @Nullable
  public DialogNotifStandardPrePermissionViewModel getViewModel() {
    // Returns whatever setViewModel last stored, which may be null.
    return mViewModel;
  }
}
