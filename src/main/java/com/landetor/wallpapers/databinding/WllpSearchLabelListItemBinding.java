/*
 * Binds a single list item that shows one text label inside a wrapper, fed by a bindable String.
 * The concrete subclass stores the string and pushes it into the view. Static inflate overloads
 * reach inflateInternal with this item's layout id, using the default component when none is
 * passed. bind reuses an already inflated tree.
 */
package com.landetor.wallpapers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.landetor.wallpapers.R;

public abstract class WllpSearchLabelListItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView categoryName;

  @NonNull
  public final ConstraintLayout itemWrapper;

  @Bindable
  protected String mLabelValue;

  /**
   * The two views come in the order the subclass extracts them; the local field count goes
   * straight to the superclass.
   */
  protected WllpSearchLabelListItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView categoryName, ConstraintLayout itemWrapper) {
    super(_bindingComponent, _root, _localFieldCount);
    this.categoryName = categoryName;
    this.itemWrapper = itemWrapper;
  }

  /**
   * Abstract so the subclass can record the new value and schedule a rebind of the text.
   */
  public abstract void setLabelValue(@Nullable String labelValue);

  @Nullable
  public String getLabelValue() {
    return mLabelValue;
  }

  @NonNull
  public static WllpSearchLabelListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WllpSearchLabelListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The caller's component is forwarded; the three-argument overload uses the default.
    return ViewDataBinding.<WllpSearchLabelListItemBinding>inflateInternal(inflater, R.layout.wllp_search_label_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static WllpSearchLabelListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WllpSearchLabelListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and returns the root unattached.
    return ViewDataBinding.<WllpSearchLabelListItemBinding>inflateInternal(inflater, R.layout.wllp_search_label_list_item, null, false, component);
  }

  public static WllpSearchLabelListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WllpSearchLabelListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Only a view inflated from this label layout gives a binding of this type; anything else
    // fails the cast.
    return (WllpSearchLabelListItemBinding)bind(component, view, R.layout.wllp_search_label_list_item);
  }
}
