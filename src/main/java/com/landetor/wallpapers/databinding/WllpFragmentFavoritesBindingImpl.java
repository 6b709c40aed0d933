/*
 * Binds the favorites screen. It observes the view model's state LiveData and uses that state to
 * choose between the included empty panel and the wallpapers list. setViewModel schedules a
 * rebind, and executeBindings re-registers the observer on the new LiveData, reads its current
 * value, passes that value to the empty panel and sets the list's visibility. When the observed
 * LiveData changes, onFieldChange sets bit 0 and the rebind runs again. The empty panel is a
 * contained child binding, so invalidation, pending checks, lifecycle owner and execution are all
 * forwarded to it.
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
import com.landetor.wallpapers.BR;
import com.landetor.wallpapers.R;
import com.landetor.wallpapers.ui.fragments.WllpFavoritesFragment;
import com.landetor.wallpapers.ui.viewmodels.WallpapersFavoritesViewModel;

/**
 * wllp_fragment_favorites: viewModel.state picks the list or the empty view.
 */
public class WllpFragmentFavoritesBindingImpl extends WllpFragmentFavoritesBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The empty panel is an include under the root whose binding goes in slot 1.
        // include_wallpapers_list is a plain id in slot 2, bound separately in the constructor
        // with ViewWallpapersListBinding.bind.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0,
            new String[] {"view_wallpaper_favorite_list_empty"},
            new int[] {1},
            new int[] {R.layout.view_wallpaper_favorite_list_empty});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.include_wallpapers_list, 2);
        sViewsWithIds.put(R.id.view, 3);
    }

    public WllpFragmentFavoritesBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private WllpFragmentFavoritesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 declares one observed field, slot 0, which is the state LiveData registered in
        // executeBindings.
        super(bindingComponent, root, 1
            , (ViewWallpaperFavoriteListEmptyBinding) bindings[1]
            , bindings[2] != null ? ViewWallpapersListBinding.bind((View) bindings[2]) : null
            , (View) bindings[3]
            );
        // The empty panel becomes a contained binding, so this parent drives its rebinds. The
        // wallpapers list binding is not registered this way and has no variables set here.
        setContainedBinding(this.includeListFavoritesEmpty);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x8 forces a full rebind. Bit 0x1 is the state LiveData, 0x2 the fragment and
            // 0x4 the view model.
            mDirtyFlags = 0x8L;
        }
        includeListFavoritesEmpty.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includeListFavoritesEmpty.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.fragment == variableId) {
            setFragment((WllpFavoritesFragment) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((WallpapersFavoritesViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setFragment(@Nullable WllpFavoritesFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.fragment);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable WallpapersFavoritesViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passing the owner to the child keeps it on the same lifecycle. This binding's own owner
        // is also what lets the LiveData registration below deliver changes.
        includeListFavoritesEmpty.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Fields 0..0 are the observed LiveData; any change rebinds.
        if (localFieldId < 1 && fieldId == BR._all) {
            synchronized(this) {
                // With localFieldId 0, the shift gives 1L << 0 = 0x1, the state bit. Returning
                // true tells the base class that the change matters, and a rebind follows.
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
        androidx.lifecycle.LiveData<com.landetor.common.ui.viewstate.FavoritesViewState> stateLiveData = mViewModel != null ? mViewModel.getState() : null;
        // Registration slot 0 is replaced on every pass. A new view model moves the observer to
        // its LiveData, and a null view model passes null, which drops the old registration.
        updateLiveDataRegistration(0, stateLiveData);
        // The state is null when there is no view model or when the LiveData has not been given a
        // value yet.
        com.landetor.common.ui.viewstate.FavoritesViewState state = stateLiveData != null ? stateLiveData.getValue() : null;
        this.includeListFavoritesEmpty.setViewState(state);
        // Only the Listed singleton shows the list. A null state hides both the list and the empty
        // panel, and Empty shows just the panel.
        this.includeWallpapersList.getRoot().setVisibility(state == com.landetor.common.ui.viewstate.FavoritesViewState.Listed.INSTANCE ? android.view.View.VISIBLE : android.view.View.GONE);
        // Runs the empty panel's bindings in this same pass, so its visibility changes together
        // with the list's.
        executeBindingsOn(includeListFavoritesEmpty);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
