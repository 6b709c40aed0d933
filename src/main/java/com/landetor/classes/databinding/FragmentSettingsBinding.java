/*
 * Holds typed references to every view of the settings screen: an app bar with back button and
 * title, then a scrolling list of option rows. The rows cover theme, language, a notification
 * switch, cache, consent, sharing, rating, privacy, terms, more apps and version. It also holds
 * two bindable variables, a SettingsFragment and a SettingsViewModel. The static factories inflate
 * R.layout.fragment_settings or attach to an existing view. Both paths go through ViewDataBinding,
 * which builds the concrete subclass and passes the views it finds to the protected constructor.
 * The two variables enter only through the abstract setters, and both getters return null until
 * those run.
 */
package com.landetor.classes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.landetor.classes.R;
import com.landetor.classes.ui.fragment.SettingsFragment;
import com.landetor.classes.ui.viewmodel.SettingsViewModel;

public abstract class FragmentSettingsBinding extends ViewDataBinding {
  /**
   * The public fields from here through versionWrap mirror the layout's views one to one; each is
   * final and assigned exactly once in the constructor.
   */
  @NonNull
  public final ConstraintLayout appBarLayout;

  @NonNull
  public final TextView appVersion;

  @NonNull
  public final Button backButton;

  @NonNull
  public final TextView clCacheLabel;

  @NonNull
  public final ConstraintLayout clCacheWrap;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView languageChoice;

  @NonNull
  public final TextView languageName;

  @NonNull
  public final ConstraintLayout languageWrap;

  @NonNull
  public final TextView manageConsentTxt;

  @NonNull
  public final ConstraintLayout manageConsentWrap;

  @NonNull
  public final ConstraintLayout moreAppsWrap;

  @NonNull
  public final SwitchCompat notifSwitch;

  @NonNull
  public final ConstraintLayout notifWrap;

  @NonNull
  public final ConstraintLayout privacyWrap;

  @NonNull
  public final ConstraintLayout rateWrap;

  @NonNull
  public final ScrollView settingsScroll;

  @NonNull
  public final TextView settingsTitle;

  @NonNull
  public final LinearLayout settingsWrap;

  @NonNull
  public final ConstraintLayout shareWrap;

  @NonNull
  public final ConstraintLayout termsOfUseWrap;

  /**
   * The numbered TextViews are ordered by name as text, not by number, so textView6 comes after
   * textView25 here and in the constructor's parameter list.
   */
  @NonNull
  public final TextView textView10;

  @NonNull
  public final TextView textView11;

  @NonNull
  public final TextView textView16;

  @NonNull
  public final TextView textView17;

  @NonNull
  public final TextView textView18;

  @NonNull
  public final TextView textView20;

  @NonNull
  public final TextView textView21;

  @NonNull
  public final TextView textView22;

  @NonNull
  public final TextView textView23;

  @NonNull
  public final TextView textView25;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView themeChoice;

  @NonNull
  public final ConstraintLayout themeWrap;

  @NonNull
  public final ConstraintLayout versionWrap;

  @Bindable
  protected SettingsFragment mFragment;

  /**
   * Like mFragment, this is null until setViewModel assigns it.
   */
  @Bindable
  protected SettingsViewModel mViewModel;

  /**
   * The 35 views arrive in alphabetical order of their names, and each is stored in the field of
   * the same name. Eighteen are TextViews and twelve are ConstraintLayouts, so a caller that swaps
   * two arguments of the same type still compiles but binds the wrong view to a name.
   */
  protected FragmentSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout appBarLayout, TextView appVersion, Button backButton,
      TextView clCacheLabel, ConstraintLayout clCacheWrap, ImageView imageView,
      TextView languageChoice, TextView languageName, ConstraintLayout languageWrap,
      TextView manageConsentTxt, ConstraintLayout manageConsentWrap, ConstraintLayout moreAppsWrap,
      SwitchCompat notifSwitch, ConstraintLayout notifWrap, ConstraintLayout privacyWrap,
      ConstraintLayout rateWrap, ScrollView settingsScroll, TextView settingsTitle,
      LinearLayout settingsWrap, ConstraintLayout shareWrap, ConstraintLayout termsOfUseWrap,
      TextView textView10, TextView textView11, TextView textView16, TextView textView17,
      TextView textView18, TextView textView20, TextView textView21, TextView textView22,
      TextView textView23, TextView textView25, TextView textView6, TextView themeChoice,
      ConstraintLayout themeWrap, ConstraintLayout versionWrap) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.appVersion = appVersion;
    this.backButton = backButton;
    this.clCacheLabel = clCacheLabel;
    this.clCacheWrap = clCacheWrap;
    this.imageView = imageView;
    this.languageChoice = languageChoice;
    this.languageName = languageName;
    this.languageWrap = languageWrap;
    this.manageConsentTxt = manageConsentTxt;
    this.manageConsentWrap = manageConsentWrap;
    this.moreAppsWrap = moreAppsWrap;
    this.notifSwitch = notifSwitch;
    this.notifWrap = notifWrap;
    this.privacyWrap = privacyWrap;
    this.rateWrap = rateWrap;
    this.settingsScroll = settingsScroll;
    this.settingsTitle = settingsTitle;
    this.settingsWrap = settingsWrap;
    this.shareWrap = shareWrap;
    this.termsOfUseWrap = termsOfUseWrap;
    this.textView10 = textView10;
    this.textView11 = textView11;
    this.textView16 = textView16;
    this.textView17 = textView17;
    this.textView18 = textView18;
    this.textView20 = textView20;
    this.textView21 = textView21;
    this.textView22 = textView22;
    this.textView23 = textView23;
    this.textView25 = textView25;
    this.textView6 = textView6;
    this.themeChoice = themeChoice;
    this.themeWrap = themeWrap;
    this.versionWrap = versionWrap;
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with DataBindingUtil's default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only lends layout parameters and the caller adds the returned
    // root view.
    return ViewDataBinding.<FragmentSettingsBinding>inflateInternal(inflater, R.layout.fragment_settings, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is left unattached and gets no container layout
    // parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSettingsBinding>inflateInternal(inflater, R.layout.fragment_settings, null, false, component);
  }

  public static FragmentSettingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSettingsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of a fragment_settings layout, since the lookup is
    // keyed by that layout id.
    return (FragmentSettingsBinding)bind(component, view, R.layout.fragment_settings);
  }

  @Nullable
  public SettingsFragment getFragment() {
    // Returns whatever the last setFragment call stored, or null before any call.
    return mFragment;
  }

  /**
   * Abstract, so the concrete binding decides how the fragment reaches the views; null is an
   * allowed argument.
   */
  public abstract void setFragment(@Nullable SettingsFragment fragment);

  @Nullable
  public SettingsViewModel getViewModel() {
    // Returns whatever the last setViewModel call stored, or null before any call.
    return mViewModel;
  }

  /**
   * Abstract like setFragment; a null view model is accepted by the signature.
   */
  public abstract void setViewModel(@Nullable SettingsViewModel viewModel);
}
