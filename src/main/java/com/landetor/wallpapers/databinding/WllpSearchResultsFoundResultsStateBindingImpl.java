/*
 * Shows the found-results layout, which holds the results RecyclerView, only while the search
 * state is the FoundResultsState singleton. The state arrives from the enclosing search binding on
 * each of its passes. The RecyclerView is not bound here, so each pass only sets the root's
 * visibility.
 */
package com.landetor.wallpapers.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.landetor.common.ui.viewstate.SearchResultsViewState;
import com.landetor.wallpapers.BR;
import com.landetor.wallpapers.R;

/**
 * wllp_search_results_found_results_state: shown only in the FoundResultsState of the search.
 */
public class WllpSearchResultsFoundResultsStateBindingImpl extends WllpSearchResultsFoundResultsStateBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The RecyclerView takes slot 1; the root takes slot 0.
        sViewsWithIds.put(R.id.search_results_recycler_view, 1);
    }

    public WllpSearchResultsFoundResultsStateBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private WllpSearchResultsFoundResultsStateBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observer slots, because the state is a plain variable.
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[1]
            );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x2 is the whole-layout bit and 0x1 marks the view state.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only viewState is taken; any other id returns false.
        if (BR.viewState == variableId) {
            setViewState((SearchResultsViewState) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewState(@Nullable SearchResultsViewState ViewState) {
        this.mViewState = ViewState;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewState);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so a rebind comes only from setViewState or invalidateAll.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Checks identity against FoundResultsState.INSTANCE. For example, InitialState,
        // EmptyQueryState or null all give GONE, which takes the list out of the layout.
        this.getRoot().setVisibility(((mViewState == com.landetor.common.ui.viewstate.SearchResultsViewState.FoundResultsState.INSTANCE) ? android.view.View.VISIBLE : android.view.View.GONE));
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
