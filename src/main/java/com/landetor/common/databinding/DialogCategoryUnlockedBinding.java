/*
 * Abstract binding for the dialog_category_unlocked layout that exposes three views as final
 * fields and holds a bindable image URL whose setter a subclass supplies. The static inflate
 * methods create the view tree and the binding together, while bind wraps a view that is already
 * inflated. The overloads without a component fill in DataBindingUtil's default component and
 * delegate to the deprecated ones that take it explicitly.
 */
package com.landetor.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.landetor.common.R;

public abstract class DialogCategoryUnlockedBinding extends ViewDataBinding {
  @NonNull
  public final TextView categoryName;

  @NonNull
  public final ConstraintLayout constraintLayout5;

  @NonNull
  public final Button okButton;

  @Bindable
  protected String mImageUrl;

  /**
   * The views arrive already located in the tree, and _localFieldCount tells the base class how
   * many observable local fields the subclass tracks.
   */
  protected DialogCategoryUnlockedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView categoryName, ConstraintLayout constraintLayout5, Button okButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.categoryName = categoryName;
    this.constraintLayout5 = constraintLayout5;
    this.okButton = okButton;
  }

  public abstract void setImageUrl(@Nullable String imageUrl);

  @Nullable
  public String getImageUrl() {
    // Returns the last stored value, which is null before any has been set.
    return mImageUrl;
  }

  @NonNull
  public static DialogCategoryUnlockedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogCategoryUnlockedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a non-null root and attachToRoot false, root only supplies layout parameters and the
    // view is not added to it.
    return ViewDataBinding.<DialogCategoryUnlockedBinding>inflateInternal(inflater, R.layout.dialog_category_unlocked, root, attachToRoot, component);
  }

  @NonNull
  public static DialogCategoryUnlockedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogCategoryUnlockedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false builds the layout's root view without parent layout
    // parameters.
    return ViewDataBinding.<DialogCategoryUnlockedBinding>inflateInternal(inflater, R.layout.dialog_category_unlocked, null, false, component);
  }

  @NonNull
  public static DialogCategoryUnlockedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogCategoryUnlockedBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the binder resolved for dialog_category_unlocked being a subclass of this
    // type; DataBinderMapperImpl only builds one when the view's tag is
    // "layout/dialog_category_unlocked_0".
    return (DialogCategoryUnlockedBinding)bind(component, view, R.layout.dialog_category_unlocked);
  }
}
