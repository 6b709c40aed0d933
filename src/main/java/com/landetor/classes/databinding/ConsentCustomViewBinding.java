/*
 * Base data-binding class for the consent_custom_view layout. It exposes seven of the layout's
 * views as final fields. Its static inflate and bind entry points all route through
 * ViewDataBinding, which creates the concrete binding for the layout id. The overloads without a
 * component use DataBindingUtil's default component, while the deprecated ones take an explicit
 * component.
 */
package com.landetor.classes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.landetor.classes.R;

public abstract class ConsentCustomViewBinding extends ViewDataBinding {
  @NonNull
  public final TextView appNameTxt;

  @NonNull
  public final Button consentCta;

  @NonNull
  public final TextView consentTxt;

  @NonNull
  public final ConstraintLayout ctaButton;

  @NonNull
  public final Guideline guideline4;

  @NonNull
  public final ImageView splashIcon;

  @NonNull
  public final Button tapToContinueButton;

  /**
   * Reachable only from subclasses. The views arrive already looked up and are stored unchanged,
   * and _localFieldCount tells the superclass how many observable fields to track.
   */
  protected ConsentCustomViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView appNameTxt, Button consentCta, TextView consentTxt, ConstraintLayout ctaButton,
      Guideline guideline4, ImageView splashIcon, Button tapToContinueButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appNameTxt = appNameTxt;
    this.consentCta = consentCta;
    this.consentTxt = consentTxt;
    this.ctaButton = ctaButton;
    this.guideline4 = guideline4;
    this.splashIcon = splashIcon;
    this.tapToContinueButton = tapToContinueButton;
  }

  @NonNull
  public static ConsentCustomViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ConsentCustomViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ConsentCustomViewBinding>inflateInternal(inflater, R.layout.consent_custom_view, root, attachToRoot, component);
  }

  @NonNull
  public static ConsentCustomViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ConsentCustomViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses no parent and attachToRoot false, so the returned binding's root belongs to no view
    // group.
    return ViewDataBinding.<ConsentCustomViewBinding>inflateInternal(inflater, R.layout.consent_custom_view, null, false, component);
  }

  public static ConsentCustomViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ConsentCustomViewBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind gets this layout id to choose the binding class; the cast holds only if
    // the view was inflated from consent_custom_view.
    return (ConsentCustomViewBinding)bind(component, view, R.layout.consent_custom_view);
  }
}
