/*
 * Concrete binding for fragment_favorites that observes the view model's state LiveData and hands
 * its current value to both included bindings. setViewModel, invalidateAll and a change of that
 * LiveData all set the one dirty bit. executeBindings then re-reads the state, sets it on both
 * includes and runs their pending bindings in the same pass. invalidateAll, hasPendingBindings and
 * setLifecycleOwner are forwarded to the includes so parent and children stay in step, and the
 * LiveData is observed only once a lifecycle owner has been set.
 */
package com.landetor.ringtones.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.landetor.ringtones.R;

/**
 * fragment_favorites: the view model's state (empty or listed) goes to both included views.
 */
public class FragmentFavoritesBindingImpl extends FragmentFavoritesBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.include_list_favorites, 1);
        // Slots 1 and 2 hold the two include roots and slot 0 the root, hence 3 slots in
        // mapBindings.
        sViewsWithIds.put(R.id.include_list_favorites_empty, 2);
    }

    public FragmentFavoritesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentFavoritesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Count 1 reserves local field id 0, used in executeBindings for the state LiveData.
        super(bindingComponent, root, 1
            , bindings[1] != null ? ViewFavoritesListBinding.bind((View) bindings[1]) : null
            , bindings[2] != null ? ViewFavoriteListEmptyBinding.bind((View) bindings[2]) : null
            );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Runs after the field initializer, narrowing the all-ones flags to the one bit in use and
        // invalidating both includes too.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Invalidating the includes as well makes a full refresh of this layout also redraw
        // everything inside them.
        if (this.includeListFavorites != null) this.includeListFavorites.invalidateAll();
        if (this.includeListFavoritesEmpty != null) this.includeListFavoritesEmpty.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending work when either include still has some, even if this binding's own bit
        // is clear.
        if (this.includeListFavorites != null && this.includeListFavorites.hasPendingBindings()) {
            return true;
        }
        if (this.includeListFavoritesEmpty != null && this.includeListFavoritesEmpty.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel is accepted; other ids return false.
        if (com.landetor.ringtones.BR.viewModel == variableId) {
            setViewModel((com.landetor.ringtones.ui.viewmodels.FavoritesViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.landetor.ringtones.ui.viewmodels.FavoritesViewModel ViewModel) {
        // Stored before the bit is set, so the requested rebind reads the new view model and its
        // LiveData.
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
        // The includes get the same owner, so any LiveData they bind is observed under the same
        // lifecycle.
        if (this.includeListFavorites != null) this.includeListFavorites.setLifecycleOwner(lifecycleOwner);
        if (this.includeListFavoritesEmpty != null) this.includeListFavoritesEmpty.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field id 0, the state LiveData, is the only registered field, so any change marks the
        // layout dirty; returning true tells the runtime to schedule a rebind.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and resets the flags in one locked step, so a change arriving during this pass
        // triggers another one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.landetor.ringtones.ui.viewmodels.FavoritesViewModel viewModel = mViewModel;
        // Fetched on every pass, so after a new view model is set the registration below moves to
        // that model's LiveData.
        androidx.lifecycle.LiveData<com.landetor.common.ui.viewstate.FavoritesViewState> liveData0 = viewModel != null ? viewModel.getState() : null;
        // Registers the LiveData under local id 0, so its updates come back through onFieldChange.
        updateLiveDataRegistration(0, liveData0);
        // With no view model, or before the LiveData holds a value, live0 is null and both
        // includes receive a null state.
        com.landetor.common.ui.viewstate.FavoritesViewState live0 = liveData0 != null ? liveData0.getValue() : null;

        if ((dirtyFlags & 0x1L) != 0) {
            this.includeListFavorites.setViewState(live0);
            this.includeListFavoritesEmpty.setViewState(live0);
        }
        // Runs the includes' bindings now, so the state just set reaches their views in this same
        // pass.
        if (this.includeListFavorites != null) executeBindingsOn(this.includeListFavorites);
        if (this.includeListFavoritesEmpty != null) executeBindingsOn(this.includeListFavoritesEmpty);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
