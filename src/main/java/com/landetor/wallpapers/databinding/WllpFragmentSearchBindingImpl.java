/*
 * Shows one of four search-result layouts according to the SearchResultsViewState held in a
 * SearchViewModel's LiveData. The four layouts are included child bindings owned by this binding,
 * so invalidation, the pending check and the lifecycle owner all cascade to them. Each pass reads
 * the state and registers its LiveData as local field 0. It then hands the same state to every
 * child, passes the fragment to the initial-state child, and runs the children's passes at once.
 * Each child picks its own visibility from the state, so this class never decides which one shows.
 */
package com.landetor.wallpapers.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SearchView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.landetor.wallpapers.BR;
import com.landetor.wallpapers.R;
import com.landetor.wallpapers.ui.fragments.WllpSearchFragment;
import com.landetor.wallpapers.ui.viewmodels.SearchViewModel;

/**
 * wllp_fragment_search: viewModel.searchResultsViewState goes to the four state views.
 */
public class WllpFragmentSearchBindingImpl extends WllpFragmentSearchBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Seven slots: the root is at 0, the four included layouts at 1 to 4, and the search view
        // and title at 5 and 6.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        // Declares the includes as direct children of slot 0. The layout names, slot indexes and
        // layout ids line up by position, so reordering one array means reordering all three.
        sIncludes.setIncludes(0,
            new String[] {"wllp_search_results_empty_query_state", "wllp_search_results_found_results_state", "wllp_search_results_initial_state", "wllp_search_results_no_results_state"},
            new int[] {1, 2, 3, 4},
            new int[] {R.layout.wllp_search_results_empty_query_state, R.layout.wllp_search_results_found_results_state, R.layout.wllp_search_results_initial_state, R.layout.wllp_search_results_no_results_state});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.search_view, 5);
        sViewsWithIds.put(R.id.wlp_title_search, 6);
    }

    public WllpFragmentSearchBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings creates the child bindings for slots 1 to 4 while it walks the view tree.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private WllpFragmentSearchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local observer slot, for the view-state LiveData.
        super(bindingComponent, root, 1
            , (WllpSearchResultsEmptyQueryStateBinding) bindings[1]
            , (WllpSearchResultsFoundResultsStateBinding) bindings[2]
            , (WllpSearchResultsInitialStateBinding) bindings[3]
            , (WllpSearchResultsNoResultsStateBinding) bindings[4]
            , (SearchView) bindings[5]
            , (TextView) bindings[6]
            );
        // Marks each child as contained, so a child's own rebind request is scheduled through this
        // binding.
        setContainedBinding(this.searchResultsEmptyQuery);
        setContainedBinding(this.searchResultsFoundResults);
        setContainedBinding(this.searchResultsInitial);
        setContainedBinding(this.searchResultsNoResults);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x8 is the whole-layout bit; 0x1 is the state LiveData, 0x2 the fragment and 0x4
            // the view model.
            mDirtyFlags = 0x8L;
        }
        // The children are invalidated as well, because a full rebind here must also redraw every
        // included layout.
        searchResultsEmptyQuery.invalidateAll();
        searchResultsFoundResults.invalidateAll();
        searchResultsInitial.invalidateAll();
        searchResultsNoResults.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in any child counts, so a caller waiting on this binding also waits on the
        // included layouts.
        if (searchResultsEmptyQuery.hasPendingBindings()) {
            return true;
        }
        if (searchResultsFoundResults.hasPendingBindings()) {
            return true;
        }
        if (searchResultsInitial.hasPendingBindings()) {
            return true;
        }
        if (searchResultsNoResults.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Takes fragment and viewModel only; any other id returns false.
        if (BR.fragment == variableId) {
            setFragment((WllpSearchFragment) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((SearchViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setFragment(@Nullable WllpSearchFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.fragment);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable SearchViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passed down so the children observe under the same lifecycle as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        searchResultsEmptyQuery.setLifecycleOwner(lifecycleOwner);
        searchResultsFoundResults.setLifecycleOwner(lifecycleOwner);
        searchResultsInitial.setLifecycleOwner(lifecycleOwner);
        searchResultsNoResults.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Fields 0..0 are the observed LiveData; any change rebinds.
        if (localFieldId < 1 && fieldId == BR._all) {
            synchronized(this) {
                // Only field 0 exists, so a new view state sets bit 0x1.
                mDirtyFlags |= 1L << localFieldId;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // A missing view model gives a null LiveData and a null state. The empty-query,
        // found-results and initial-state children all treat a null state as GONE.
        androidx.lifecycle.LiveData<com.landetor.common.ui.viewstate.SearchResultsViewState> stateLiveData = mViewModel != null ? mViewModel.getSearchResultsViewState() : null;
        updateLiveDataRegistration(0, stateLiveData);
        com.landetor.common.ui.viewstate.SearchResultsViewState state = stateLiveData != null ? stateLiveData.getValue() : null;
        // The same state object goes to all four children. For example, InitialState makes the
        // initial-state child visible and the empty-query and found-results children GONE.
        this.searchResultsInitial.setViewState(state);
        // Only the initial-state child takes the fragment, which its browse-all tap uses.
        this.searchResultsInitial.setFragment(mFragment);
        this.searchResultsEmptyQuery.setViewState(state);
        this.searchResultsNoResults.setViewState(state);
        this.searchResultsFoundResults.setViewState(state);
        // Runs the children's pending passes now, so their visibility changes are applied within
        // this pass instead of waiting for their own schedule.
        executeBindingsOn(searchResultsEmptyQuery);
        executeBindingsOn(searchResultsFoundResults);
        executeBindingsOn(searchResultsInitial);
        executeBindingsOn(searchResultsNoResults);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
