/*
 * Declares the typed handles for the set-as options layout: an icon, a progress bar and a check
 * image for each of ringtone, notification, alarm, contact and download, plus the row wrappers and
 * a popup with its text. Callers obtain an instance through inflate, which inflates the layout and
 * builds its binding, or through bind, which wraps an already inflated view. The fields are final
 * and filled once by the protected constructor, which a subclass calls with views it has already
 * found. The layout declares no variables, so the class exposes views only.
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

/**
 * Subclasses supply the views; this class only stores them and offers the static entry points.
 */
public abstract class ViewSingleRingtoneSetAsOptionsBinding extends ViewDataBinding {
  /**
   * Each action has a check image and an icon. Matching names (alarm, contact, download,
   * notification, ringtone) group the views for the same action.
   */
  @NonNull
  public final android.widget.ImageView alarmCheck;

  @NonNull
  public final android.widget.ImageView alarmIcon;

  @NonNull
  public final android.widget.ImageView contactCheck;

  @NonNull
  public final android.widget.ImageView contactIcon;

  @NonNull
  public final android.widget.ImageView downloadCheck;

  @NonNull
  public final android.widget.ImageView downloadIcon;

  /**
   * The popup container and its popupText form one unit, separate from the five action rows.
   */
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout downloadPopup;

  /**
   * Download has its own progress bar; the four "SatAs" bars belong to the set-as actions, one
   * each for alarm, contact, notification and ringtone.
   */
  @NonNull
  public final android.widget.ProgressBar downloadProgressBar;

  @NonNull
  public final android.widget.ProgressBar downloadProgressSatAsAlarm;

  @NonNull
  public final android.widget.ProgressBar downloadProgressSatAsContact;

  @NonNull
  public final android.widget.ProgressBar downloadProgressSatAsNotif;

  @NonNull
  public final android.widget.ProgressBar downloadProgressSatAsRt;

  /**
   * Row containers for each action; they are the views a click handler would be attached to.
   */
  @NonNull
  public final android.widget.LinearLayout downloadWrap;

  @NonNull
  public final android.widget.ImageView notificationCheck;

  @NonNull
  public final android.widget.ImageView notificationIcon;

  @NonNull
  public final android.widget.TextView popupText;

  @NonNull
  public final android.widget.ImageView ringtoneCheck;

  @NonNull
  public final android.widget.ImageView ringtoneIcon;

  @NonNull
  public final android.widget.LinearLayout setAsAlarmWrap;

  @NonNull
  public final android.widget.LinearLayout setAsContactWrap;

  @NonNull
  public final android.widget.LinearLayout setAsRingtoneWrap;

  @NonNull
  public final android.widget.LinearLayout setAsSmsNotifWrap;

  /**
   * The views arrive in alphabetical name order, not layout order, so a subclass must pass them in
   * exactly this sequence or the casts and field assignments will mismatch.
   */
  protected ViewSingleRingtoneSetAsOptionsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView alarmCheck,
      android.widget.ImageView alarmIcon,
      android.widget.ImageView contactCheck,
      android.widget.ImageView contactIcon,
      android.widget.ImageView downloadCheck,
      android.widget.ImageView downloadIcon,
      androidx.constraintlayout.widget.ConstraintLayout downloadPopup,
      android.widget.ProgressBar downloadProgressBar,
      android.widget.ProgressBar downloadProgressSatAsAlarm,
      android.widget.ProgressBar downloadProgressSatAsContact,
      android.widget.ProgressBar downloadProgressSatAsNotif,
      android.widget.ProgressBar downloadProgressSatAsRt,
      android.widget.LinearLayout downloadWrap,
      android.widget.ImageView notificationCheck,
      android.widget.ImageView notificationIcon,
      android.widget.TextView popupText,
      android.widget.ImageView ringtoneCheck,
      android.widget.ImageView ringtoneIcon,
      android.widget.LinearLayout setAsAlarmWrap,
      android.widget.LinearLayout setAsContactWrap,
      android.widget.LinearLayout setAsRingtoneWrap,
      android.widget.LinearLayout setAsSmsNotifWrap) {
    // _localFieldCount tells the base class how many observed fields to track; the subclass passes
    // 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.alarmCheck = alarmCheck;
    this.alarmIcon = alarmIcon;
    this.contactCheck = contactCheck;
    this.contactIcon = contactIcon;
    this.downloadCheck = downloadCheck;
    this.downloadIcon = downloadIcon;
    this.downloadPopup = downloadPopup;
    this.downloadProgressBar = downloadProgressBar;
    this.downloadProgressSatAsAlarm = downloadProgressSatAsAlarm;
    this.downloadProgressSatAsContact = downloadProgressSatAsContact;
    this.downloadProgressSatAsNotif = downloadProgressSatAsNotif;
    this.downloadProgressSatAsRt = downloadProgressSatAsRt;
    this.downloadWrap = downloadWrap;
    this.notificationCheck = notificationCheck;
    this.notificationIcon = notificationIcon;
    this.popupText = popupText;
    this.ringtoneCheck = ringtoneCheck;
    this.ringtoneIcon = ringtoneIcon;
    this.setAsAlarmWrap = setAsAlarmWrap;
    this.setAsContactWrap = setAsContactWrap;
    this.setAsRingtoneWrap = setAsRingtoneWrap;
    this.setAsSmsNotifWrap = setAsSmsNotifWrap;
  }

  /**
   * Inflates under the given parent with the default binding component. attachToRoot decides
   * whether the new view is added to root or only takes its layout parameters.
   */
  @NonNull
  public static ViewSingleRingtoneSetAsOptionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as the three-argument form but with an explicit component, which the base class passes
   * into the binding it creates.
   */
  @NonNull
  @Deprecated
  public static ViewSingleRingtoneSetAsOptionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the fixed layout resource and returns its binding, typed by the
    // explicit type argument.
    return ViewDataBinding.<ViewSingleRingtoneSetAsOptionsBinding>inflateInternal(inflater, R.layout.view_single_ringtone_set_as_options, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attach, so the returned root has no layout parameters from a
   * container.
   */
  @NonNull
  public static ViewSingleRingtoneSetAsOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Explicit-component form of the parentless inflate; it passes null and false for the parent and
   * the attach flag.
   */
  @NonNull
  @Deprecated
  public static ViewSingleRingtoneSetAsOptionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ViewSingleRingtoneSetAsOptionsBinding>inflateInternal(inflater, R.layout.view_single_ringtone_set_as_options, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from this layout, using the default component.
   */
  public static ViewSingleRingtoneSetAsOptionsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewSingleRingtoneSetAsOptionsBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind looks up the binding for the view against this layout id. The cast assumes the
    // view came from view_single_ringtone_set_as_options.
    return (ViewSingleRingtoneSetAsOptionsBinding)bind(component, view, R.layout.view_single_ringtone_set_as_options);
  }
}
