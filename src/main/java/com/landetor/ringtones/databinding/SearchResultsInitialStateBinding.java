/*
 * An abstract binding for the search_results_initial_state layout. It holds the browse-all and
 * categories labels and a RecyclerView of categories. It carries two bindable values, a
 * SearchFragment and a SearchResultsViewState, whose setters are abstract so a concrete subclass
 * stores and applies them; the getters return the stored values. The static inflate and bind
 * methods route the search_results_initial_state layout id to ViewDataBinding.
 */
package com.landetor.ringtones.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.landetor.common.ui.viewstate.SearchResultsViewState;
import com.landetor.ringtones.R;
import com.landetor.ringtones.ui.fragments.SearchFragment;

public abstract class SearchResultsInitialStateBinding extends ViewDataBinding {

    @NonNull
    public final TextView browseAllLabel;

    @NonNull
    public final TextView categoriesLabel;

    /**
     * Exposed so the caller can install an adapter for the categories list.
     */
    @NonNull
    public final RecyclerView mpCategoriesRecyclerView;

    /**
     * The fragment is stored as a bindable value so the layout can refer to it, and it is null
     * until setFragment runs.
     */
    @Bindable
    protected SearchFragment mFragment;

    /**
     * Holds the search state given by the subclass setter, and it is null until set.
     */
    @Bindable
    protected SearchResultsViewState mViewState;

    /**
     * The three views are stored by position, and _localFieldCount goes to ViewDataBinding.
     */
    protected SearchResultsInitialStateBinding(Object _bindingComponent, View _root,
            int _localFieldCount, TextView browseAllLabel, TextView categoriesLabel,
            RecyclerView mpCategoriesRecyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.browseAllLabel = browseAllLabel;
        this.categoriesLabel = categoriesLabel;
        this.mpCategoriesRecyclerView = mpCategoriesRecyclerView;
    }

    public abstract void setFragment(@Nullable SearchFragment fragment);

    @Nullable
    public SearchFragment getFragment() {
        // Returns the stored fragment, which may be null.
        return mFragment;
    }

    public abstract void setViewState(@Nullable SearchResultsViewState viewState);

    @Nullable
    public SearchResultsViewState getViewState() {
        // Returns the stored state, which may be null.
        return mViewState;
    }

    @NonNull
    public static SearchResultsInitialStateBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component, which is null unless one was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SearchResultsInitialStateBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates search_results_initial_state, attaching it to root only when attachToRoot is
        // true.
        return ViewDataBinding.<SearchResultsInitialStateBinding>inflateInternal(inflater, R.layout.search_results_initial_state, root, attachToRoot, component);
    }

    @NonNull
    public static SearchResultsInitialStateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SearchResultsInitialStateBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates with a null parent and no attachment, so the caller positions the root view.
        return ViewDataBinding.<SearchResultsInitialStateBinding>inflateInternal(inflater, R.layout.search_results_initial_state, null, false, component);
    }

    public static SearchResultsInitialStateBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SearchResultsInitialStateBinding bind(@NonNull View view,
            @Nullable Object component) {
        // Casts the binding found for this layout id, which requires a view inflated from
        // search_results_initial_state.
        return (SearchResultsInitialStateBinding)bind(component, view, R.layout.search_results_initial_state);
    }
}
