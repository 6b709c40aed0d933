/*
 * An abstract binding for the search_results_empty_query_state layout. It holds the search image
 * and the title and subtitle TextViews, plus one bindable SearchResultsViewState. A concrete
 * subclass implements setViewState to store the state and update the views, and getViewState
 * returns what was stored. The static inflate and bind methods pass the
 * search_results_empty_query_state layout id to ViewDataBinding, with either the default component
 * or one given by the caller.
 */
package com.landetor.ringtones.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.landetor.common.ui.viewstate.SearchResultsViewState;
import com.landetor.ringtones.R;

public abstract class SearchResultsEmptyQueryStateBinding extends ViewDataBinding {

    @NonNull
    public final ImageView searchImg;

    @NonNull
    public final TextView searchSubtitle;

    @NonNull
    public final TextView searchTitle;

    /**
     * Set by the subclass setter and read back by getViewState; it stays null until a state is
     * assigned.
     */
    @Bindable
    protected SearchResultsViewState mViewState;

    /**
     * The image and both text views are stored by position, so callers must pass them in this
     * order.
     */
    protected SearchResultsEmptyQueryStateBinding(Object _bindingComponent, View _root,
            int _localFieldCount, ImageView searchImg, TextView searchSubtitle,
            TextView searchTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.searchImg = searchImg;
        this.searchSubtitle = searchSubtitle;
        this.searchTitle = searchTitle;
    }

    public abstract void setViewState(@Nullable SearchResultsViewState viewState);

    @Nullable
    public SearchResultsViewState getViewState() {
        // Returns the stored state, which may be null.
        return mViewState;
    }

    @NonNull
    public static SearchResultsEmptyQueryStateBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes DataBindingUtil's default component along with the caller's root and attach
        // choice.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SearchResultsEmptyQueryStateBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates search_results_empty_query_state and casts the resulting binding.
        return ViewDataBinding.<SearchResultsEmptyQueryStateBinding>inflateInternal(inflater, R.layout.search_results_empty_query_state, root, attachToRoot, component);
    }

    @NonNull
    public static SearchResultsEmptyQueryStateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SearchResultsEmptyQueryStateBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates with no parent, so the returned root is detached and has no parent layout
        // params.
        return ViewDataBinding.<SearchResultsEmptyQueryStateBinding>inflateInternal(inflater, R.layout.search_results_empty_query_state, null, false, component);
    }

    public static SearchResultsEmptyQueryStateBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SearchResultsEmptyQueryStateBinding bind(@NonNull View view,
            @Nullable Object component) {
        // Casts the binding found for this layout id, so the view passed in should be from
        // search_results_empty_query_state.
        return (SearchResultsEmptyQueryStateBinding)bind(component, view, R.layout.search_results_empty_query_state);
    }
}
