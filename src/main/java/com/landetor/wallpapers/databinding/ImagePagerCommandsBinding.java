/*
 * Declares typed handles for the image_pager_commands layout: save and favorite buttons, a
 * floating set-as button and two progress bars. It also declares three bindable variables, a
 * nullable favorite flag, the SingleWallpaperFragment and the SingleWallpaperViewModel. Every
 * inflate and bind factory resolves to the image_pager_commands layout id. The setters are
 * abstract and left to a subclass, while each getter returns its protected field, which is null
 * until set.
 */
package com.landetor.wallpapers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.landetor.wallpapers.R;
import com.landetor.wallpapers.ui.fragments.SingleWallpaperFragment;
import com.landetor.wallpapers.ui.viewmodels.SingleWallpaperViewModel;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class ImagePagerCommandsBinding extends ViewDataBinding {
  /**
   * Each progress bar has its own field, one beside the save button and one beside the set-as
   * action.
   */
  @NonNull
  public final ProgressBar progressBarSave;

  @NonNull
  public final ProgressBar progressBarSetWallpaper;

  @NonNull
  public final Button saveBtn;

  @NonNull
  public final FloatingActionButton setAsBtn;

  /**
   * The favorite state has two separate buttons, one empty and one full, rather than one toggled
   * view; the layout decides which one shows.
   */
  @NonNull
  public final Button updateFavoriteEmpty;

  @NonNull
  public final Button updateFavoriteFull;

  /**
   * A boxed Boolean, so three states are possible: true, false and null, where null means it was
   * never set.
   */
  @Bindable
  protected Boolean mIsFavoriteWallpaper;

  @Bindable
  protected SingleWallpaperFragment mWallpaperFragment;

  @Bindable
  protected SingleWallpaperViewModel mWallpaperViewModel;

  /**
   * The six views are assigned by position, and updateFavoriteEmpty and updateFavoriteFull share a
   * type. Swapping those arguments compiles but inverts the two favorite buttons.
   */
  protected ImagePagerCommandsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar progressBarSave, ProgressBar progressBarSetWallpaper, Button saveBtn,
      FloatingActionButton setAsBtn, Button updateFavoriteEmpty, Button updateFavoriteFull) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressBarSave = progressBarSave;
    this.progressBarSetWallpaper = progressBarSetWallpaper;
    this.saveBtn = saveBtn;
    this.setAsBtn = setAsBtn;
    this.updateFavoriteEmpty = updateFavoriteEmpty;
    this.updateFavoriteFull = updateFavoriteFull;
  }

  /**
   * Implemented by a subclass; getIsFavoriteWallpaper only reflects what the subclass stored in
   * mIsFavoriteWallpaper.
   */
  public abstract void setIsFavoriteWallpaper(@Nullable Boolean isFavoriteWallpaper);

  @Nullable
  public Boolean getIsFavoriteWallpaper() {
    return mIsFavoriteWallpaper;
  }

  public abstract void setWallpaperFragment(@Nullable SingleWallpaperFragment wallpaperFragment);

  @Nullable
  public SingleWallpaperFragment getWallpaperFragment() {
    return mWallpaperFragment;
  }

  public abstract void setWallpaperViewModel(@Nullable SingleWallpaperViewModel wallpaperViewModel);

  @Nullable
  public SingleWallpaperViewModel getWallpaperViewModel() {
    return mWallpaperViewModel;
  }

  @NonNull
  public static ImagePagerCommandsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, so callers avoid the deprecated overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ImagePagerCommandsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ImagePagerCommandsBinding>inflateInternal(inflater, R.layout.image_pager_commands, root, attachToRoot, component);
  }

  @NonNull
  public static ImagePagerCommandsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with a null parent and attachToRoot false, so the caller must attach the
    // root view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ImagePagerCommandsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ImagePagerCommandsBinding>inflateInternal(inflater, R.layout.image_pager_commands, null, false, component);
  }

  @NonNull
  public static ImagePagerCommandsBinding bind(@NonNull View view) {
    // Binds an existing view instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ImagePagerCommandsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from image_pager_commands.
    return (ImagePagerCommandsBinding)bind(component, view, R.layout.image_pager_commands);
  }
}
