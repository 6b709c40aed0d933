/*
 * Typed handles to the views of activity_main, filled in by ActivityMainBindingImpl's constructor,
 * plus static inflate and bind entry points. The inflate overloads without a component pass the
 * default component to their deprecated counterparts, which call inflateInternal with the layout
 * id. bind does the same for an existing view. The header is held as a nested binding, not as a
 * plain view.
 */
package com.landetor.classes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.landetor.classes.R;
import com.landetor.classes.databinding.HeaderViewFeatureModulesNavigationBinding;
import com.landetor.classes.ui.customview.SectionChooser;
import nl.dionsegijn.konfetti.KonfettiView;

/**
 * Binding for R.layout.activity_main: the header, the section chooser and the overlays the activity shows over the navigation host.
 */
public abstract class ActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final HeaderViewFeatureModulesNavigationBinding includeNavDynamicFeature;

  @NonNull
  public final View interstitialBlockingScreen;

  @NonNull
  public final ConstraintLayout mainWrap;

  @NonNull
  public final View popUpColliderForClick;

  @NonNull
  public final TextView popUpTxt;

  @NonNull
  public final SectionChooser sectionChooserView;

  @NonNull
  public final View sectionTutorialPopup;

  @NonNull
  public final Button settingsButton;

  @NonNull
  public final KonfettiView viewKonfetti;

  protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount, HeaderViewFeatureModulesNavigationBinding includeNavDynamicFeature, View interstitialBlockingScreen, ConstraintLayout mainWrap, View popUpColliderForClick, TextView popUpTxt, SectionChooser sectionChooserView, View sectionTutorialPopup, Button settingsButton, KonfettiView viewKonfetti) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeNavDynamicFeature = includeNavDynamicFeature;
    // Marks the header binding as contained, so its rebind requests go through this binding
    // instead of being scheduled on their own.
    setContainedBinding(this.includeNavDynamicFeature);
    this.interstitialBlockingScreen = interstitialBlockingScreen;
    this.mainWrap = mainWrap;
    this.popUpColliderForClick = popUpColliderForClick;
    this.popUpTxt = popUpTxt;
    this.sectionChooserView = sectionChooserView;
    this.sectionTutorialPopup = sectionTutorialPopup;
    this.settingsButton = settingsButton;
    this.viewKonfetti = viewKonfetti;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and the view is not added to it.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_main through DataBindingUtil, which returns the
    // binding the mapper builds for that layout.
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned root has no parent and no layout parameters
    // from one.
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, null, false, component);
  }

  /**
   * Binds a view already inflated from activity_main, passing its layout id so the mapper can
   * choose the implementation.
   */
  public static ActivityMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMainBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityMainBinding)bind(component, view, R.layout.activity_main);
  }
}
