/*
 * Abstract data-binding base for one row of the language list: it exposes four row views and two
 * bindable variables, a Language and a LanguagesViewModel, whose setters a concrete subclass
 * implements. Each inflate overload ends in ViewDataBinding.inflateInternal with the
 * language_list_item layout. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to the deprecated overloads that take one. bind attaches
 * to a view that is already inflated and casts the library's result to this type.
 */
package com.landetor.classes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.landetor.classes.R;
import com.landetor.classes.ui.viewmodel.LanguagesViewModel;
import com.landetor.core.utils.language.Language;

public abstract class LanguageListItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageView activeLangCheckmark;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final ConstraintLayout languageItem;
    @NonNull
    public final TextView languageName;
    /**
     * Set by the subclass's setter and returned by getLanguage; it is null until a language is
     * set.
     */
    @Bindable
    protected Language mLanguage;
    @Bindable
    protected LanguagesViewModel mViewModel;
    /**
     * The view arguments are stored as given, so the caller must pass them in this order.
     */
    protected LanguageListItemBinding(@NonNull Object _bindingComponent, @NonNull View _root,
        int _localFieldCount, ImageView activeLangCheckmark, ImageView imageView,
        ConstraintLayout languageItem, TextView languageName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.activeLangCheckmark = activeLangCheckmark;
        this.imageView = imageView;
        this.languageItem = languageItem;
        this.languageName = languageName;
    }
    public abstract void setLanguage(@Nullable Language Language);

    @Nullable
    public Language getLanguage() {
        return mLanguage;
    }

    public abstract void setViewModel(@Nullable LanguagesViewModel ViewModel);

    @Nullable
    public LanguagesViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static LanguageListItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default binding component, which is null unless one has been installed
        // with DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LanguageListItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<LanguageListItemBinding>inflateInternal(inflater, R.layout.language_list_item, root, attachToRoot, component);
    }

    @NonNull
    public static LanguageListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LanguageListItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // With a null parent and no attach, the row comes back detached, and the parent does not
        // supply layout params for its root.
        return ViewDataBinding.<LanguageListItemBinding>inflateInternal(inflater, R.layout.language_list_item, null, false, component);
    }

    public static LanguageListItemBinding bind(@NonNull View view) {
        // Throws if the view was not inflated from language_list_item, since the library checks
        // the layout id.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LanguageListItemBinding bind(@NonNull View view, @Nullable Object component) {
        return (LanguageListItemBinding)bind(component, view, R.layout.language_list_item);
    }
}
