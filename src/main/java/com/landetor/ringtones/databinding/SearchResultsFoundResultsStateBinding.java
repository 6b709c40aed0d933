/*
 * An abstract binding for the search_results_found_results_state layout. It holds the results
 * RecyclerView and one bindable SearchResultsViewState. setViewState is abstract, so a concrete
 * subclass stores the state and applies it, while getViewState returns the stored value. The
 * static factories inflate the layout or bind an existing view from it through ViewDataBinding.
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
import androidx.recyclerview.widget.RecyclerView;

import com.landetor.common.ui.viewstate.SearchResultsViewState;
import com.landetor.ringtones.R;

public abstract class SearchResultsFoundResultsStateBinding extends ViewDataBinding {

    /**
     * Exposed so callers can attach an adapter and layout manager for the search results.
     */
    @NonNull
    public final RecyclerView searchResultsRecyclerView;

    /**
     * This stays null until the subclass setter stores a state.
     */
    @Bindable
    protected SearchResultsViewState mViewState;

    /**
     * _localFieldCount is handed to ViewDataBinding unchanged, and the RecyclerView is stored for
     * direct access.
     */
    protected SearchResultsFoundResultsStateBinding(Object _bindingComponent, View _root,
            int _localFieldCount, RecyclerView searchResultsRecyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.searchResultsRecyclerView = searchResultsRecyclerView;
    }

    public abstract void setViewState(@Nullable SearchResultsViewState viewState);

    @Nullable
    public SearchResultsViewState getViewState() {
        return mViewState;
    }

    @NonNull
    public static SearchResultsFoundResultsStateBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with DataBindingUtil's default component, which is null unless configured.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SearchResultsFoundResultsStateBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root supplies layout params, and the view is added to root only when attachToRoot is
        // true.
        return ViewDataBinding.<SearchResultsFoundResultsStateBinding>inflateInternal(inflater, R.layout.search_results_found_results_state, root, attachToRoot, component);
    }

    @NonNull
    public static SearchResultsFoundResultsStateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SearchResultsFoundResultsStateBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // No parent is used, so the caller must add the returned root view.
        return ViewDataBinding.<SearchResultsFoundResultsStateBinding>inflateInternal(inflater, R.layout.search_results_found_results_state, null, false, component);
    }

    public static SearchResultsFoundResultsStateBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SearchResultsFoundResultsStateBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The binding found for this layout id is cast to this type, so the view must come from
        // search_results_found_results_state.
        return (SearchResultsFoundResultsStateBinding)bind(component, view, R.layout.search_results_found_results_state);
    }
}
