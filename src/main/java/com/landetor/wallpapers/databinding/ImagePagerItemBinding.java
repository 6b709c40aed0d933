/*
 * Holds the card and image view of one image pager item, along with the WallpaperFullData item
 * bound to it. A binding is made either by inflating R.layout.image_pager_item or by binding a
 * view already inflated from that layout. The inflate and bind overloads that take no component
 * pass DataBindingUtil's default component to the deprecated overloads that do. As a result, every
 * creation path ends in ViewDataBinding's inflateInternal or bind with the same layout id. After
 * creation the item is handed to the abstract setWallpaperItem and read back through
 * getWallpaperItem.
 */
package com.landetor.wallpapers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.landetor.core.database.wallpapers.relations.WallpaperFullData;
import com.landetor.wallpapers.R;

public abstract class ImagePagerItemBinding extends ViewDataBinding {
  @NonNull
  public final CardView imageItem;

  @NonNull
  public final ImageView imageView;

  @Bindable
  protected WallpaperFullData mWallpaperItem;

  protected ImagePagerItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView imageItem, ImageView imageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageItem = imageItem;
    this.imageView = imageView;
  }

  /**
   * Abstract, so this class fixes only the signature; null is an accepted argument.
   */
  public abstract void setWallpaperItem(@Nullable WallpaperFullData wallpaperItem);

  @Nullable
  public WallpaperFullData getWallpaperItem() {
    return mWallpaperItem;
  }

  @NonNull
  public static ImagePagerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ImagePagerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the returned root is not added to root, and root only supplies
    // layout parameters.
    return ViewDataBinding.<ImagePagerItemBinding>inflateInternal(inflater, R.layout.image_pager_item, root, attachToRoot, component);
  }

  @NonNull
  public static ImagePagerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ImagePagerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the inflated root gets no container layout parameters and is
    // attached nowhere.
    return ViewDataBinding.<ImagePagerItemBinding>inflateInternal(inflater, R.layout.image_pager_item, null, false, component);
  }

  public static ImagePagerItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ImagePagerItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds against the image_pager_item layout id, so the view must come from that layout for the
    // cast to hold.
    return (ImagePagerItemBinding)bind(component, view, R.layout.image_pager_item);
  }
}
