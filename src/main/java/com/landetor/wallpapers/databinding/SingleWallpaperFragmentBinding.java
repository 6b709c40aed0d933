/*
 * Exposes the views of the single wallpaper screen together with seven bindable values: a
 * fragment, a view model, three image URL strings and two Boolean flags. The views are a
 * ViewPager2, three slider background images, two mask images, two ConstraintLayout wrappers, a
 * CoordinatorLayout, a plain View and a nested ImagePagerCommandsBinding. Each setter is abstract,
 * so a concrete subclass supplies its body, while each getter returns its protected field. Every
 * inflate and bind overload resolves to ViewDataBinding with R.layout.single_wallpaper_fragment.
 * Unless a component is given, they use DataBindingUtil's default component.
 */
package com.landetor.wallpapers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.landetor.wallpapers.R;
import com.landetor.wallpapers.ui.fragments.SingleWallpaperFragment;
import com.landetor.wallpapers.ui.viewmodels.SingleWallpaperViewModel;

public abstract class SingleWallpaperFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backgroundMask;

  @NonNull
  public final ImageView backgroundMaskTop;

  @NonNull
  public final ConstraintLayout backgroundWrap;

  @NonNull
  public final ImageView currentSliderBckgImage;

  /**
   * This is the binding of an included layout rather than a view, so the views and variables
   * inside it are reached through this object, not through fields of this class.
   */
  @NonNull
  public final ImagePagerCommandsBinding imagePagerCommands;

  @NonNull
  public final ImageView nextSliderBckgImage;

  @NonNull
  public final ImageView previousSliderBckgImage;

  @NonNull
  public final ConstraintLayout singleWallpaperWrapper;

  /**
   * CoordinatorLayout kept as its own field so that callers can use it as the parent view for
   * snackbars.
   */
  @NonNull
  public final CoordinatorLayout snackBarParent;

  @NonNull
  public final View view;

  @NonNull
  public final ViewPager2 wallpaperviewpager;

  /**
   * The three URL strings start null, and in this class they are read only through their getters.
   */
  @Bindable
  protected String mCurrentImageUrl;

  @Bindable
  protected SingleWallpaperFragment mFragment;

  /**
   * Boxed Boolean, so null is a third state besides true and false. Code that unboxes
   * getIsFavWallpaper must check for null first.
   */
  @Bindable
  protected Boolean mIsFavWallpaper;

  @Bindable
  protected String mNextImageUrl;

  @Bindable
  protected String mPreviousImageUrl;

  /**
   * Also boxed and null until set, which gives it the same unboxing rule as mIsFavWallpaper.
   */
  @Bindable
  protected Boolean mShowCommands;

  /**
   * View model and fragment are held together, so layout expressions can reach both. Both stay
   * null until their abstract setters are implemented to assign them.
   */
  @Bindable
  protected SingleWallpaperViewModel mViewModel;

  protected SingleWallpaperFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView backgroundMask, ImageView backgroundMaskTop,
      ConstraintLayout backgroundWrap, ImageView currentSliderBckgImage,
      ImagePagerCommandsBinding imagePagerCommands, ImageView nextSliderBckgImage,
      ImageView previousSliderBckgImage, ConstraintLayout singleWallpaperWrapper,
      CoordinatorLayout snackBarParent, View view, ViewPager2 wallpaperviewpager) {
    // The super call records the binding component, the root view and the count of locally
    // observed fields before the view fields are filled.
    super(_bindingComponent, _root, _localFieldCount);
    // Each view argument is stored unchanged in a final field, so callers must pass non-null views
    // to keep the @NonNull contract.
    this.backgroundMask = backgroundMask;
    this.backgroundMaskTop = backgroundMaskTop;
    this.backgroundWrap = backgroundWrap;
    this.currentSliderBckgImage = currentSliderBckgImage;
    this.imagePagerCommands = imagePagerCommands;
    this.nextSliderBckgImage = nextSliderBckgImage;
    this.previousSliderBckgImage = previousSliderBckgImage;
    this.singleWallpaperWrapper = singleWallpaperWrapper;
    this.snackBarParent = snackBarParent;
    this.view = view;
    this.wallpaperviewpager = wallpaperviewpager;
  }

  /**
   * All seven setters are abstract and accept null; none of them has a body in this class.
   */
  public abstract void setCurrentImageUrl(@Nullable String currentImageUrl);

  @Nullable
  public String getCurrentImageUrl() {
    return mCurrentImageUrl;
  }

  public abstract void setFragment(@Nullable SingleWallpaperFragment fragment);

  @Nullable
  public SingleWallpaperFragment getFragment() {
    return mFragment;
  }

  public abstract void setIsFavWallpaper(@Nullable Boolean isFavWallpaper);

  @Nullable
  public Boolean getIsFavWallpaper() {
    return mIsFavWallpaper;
  }

  public abstract void setNextImageUrl(@Nullable String nextImageUrl);

  @Nullable
  public String getNextImageUrl() {
    return mNextImageUrl;
  }

  public abstract void setPreviousImageUrl(@Nullable String previousImageUrl);

  @Nullable
  public String getPreviousImageUrl() {
    return mPreviousImageUrl;
  }

  public abstract void setShowCommands(@Nullable Boolean showCommands);

  @Nullable
  public Boolean getShowCommands() {
    return mShowCommands;
  }

  public abstract void setViewModel(@Nullable SingleWallpaperViewModel viewModel);

  @Nullable
  public SingleWallpaperViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static SingleWallpaperFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component to the deprecated four-argument overload, which is the only
    // overload here that inflates with a parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SingleWallpaperFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SingleWallpaperFragmentBinding>inflateInternal(inflater, R.layout.single_wallpaper_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static SingleWallpaperFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SingleWallpaperFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the root carries no layout parameters from a
    // container.
    return ViewDataBinding.<SingleWallpaperFragmentBinding>inflateInternal(inflater, R.layout.single_wallpaper_fragment, null, false, component);
  }

  public static SingleWallpaperFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SingleWallpaperFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds against the single_wallpaper_fragment layout id; the view must have been inflated from
    // that layout for the cast to succeed.
    return (SingleWallpaperFragmentBinding)bind(component, view, R.layout.single_wallpaper_fragment);
  }
}
