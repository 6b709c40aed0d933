/*
 * Binds a category list item in the search results. It has the same eight views and the same
 * category variable as WllpCategoryListItemBinding, but its view model is typed as the concrete
 * SearchViewModel rather than an interface. The category and view model are passed in through
 * abstract setters, and the getters return the protected fields. Each inflate and bind overload
 * resolves to ViewDataBinding with R.layout.wllp_category_list_item_search. The overloads without
 * a component pass DataBindingUtil's default component to the deprecated ones.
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
import com.landetor.wallpapers.ui.viewmodels.SearchViewModel;

/**
 * This class does not extend WllpCategoryListItemBinding, so code that handles both item bindings
 * cannot share one reference type for them.
 */
public abstract class WllpCategoryListItemSearchBinding extends ViewDataBinding {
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

  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final ConstraintLayout itemWrapper;

  @NonNull
  public final Button premiumBtn;

  /**
   * Null until a subclass assigns it; getCategory returns the stored reference.
   */
  @Bindable
  protected WallpaperFullCategoryData mCategory;

  /**
   * Typed as SearchViewModel, so only that class or a subclass of it can be bound here.
   */
  @Bindable
  protected SearchViewModel mViewModel;

  protected WllpCategoryListItemSearchBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView arrowRight, CardView cardView, TextView categoryDescription,
      ImageView categoryImage, TextView categoryName, Guideline guideline3,
      ConstraintLayout itemWrapper, Button premiumBtn) {
    // The component, root and local field count go to the base class first, and the eight view
    // references are stored after.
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
   * Abstract setters fix only the signatures; both accept null.
   */
  public abstract void setCategory(@Nullable WallpaperFullCategoryData category);

  @Nullable
  public WallpaperFullCategoryData getCategory() {
    return mCategory;
  }

  public abstract void setViewModel(@Nullable SearchViewModel viewModel);

  @Nullable
  public SearchViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static WllpCategoryListItemSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component and delegates to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WllpCategoryListItemSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates wllp_category_list_item_search. With attachToRoot false, root only supplies layout
    // parameters.
    return ViewDataBinding.<WllpCategoryListItemSearchBinding>inflateInternal(inflater, R.layout.wllp_category_list_item_search, root, attachToRoot, component);
  }

  @NonNull
  public static WllpCategoryListItemSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WllpCategoryListItemSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the root is detached and has no container layout parameters.
    return ViewDataBinding.<WllpCategoryListItemSearchBinding>inflateInternal(inflater, R.layout.wllp_category_list_item_search, null, false, component);
  }

  public static WllpCategoryListItemSearchBinding bind(@NonNull View view) {
    // Supplies the default component for the deprecated bind.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WllpCategoryListItemSearchBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must come from wllp_category_list_item_search for the cast to hold.
    return (WllpCategoryListItemSearchBinding)bind(component, view, R.layout.wllp_category_list_item_search);
  }
}
