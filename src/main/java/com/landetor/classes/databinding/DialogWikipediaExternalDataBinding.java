/*
 * Exposes typed references to a dialog's views: a WebView under a header that holds a back button,
 * a title and a divider, inside a dimmed background. The static factories inflate
 * R.layout.dialog_wikipedia_external_data or attach to an existing view. Each overload ends in
 * ViewDataBinding.inflateInternal or bind, which builds the concrete binding and passes the views
 * it finds to the protected constructor. No binding variable or setter is declared, so callers
 * drive the views directly through the public fields.
 */
package com.landetor.classes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.landetor.classes.R;

public abstract class DialogWikipediaExternalDataBinding extends ViewDataBinding {
  @NonNull
  public final Button backButton;

  @NonNull
  public final ConstraintLayout backgroundDim;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ConstraintLayout headerDivider;

  @NonNull
  public final TextView webViewHeaderTitle;

  @NonNull
  public final WebView webview;

  /**
   * The six views are stored once and never reassigned; backgroundDim receives the layout's root,
   * which the Impl passes as bindings[0].
   */
  protected DialogWikipediaExternalDataBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button backButton, ConstraintLayout backgroundDim,
      ConstraintLayout constraintLayout, ConstraintLayout headerDivider,
      TextView webViewHeaderTitle, WebView webview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.backgroundDim = backgroundDim;
    this.constraintLayout = constraintLayout;
    this.headerDivider = headerDivider;
    this.webViewHeaderTitle = webViewHeaderTitle;
    this.webview = webview;
  }

  @NonNull
  public static DialogWikipediaExternalDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with DataBindingUtil's default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogWikipediaExternalDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root; with false, root only lends
    // layout parameters.
    return ViewDataBinding.<DialogWikipediaExternalDataBinding>inflateInternal(inflater, R.layout.dialog_wikipedia_external_data, root, attachToRoot, component);
  }

  @NonNull
  public static DialogWikipediaExternalDataBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no container layout parameters and stays
    // unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogWikipediaExternalDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogWikipediaExternalDataBinding>inflateInternal(inflater, R.layout.dialog_wikipedia_external_data, null, false, component);
  }

  public static DialogWikipediaExternalDataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogWikipediaExternalDataBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id lets the binding layer pick this class; the cast holds only when view is that
    // layout's root.
    return (DialogWikipediaExternalDataBinding)bind(component, view, R.layout.dialog_wikipedia_external_data);
  }
}
