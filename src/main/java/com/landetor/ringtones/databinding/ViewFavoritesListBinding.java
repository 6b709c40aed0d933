/*
 * Binds the favorites-list layout, exposing its RecyclerView and a plain View as final fields and
 * carrying a FavoritesViewState property. The inflate overloads delegate to
 * ViewDataBinding.inflateInternal, and the bind overloads delegate to ViewDataBinding.bind, each
 * with R.layout.view_favorites_list. The default data-binding component fills in when no component
 * is passed. The abstract setViewState leaves it to a subclass to push a state into the views, and
 * getViewState only reads the stored field.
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
import androidx.recyclerview.widget.RecyclerView;

import com.landetor.common.ui.viewstate.FavoritesViewState;
import com.landetor.ringtones.R;

public abstract class ViewFavoritesListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView favoriteList;

  @NonNull
  public final View view;

  @Bindable
  protected FavoritesViewState mViewState;

  protected ViewFavoritesListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView favoriteList, View view) {
    // The superclass receives the component, the root and the local field count. The list and the
    // extra view are stored after that for direct access.
    super(_bindingComponent, _root, _localFieldCount);
    this.favoriteList = favoriteList;
    this.view = view;
  }

  public abstract void setViewState(@Nullable FavoritesViewState viewState);

  @Nullable
  public FavoritesViewState getViewState() {
    return mViewState;
  }

  @NonNull
  public static ViewFavoritesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewFavoritesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root is used for layout parameters, and it becomes the parent only when attachToRoot is
    // true.
    return ViewDataBinding.<ViewFavoritesListBinding>inflateInternal(inflater, R.layout.view_favorites_list, root, attachToRoot, component);
  }

  @NonNull
  public static ViewFavoritesListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewFavoritesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller gets a detached root to place itself.
    return ViewDataBinding.<ViewFavoritesListBinding>inflateInternal(inflater, R.layout.view_favorites_list, null, false, component);
  }

  @NonNull
  public static ViewFavoritesListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @Nullable
  public static ViewFavoritesListBinding bind(@NonNull View view, @Nullable Object component) {
    // Nullable, in contrast to inflate. The cast relies on view having been inflated from
    // view_favorites_list.
    return (ViewFavoritesListBinding)bind(component, view, R.layout.view_favorites_list);
  }
}
