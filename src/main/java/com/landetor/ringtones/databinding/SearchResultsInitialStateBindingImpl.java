/*
 * Shows the initial-search layout, made of a categories label, a browse-all label and a categories
 * list, in two of the search states, and wires its browse-all label to the fragment. Two
 * variables, the fragment and the view state, share one dirty bit. Changing either one therefore
 * reapplies both the visibility and the click listener in the same executeBindings pass. The three
 * child views are found once in the constructor through the id-to-slot table.
 */
package com.landetor.ringtones.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.landetor.common.ui.viewstate.SearchResultsViewState;
import com.landetor.ringtones.R;
import com.landetor.ringtones.ui.fragments.SearchFragment;

/**
 * search_results_initial_state: shown in the initial and the empty-query state; "browse all" goes to the categories tab.
 */
public class SearchResultsInitialStateBindingImpl extends SearchResultsInitialStateBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.categories_label, 1);
        sViewsWithIds.put(R.id.browse_all_label, 2);
        // Slots 1 to 3, plus the root in slot 0, make up the four-slot array requested in the
        // constructor. The super call reads them back by slot, so slot 2 becomes the browse-all
        // label and slot 1 the categories label.
        sViewsWithIds.put(R.id.mp_categories_recycler_view, 3);
    }

    public SearchResultsInitialStateBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private SearchResultsInitialStateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            , (RecyclerView) bindings[3]
            );
        ((View) bindings[0]).setTag(null);
        // The root's tag is cleared and this binding is stored on the root, so a lookup on that
        // view returns this instance.
        setRootTag(root);
        // With neither variable set, the first pass hides the root and installs a listener that
        // does nothing on click.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
        // The fragment variable is matched by the literal id 1 and the view state by BR.viewState.
        // Any other id leaves both fields untouched and returns false.
        if (1 == variableId) {
            setFragment((SearchFragment) variable);
        }
        else if (com.landetor.ringtones.BR.viewState == variableId) {
            setViewState((SearchResultsViewState) variable);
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
            // Shares the one dirty bit with setViewState, so a new fragment also reapplies
            // visibility on the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setViewState(@Nullable SearchResultsViewState ViewState) {
        this.mViewState = ViewState;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.landetor.ringtones.BR.viewState);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the flags under one lock keeps a change made during the pass
            // from being dropped; the change re-marks the bit and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SearchFragment fragment = mFragment;
        SearchResultsViewState viewState = mViewState;

        // Both InitialState and EmptyQueryState make the root VISIBLE; a FoundResultsState, a
        // NoResultsState or a null state hide it.
        if ((dirtyFlags & 0x1L) != 0) {
            // the most-popular categories show before a query and while it is empty
            this.getRoot().setVisibility(viewState instanceof com.landetor.common.ui.viewstate.SearchResultsViewState.InitialState || viewState instanceof com.landetor.common.ui.viewstate.SearchResultsViewState.EmptyQueryState ? android.view.View.VISIBLE : android.view.View.GONE);
            // The fragment is copied into a final local so the lambda keeps the value from this
            // pass. A later setFragment takes effect through the listener installed on the next
            // pass.
            final com.landetor.ringtones.ui.fragments.SearchFragment f = fragment;
            // Each pass replaces the previous listener. A click while no fragment is set does
            // nothing instead of throwing.
            this.browseAllLabel.setOnClickListener(v -> { if (f != null) f.GoToCategoryTab(); });
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
