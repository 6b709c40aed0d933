/*
 * Holds the back button, language list and root of fragment_languages, assigned once in the
 * constructor. Callers either inflate the layout or bind a view already inflated from it. The
 * inflate overloads without a component use DataBindingUtil's default and forward to deprecated
 * overloads, which call inflateInternal with R.layout.fragment_languages.
 */
package com.landetor.classes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.landetor.classes.R;

/**
 * Binding for R.layout.fragment_languages: the back button and the list of languages.
 */
public abstract class FragmentLanguagesBinding extends ViewDataBinding {
  @NonNull
  public final Button backButton;

  @NonNull
  public final RecyclerView languageList;

  @NonNull
  public final ConstraintLayout rootWrap;

  /**
   * FragmentLanguagesBindingImpl supplies these from its slot array: slot 1 is the back button, 2
   * the list and 0 the root.
   */
  protected FragmentLanguagesBinding(Object _bindingComponent, View _root, int _localFieldCount, Button backButton, RecyclerView languageList, ConstraintLayout rootWrap) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.languageList = languageList;
    this.rootWrap = rootWrap;
  }

  @NonNull
  public static FragmentLanguagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes root and attachToRoot unchanged; with false, root only provides layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLanguagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentLanguagesBinding>inflateInternal(inflater, R.layout.fragment_languages, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLanguagesBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the returned view is detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLanguagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentLanguagesBinding>inflateInternal(inflater, R.layout.fragment_languages, null, false, component);
  }

  public static FragmentLanguagesBinding bind(@NonNull View view) {
    // Resolves the binding for an existing view by passing the fragment_languages id with the
    // default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLanguagesBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentLanguagesBinding)bind(component, view, R.layout.fragment_languages);
  }
}
