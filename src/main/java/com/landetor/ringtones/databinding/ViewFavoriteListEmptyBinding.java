/*
 * Binds the empty-favorites layout to a FavoritesViewState and exposes a button, an image view and
 * two text views as final fields. Each inflate or bind overload ends in
 * ViewDataBinding.inflateInternal for a fresh tree, or ViewDataBinding.bind for an existing one,
 * always with R.layout.view_favorite_list_empty. The overloads without a component argument fill
 * it in with DataBindingUtil.getDefaultComponent(). The viewState property is read through
 * getViewState, while its setter is abstract and left to a concrete subclass.
 */
package com.landetor.ringtones.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.landetor.common.ui.viewstate.FavoritesViewState;
import com.landetor.ringtones.R;

public abstract class ViewFavoriteListEmptyBinding extends ViewDataBinding {
  @NonNull
  public final Button browseBtn;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView textView7;

  @Bindable
  protected FavoritesViewState mViewState;

  protected ViewFavoriteListEmptyBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button browseBtn, ImageView imageView2, TextView textView6,
      TextView textView7) {
    // The component, the root and the local field count go to ViewDataBinding first. The four
    // views are then stored as final references for direct access.
    super(_bindingComponent, _root, _localFieldCount);
    this.browseBtn = browseBtn;
    this.imageView2 = imageView2;
    this.textView6 = textView6;
    this.textView7 = textView7;
  }

  public abstract void setViewState(@Nullable FavoritesViewState viewState);

  @Nullable
  public FavoritesViewState getViewState() {
    return mViewState;
  }

  @NonNull
  public static ViewFavoriteListEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewFavoriteListEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates through data binding. root supplies layout parameters, and attachToRoot decides
    // whether the new view is also added to root.
    return ViewDataBinding.<ViewFavoriteListEmptyBinding>inflateInternal(inflater, R.layout.view_favorite_list_empty, root, attachToRoot, component);
  }

  @NonNull
  public static ViewFavoriteListEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewFavoriteListEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the result comes back unattached and without parent
    // layout parameters.
    return ViewDataBinding.<ViewFavoriteListEmptyBinding>inflateInternal(inflater, R.layout.view_favorite_list_empty, null, false, component);
  }

  @NonNull
  public static ViewFavoriteListEmptyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @Nullable
  public static ViewFavoriteListEmptyBinding bind(@NonNull View view, @Nullable Object component) {
    // Marked Nullable, unlike the inflate overloads. The cast assumes view came from
    // view_favorite_list_empty.
    return (ViewFavoriteListEmptyBinding)bind(component, view, R.layout.view_favorite_list_empty);
  }
}
