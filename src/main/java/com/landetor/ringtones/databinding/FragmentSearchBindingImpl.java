/*
 * Binds the search screen: a title, a SearchView and four included result-state layouts, each
 * wrapped in its own child binding. Setting the fragment or view model sets bit 0x1 and requests a
 * rebind. executeBindings then reads the view model's search-results LiveData, registers it as
 * observed field 0, and passes its current value to all four children, which decide their own
 * visibility from it. Invalidation, pending checks and the lifecycle owner are forwarded to each
 * non-null child. The parent's pass also runs the children, so one rebind updates the whole
 * screen.
 */
package com.landetor.ringtones.databinding;

import android.view.View;
import android.widget.SearchView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.landetor.ringtones.R;
import com.landetor.ringtones.ui.fragments.SearchFragment;
import com.landetor.ringtones.ui.viewmodels.SearchViewModel;

/**
 * fragment_search: the view model's search state goes to the four result views.
 */
public class FragmentSearchBindingImpl extends FragmentSearchBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 3 to 6 are included layouts; the constructor wraps each in its own child binding
        // rather than keeping a raw view.
        sViewsWithIds.put(R.id.title_search, 1);
        sViewsWithIds.put(R.id.search_view, 2);
        sViewsWithIds.put(R.id.search_results_initial, 3);
        sViewsWithIds.put(R.id.search_results_empty_query, 4);
        sViewsWithIds.put(R.id.search_results_no_results, 5);
        sViewsWithIds.put(R.id.search_results_found_results, 6);
    }

    public FragmentSearchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root plus the six ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentSearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable local fields the base class tracks; that single field
        // is the LiveData registered in executeBindings.
        super(bindingComponent, root, 1
            , bindings[4] != null ? SearchResultsEmptyQueryStateBinding.bind((View) bindings[4]) : null
            , bindings[6] != null ? SearchResultsFoundResultsStateBinding.bind((View) bindings[6]) : null
            , bindings[3] != null ? SearchResultsInitialStateBinding.bind((View) bindings[3]) : null
            , bindings[5] != null ? SearchResultsNoResultsStateBinding.bind((View) bindings[5]) : null
            , (SearchView) bindings[2]
            , (TextView) bindings[1]
            );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Children are invalidated as well, so the next pass rebinds every view of every state
        // layout, not only the parent's.
        if (this.searchResultsEmptyQuery != null) this.searchResultsEmptyQuery.invalidateAll();
        if (this.searchResultsFoundResults != null) this.searchResultsFoundResults.invalidateAll();
        if (this.searchResultsInitial != null) this.searchResultsInitial.invalidateAll();
        if (this.searchResultsNoResults != null) this.searchResultsNoResults.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The screen counts as pending if its own flags are set or if any existing child still has
        // work to do.
        if (this.searchResultsEmptyQuery != null && this.searchResultsEmptyQuery.hasPendingBindings()) {
            return true;
        }
        if (this.searchResultsFoundResults != null && this.searchResultsFoundResults.hasPendingBindings()) {
            return true;
        }
        if (this.searchResultsInitial != null && this.searchResultsInitial.hasPendingBindings()) {
            return true;
        }
        if (this.searchResultsNoResults != null && this.searchResultsNoResults.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 is the same value setFragment passes to notifyPropertyChanged, so setting and
        // notifying use one id.
        if (1 == variableId) {
            setFragment((SearchFragment) variable);
        }
        else if (com.landetor.ringtones.BR.viewModel == variableId) {
            setViewModel((SearchViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable SearchFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable SearchViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.landetor.ringtones.BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Children get the same owner so any LiveData they observe follows the same lifecycle as
        // the parent.
        if (this.searchResultsEmptyQuery != null) this.searchResultsEmptyQuery.setLifecycleOwner(lifecycleOwner);
        if (this.searchResultsFoundResults != null) this.searchResultsFoundResults.setLifecycleOwner(lifecycleOwner);
        if (this.searchResultsInitial != null) this.searchResultsInitial.setLifecycleOwner(lifecycleOwner);
        if (this.searchResultsNoResults != null) this.searchResultsNoResults.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Runs when the registered LiveData emits. Any change marks the whole screen dirty, and
        // returning true tells the base class to schedule a rebind.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SearchFragment fragment = mFragment;
        SearchViewModel viewModel = mViewModel;
        // A null view model yields null LiveData. Registering null in slot 0 drops any earlier
        // registration, so after a view-model swap only the new view model's LiveData is observed.
        androidx.lifecycle.LiveData<com.landetor.common.ui.viewstate.SearchResultsViewState> liveData0 = viewModel != null ? viewModel.getSearchResultsViewState() : null;
        updateLiveDataRegistration(0, liveData0);
        // This is null until the LiveData first holds a value. In that case every child receives a
        // null state.
        com.landetor.common.ui.viewstate.SearchResultsViewState live0 = liveData0 != null ? liveData0.getValue() : null;

        if ((dirtyFlags & 0x1L) != 0) {
            // The fragment goes only to the initial-state child; the other three receive just the
            // view state.
            this.searchResultsInitial.setFragment(fragment);
            this.searchResultsInitial.setViewState(live0);
            this.searchResultsEmptyQuery.setViewState(live0);
            this.searchResultsNoResults.setViewState(live0);
            this.searchResultsFoundResults.setViewState(live0);
        }
        // Each child's bindings run right after its state is set, so its visibility matches the
        // new state within this same pass.
        if (this.searchResultsEmptyQuery != null) executeBindingsOn(this.searchResultsEmptyQuery);
        if (this.searchResultsFoundResults != null) executeBindingsOn(this.searchResultsFoundResults);
        if (this.searchResultsInitial != null) executeBindingsOn(this.searchResultsInitial);
        if (this.searchResultsNoResults != null) executeBindingsOn(this.searchResultsNoResults);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
