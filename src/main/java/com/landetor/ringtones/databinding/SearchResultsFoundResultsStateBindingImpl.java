/*
 * Shows or hides the found-results layout according to a search view state. A caller stores the
 * state through setViewState, which sets the single dirty bit and asks for a rebind.
 * executeBindings later takes and clears the bits under the object's lock, then makes the root
 * visible only for a FoundResultsState. The root and the results list are located once in the
 * constructor through the id-to-slot table, and the list is handed to the parent class.
 */
package com.landetor.ringtones.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.landetor.common.ui.viewstate.SearchResultsViewState;
import com.landetor.ringtones.R;

/**
 * search_results_found_results_state: shown when a search finds ringtones.
 */
public class SearchResultsFoundResultsStateBindingImpl extends SearchResultsFoundResultsStateBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the list's view id to slot 1 of the bindings array. Slot 0 always holds the root,
        // so the constructor asks for an array of size 2.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.search_results_recycler_view, 1);
    }

    public SearchResultsFoundResultsStateBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view once and fills the two slots, the root and the
        // RecyclerView, which the private constructor then reads by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private SearchResultsFoundResultsStateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[1]
            );
        ((View) bindings[0]).setTag(null);
        // The root's tag is cleared first and this binding is then stored on the root, so a later
        // lookup on the same root finds this instance.
        setRootTag(root);
        // Marks the binding dirty so that the first pass applies visibility even if no state was
        // ever set; with no state the root ends up GONE.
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
            // Non-zero from a setter or invalidateAll until the next executeBindings consumes the
            // bits.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewState id is accepted. Any other id returns false, so the caller can tell
        // that this layout does not declare that variable.
        if (com.landetor.ringtones.BR.viewState == variableId) {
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
        notifyPropertyChanged(com.landetor.ringtones.BR.viewState);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Zero local fields were passed to super, so there are no observed fields and outside
        // changes never mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and zeroed under the same lock. A setter that runs during this
            // pass sets the bit again and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SearchResultsViewState viewState = mViewState;

        if ((dirtyFlags & 0x1L) != 0) {
            // A null state fails instanceof, so the view stays GONE until a FoundResultsState
            // arrives; a NoResultsState, for example, also gives GONE.
            this.getRoot().setVisibility(viewState instanceof com.landetor.common.ui.viewstate.SearchResultsViewState.FoundResultsState ? android.view.View.VISIBLE : android.view.View.GONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
