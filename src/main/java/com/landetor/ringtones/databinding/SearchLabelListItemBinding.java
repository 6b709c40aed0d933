/*
 * An abstract binding for the search_label_list_item layout. It holds its category-name TextView
 * and wrapper ConstraintLayout, plus a single bindable String label. The abstract setLabelValue is
 * left to a concrete subclass, which stores the string and applies it, while getLabelValue returns
 * the stored value. The static factories inflate or bind the search_label_list_item layout through
 * ViewDataBinding.
 */
package com.landetor.ringtones.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.landetor.ringtones.R;

public abstract class SearchLabelListItemBinding extends ViewDataBinding {

    @NonNull
    public final TextView categoryName;

    @NonNull
    public final ConstraintLayout itemWrapper;

    /**
     * Written by the subclass setter; it is null until setLabelValue runs.
     */
    @Bindable
    protected String mLabelValue;

    /**
     * The two views are stored in the order they are passed, and _localFieldCount goes straight to
     * ViewDataBinding.
     */
    protected SearchLabelListItemBinding(Object _bindingComponent, View _root,
            int _localFieldCount, TextView categoryName, ConstraintLayout itemWrapper) {
        super(_bindingComponent, _root, _localFieldCount);
        this.categoryName = categoryName;
        this.itemWrapper = itemWrapper;
    }

    public abstract void setLabelValue(@Nullable String labelValue);

    @Nullable
    public String getLabelValue() {
        return mLabelValue;
    }

    @NonNull
    public static SearchLabelListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with DataBindingUtil's default component, which is null unless one was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SearchLabelListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates search_label_list_item under root, attaching it only when attachToRoot is true.
        return ViewDataBinding.<SearchLabelListItemBinding>inflateInternal(inflater, R.layout.search_label_list_item, root, attachToRoot, component);
    }

    @NonNull
    public static SearchLabelListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SearchLabelListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // The parent is null and attachToRoot is false, so the item has no layout params from a
        // parent.
        return ViewDataBinding.<SearchLabelListItemBinding>inflateInternal(inflater, R.layout.search_label_list_item, null, false, component);
    }

    public static SearchLabelListItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SearchLabelListItemBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts whatever binding is found for this layout id, so the view must come from
        // search_label_list_item.
        return (SearchLabelListItemBinding)bind(component, view, R.layout.search_label_list_item);
    }
}
