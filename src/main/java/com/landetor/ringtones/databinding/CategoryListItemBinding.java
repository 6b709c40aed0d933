/*
 * Declares the typed handle for the category_list_item layout: eight view references that the
 * concrete subclass fills from the inflated tree, plus two bindable variables, the category data
 * and a list-item callback object. Callers get an instance from the static inflate or bind
 * factories, which all hand R.layout.category_list_item to the data binding runtime. They then
 * supply the variables through the setters. The getters only return what was last set and trigger
 * nothing.
 */
package com.landetor.ringtones.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.landetor.ringtones.R;

public abstract class CategoryListItemBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView arrowRight;

  @NonNull
  public final androidx.cardview.widget.CardView cardView;

  @NonNull
  public final android.widget.TextView categoryDescription;

  @NonNull
  public final android.widget.ImageView categoryImage;

  @NonNull
  public final android.widget.TextView categoryName;

  @NonNull
  public final androidx.constraintlayout.widget.Guideline guideline3;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout itemWrapper;

  @NonNull
  public final android.widget.Button premiumBtn;

  /**
   * Category shown by this row, written only through setCategory; it may be null, and the subclass
   * then shows no name and ignores clicks.
   */
  @Bindable
  protected com.landetor.core.database.ringtones.relations.CategoryFullData mCategory;

  /**
   * Receiver of row clicks; the subclass passes it the category captured at the last rebind.
   */
  @Bindable
  protected com.landetor.ringtones.ui.interfaces.RingtoneInterfaces.CategoryListItem mViewModel;

  /**
   * Receives the already located views in a fixed order; the subclass casts each one from the
   * array built by mapBindings, so this parameter order must match those casts.
   */
  protected CategoryListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView arrowRight,
      androidx.cardview.widget.CardView cardView,
      android.widget.TextView categoryDescription,
      android.widget.ImageView categoryImage,
      android.widget.TextView categoryName,
      androidx.constraintlayout.widget.Guideline guideline3,
      androidx.constraintlayout.widget.ConstraintLayout itemWrapper,
      android.widget.Button premiumBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arrowRight = arrowRight;
    this.cardView = cardView;
    this.categoryDescription = categoryDescription;
    this.categoryImage = categoryImage;
    this.categoryName = categoryName;
    this.guideline3 = guideline3;
    this.itemWrapper = itemWrapper;
    this.premiumBtn = premiumBtn;
  }

  /**
   * Left to the subclass so that storing the value also marks the binding dirty and schedules a
   * rebind; assigning mCategory directly would skip the redraw.
   */
  public abstract void setCategory(@Nullable com.landetor.core.database.ringtones.relations.CategoryFullData category);

  @Nullable
  public com.landetor.core.database.ringtones.relations.CategoryFullData getCategory() {
    return mCategory;
  }

  public abstract void setViewModel(@Nullable com.landetor.ringtones.ui.interfaces.RingtoneInterfaces.CategoryListItem viewModel);

  @Nullable
  public com.landetor.ringtones.ui.interfaces.RingtoneInterfaces.CategoryListItem getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default binding component; with attachToRoot false the root only supplies layout
   * parameters, and the caller adds the returned view itself.
   */
  @NonNull
  public static CategoryListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CategoryListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CategoryListItemBinding>inflateInternal(inflater, R.layout.category_list_item, root, attachToRoot, component);
  }

  /**
   * Inflates detached from any parent by passing null and false, so the returned root has no
   * parent layout parameters yet.
   */
  @NonNull
  public static CategoryListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CategoryListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<CategoryListItemBinding>inflateInternal(inflater, R.layout.category_list_item, null, false, component);
  }

  /**
   * Wraps a view already inflated from category_list_item instead of inflating a new one; the
   * runtime's result is cast to this type.
   */
  public static CategoryListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CategoryListItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (CategoryListItemBinding)bind(component, view, R.layout.category_list_item);
  }
}
