/*
 * Wraps the fragment_single_ringtone layout as typed fields. These include a header image, name
 * and duration text, several ConstraintLayout wrappers, two favourite buttons, and included
 * bindings for the player and the set-as options. Three bindable variables are held: a Boolean
 * favourite flag, a RingtoneFullData record and a SingleRingtoneViewModel. Every static inflate
 * and bind overload reaches ViewDataBinding with R.layout.fragment_single_ringtone, using
 * DataBindingUtil's default component when none is given. The three setters are abstract and left
 * to a subclass.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.landetor.core.database.ringtones.relations.RingtoneFullData;
import com.landetor.ringtones.R;
import com.landetor.ringtones.ui.viewmodels.SingleRingtoneViewModel;

public abstract class FragmentSingleRingtoneBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView5;

  /**
   * The included player layout is held as its own binding, so its inner views are reached through
   * this object.
   */
  @NonNull
  public final ViewSingleRingtonePlayerBinding includePlayer;

  /**
   * The set-as options are likewise an included binding rather than a plain view.
   */
  @NonNull
  public final ViewSingleRingtoneSetAsOptionsBinding includeSetAsOptions;

  @NonNull
  public final ConstraintLayout popUpColliderForClick;

  @NonNull
  public final ImageView ringtoneHeaderImage;

  @NonNull
  public final ConstraintLayout ringtoneImageBackground;

  @NonNull
  public final ConstraintLayout ringtoneInfoWrap;

  @NonNull
  public final ConstraintLayout ringtonePlayWrap;

  @NonNull
  public final TextView ringtoneSingleDuration;

  @NonNull
  public final TextView ringtoneSingleName;

  @NonNull
  public final ConstraintLayout singleRtWrapper;

  /**
   * Two distinct buttons are kept; which one is visible is not decided in this class.
   */
  @NonNull
  public final Button updateFavoriteEmpty;

  @NonNull
  public final Button updateFavoriteFull;

  /**
   * This is a boxed Boolean, so it can be null as well as true or false. Unboxing it while unset
   * throws NullPointerException.
   */
  @Bindable
  protected Boolean mIsFavorite;

  /**
   * Null until a ringtone record is assigned, so getRingtone can return null.
   */
  @Bindable
  protected RingtoneFullData mRingtone;

  @Bindable
  protected SingleRingtoneViewModel mViewModel;

  /**
   * Takes thirteen view references in a fixed order. Swapping two arguments of the same type, such
   * as the two Buttons or any of the ConstraintLayouts, would still compile but bind the wrong
   * views.
   */
  protected FragmentSingleRingtoneBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView imageView5,
      ViewSingleRingtonePlayerBinding includePlayer,
      ViewSingleRingtoneSetAsOptionsBinding includeSetAsOptions,
      ConstraintLayout popUpColliderForClick, ImageView ringtoneHeaderImage,
      ConstraintLayout ringtoneImageBackground, ConstraintLayout ringtoneInfoWrap,
      ConstraintLayout ringtonePlayWrap, TextView ringtoneSingleDuration,
      TextView ringtoneSingleName, ConstraintLayout singleRtWrapper, Button updateFavoriteEmpty,
      Button updateFavoriteFull) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView5 = imageView5;
    this.includePlayer = includePlayer;
    this.includeSetAsOptions = includeSetAsOptions;
    this.popUpColliderForClick = popUpColliderForClick;
    this.ringtoneHeaderImage = ringtoneHeaderImage;
    this.ringtoneImageBackground = ringtoneImageBackground;
    this.ringtoneInfoWrap = ringtoneInfoWrap;
    this.ringtonePlayWrap = ringtonePlayWrap;
    this.ringtoneSingleDuration = ringtoneSingleDuration;
    this.ringtoneSingleName = ringtoneSingleName;
    this.singleRtWrapper = singleRtWrapper;
    this.updateFavoriteEmpty = updateFavoriteEmpty;
    this.updateFavoriteFull = updateFavoriteFull;
  }

  @NonNull
  public static FragmentSingleRingtoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the library's default binding component to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static FragmentSingleRingtoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is true, the inflated tree is added to root; otherwise root only supplies
    // layout parameters.
    return ViewDataBinding.<FragmentSingleRingtoneBinding>inflateInternal(inflater, R.layout.fragment_single_ringtone, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSingleRingtoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, so the caller must attach the returned view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static FragmentSingleRingtoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes null and false, so the inflated root gets no layout parameters from a parent.
    return ViewDataBinding.<FragmentSingleRingtoneBinding>inflateInternal(inflater, R.layout.fragment_single_ringtone, null, false, component);
  }

  public static FragmentSingleRingtoneBinding bind(@NonNull View view) {
    // Wraps a view already inflated from fragment_single_ringtone instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static FragmentSingleRingtoneBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because ViewDataBinding.bind returns the base binding type for the layout
    // id.
    return (FragmentSingleRingtoneBinding)bind(component, view, R.layout.fragment_single_ringtone);
  }

  @Nullable
  public Boolean getIsFavorite() {
    return mIsFavorite;
  }

  @Nullable
  public RingtoneFullData getRingtone() {
    return mRingtone;
  }

  @Nullable
  public SingleRingtoneViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Each setter is abstract; the subclass decides how its value reaches the matching field.
   */
  public abstract void setIsFavorite(@Nullable Boolean isFavorite);

  public abstract void setRingtone(@Nullable RingtoneFullData ringtone);

  public abstract void setViewModel(@Nullable SingleRingtoneViewModel viewModel);
}
