/*
 * Binds one category list item: a card with an image, a name, a description, an arrow, a premium
 * button, a guideline and a wrapper. It also carries two variables, a WallpaperFullCategoryData
 * category and a view model typed as the WallpaperInterfaces.CategoryListItem interface. Because
 * the type is an interface, any implementation of it can be bound. Variables are passed in through
 * abstract setters and read through getters. Every inflate and bind overload resolves to
 * ViewDataBinding with R.layout.wllp_category_list_item, using DataBindingUtil's default component
 * unless one is given.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.landetor.core.database.wallpapers.relations.WallpaperFullCategoryData;
import com.landetor.wallpapers.R;
import com.landetor.wallpapers.ui.interfaces.WallpaperInterfaces;

public abstract class WllpCategoryListItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView arrowRight;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView categoryDescription;

  @NonNull
  public final ImageView categoryImage;

  @NonNull
  public final TextView categoryName;

  /**
   * A Guideline takes part in ConstraintLayout positioning but draws nothing; it is exposed like
   * the other views.
   */
  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final ConstraintLayout itemWrapper;

  @NonNull
  public final Button premiumBtn;

  /**
   * Null until a subclass assigns it; getCategory returns it unchanged.
   */
  @Bindable
  protected WallpaperFullCategoryData mCategory;

  /**
   * Held as the interface type, so only the interface's members are reachable through
   * getViewModel.
   */
  @Bindable
  protected WallpaperInterfaces.CategoryListItem mViewModel;

  protected WllpCategoryListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView arrowRight, CardView cardView, TextView categoryDescription, ImageView categoryImage,
      TextView categoryName, Guideline guideline3, ConstraintLayout itemWrapper,
      Button premiumBtn) {
    // The base class takes the component, the root and the local field count before the eight
    // views are stored.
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
   * Both setters are abstract and accept null.
   */
  public abstract void setCategory(@Nullable WallpaperFullCategoryData category);

  @Nullable
  public WallpaperFullCategoryData getCategory() {
    return mCategory;
  }

  public abstract void setViewModel(@Nullable WallpaperInterfaces.CategoryListItem viewModel);

  @Nullable
  public WallpaperInterfaces.CategoryListItem getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static WllpCategoryListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the deprecated overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WllpCategoryListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only provides layout parameters and the item stays detached.
    return ViewDataBinding.<WllpCategoryListItemBinding>inflateInternal(inflater, R.layout.wllp_category_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static WllpCategoryListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WllpCategoryListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent: the returned root has no container layout parameters.
    return ViewDataBinding.<WllpCategoryListItemBinding>inflateInternal(inflater, R.layout.wllp_category_list_item, null, false, component);
  }

  public static WllpCategoryListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WllpCategoryListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Binding requires a view inflated from wllp_category_list_item, or the cast fails.
    return (WllpCategoryListItemBinding)bind(component, view, R.layout.wllp_category_list_item);
  }
}
