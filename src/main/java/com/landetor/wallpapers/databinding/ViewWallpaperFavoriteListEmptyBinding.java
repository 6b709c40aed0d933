/*
 * Binds the layout shown when the favorites list is empty: a button, an image and two text views,
 * plus a FavoritesViewState variable. The state is passed in through the abstract setViewState and
 * read back through getViewState. Creation goes through the inflate or bind overloads. Those that
 * take no component forward DataBindingUtil's default component to the deprecated overloads, which
 * call ViewDataBinding with R.layout.view_wallpaper_favorite_list_empty.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.landetor.common.ui.viewstate.FavoritesViewState;
import com.landetor.wallpapers.R;

public abstract class ViewWallpaperFavoriteListEmptyBinding extends ViewDataBinding {
  /**
   * Final public view references, set once in the constructor and never reassigned.
   */
  @NonNull
  public final Button browseBtn;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView textView7;

  /**
   * Holds the current view state; it is null until a subclass assigns it, and getViewState returns
   * it unchanged.
   */
  @Bindable
  protected FavoritesViewState mViewState;

  protected ViewWallpaperFavoriteListEmptyBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button browseBtn, ImageView imageView2, TextView textView6,
      TextView textView7) {
    // The base class receives the component, the root and the local field count first; only then
    // are the four views stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.browseBtn = browseBtn;
    this.imageView2 = imageView2;
    this.textView6 = textView6;
    this.textView7 = textView7;
  }

  /**
   * Abstract, and takes a nullable state, so implementations must handle null.
   */
  public abstract void setViewState(@Nullable FavoritesViewState viewState);

  @Nullable
  public FavoritesViewState getViewState() {
    return mViewState;
  }

  @NonNull
  public static ViewWallpaperFavoriteListEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewWallpaperFavoriteListEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated view is added to root; with false, root only provides
    // layout parameters.
    return ViewDataBinding.<ViewWallpaperFavoriteListEmptyBinding>inflateInternal(inflater, R.layout.view_wallpaper_favorite_list_empty, root, attachToRoot, component);
  }

  @NonNull
  public static ViewWallpaperFavoriteListEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewWallpaperFavoriteListEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false attachment leave the returned root detached.
    return ViewDataBinding.<ViewWallpaperFavoriteListEmptyBinding>inflateInternal(inflater, R.layout.view_wallpaper_favorite_list_empty, null, false, component);
  }

  public static ViewWallpaperFavoriteListEmptyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewWallpaperFavoriteListEmptyBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Uses the view_wallpaper_favorite_list_empty layout id, so the view passed in must come from
    // that layout.
    return (ViewWallpaperFavoriteListEmptyBinding)bind(component, view, R.layout.view_wallpaper_favorite_list_empty);
  }
}
