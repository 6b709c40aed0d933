/*
 * Shows the initial-state layout with its categories list while the search is in InitialState or
 * EmptyQueryState, and hides it otherwise. It takes two variables from the enclosing search
 * binding. The state decides the root's visibility, and the search fragment is called when the
 * browse-all label is tapped. The tap handler reads the fragment at click time, so it works as
 * soon as the parent has passed the fragment on, with no new listener.
 */
package com.landetor.wallpapers.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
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
import com.landetor.wallpapers.ui.fragments.WllpSearchFragment;

/**
 * wllp_search_results_initial_state: shown in the InitialState and the EmptyQueryState of the search.
 */
public class WllpSearchResultsInitialStateBindingImpl extends WllpSearchResultsInitialStateBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.browse_all_label, 1);
        sViewsWithIds.put(R.id.categories_label, 2);
        // The browse-all label, categories label and categories list take slots 1 to 3; slot 0 is
        // the root.
        sViewsWithIds.put(R.id.mp_categories_recycler_view, 3);
    }

    public WllpSearchResultsInitialStateBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private WllpSearchResultsInitialStateBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observer slots, because both variables are plain.
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            , (RecyclerView) bindings[3]
            );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // The fragment is read at tap time, so before the parent sets it a tap does nothing.
        this.browseAllLabel.setOnClickListener(v -> { if (mFragment != null) mFragment.GoToCategoryTab(); });
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x4 is the whole-layout bit; 0x1 marks the fragment and 0x2 the view state.
            mDirtyFlags = 0x4L;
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
        // Takes fragment and viewState; any other id returns false.
        if (BR.fragment == variableId) {
            setFragment((WllpSearchFragment) variable);
        }
        else if (BR.viewState == variableId) {
            setViewState((SearchResultsViewState) variable);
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
            // The fragment bit schedules a pass even though the pass never reads the fragment;
            // only the click handler uses it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.fragment);
        super.requestRebind();
    }

    @Override
    public void setViewState(@Nullable SearchResultsViewState ViewState) {
        this.mViewState = ViewState;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewState);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so rebinds come only from the setters or invalidateAll.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // A null state or any state other than the two listed gives GONE; for example, once a
            // query finds results this layout is removed.
            mDirtyFlags = 0;
        }
        // the most-popular categories show before a query and while it is empty
        this.getRoot().setVisibility(((mViewState == com.landetor.common.ui.viewstate.SearchResultsViewState.InitialState.INSTANCE || mViewState == com.landetor.common.ui.viewstate.SearchResultsViewState.EmptyQueryState.INSTANCE) ? android.view.View.VISIBLE : android.view.View.GONE));
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
