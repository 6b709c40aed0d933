/*
 * Binds the loading layout by locating its two id'd views, the shimmer container and a plain view,
 * and by holding an optional WallpaperLoadingViewModel. Setting that variable only marks it dirty
 * and schedules a rebind, and a rebind just resets the dirty state.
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
import com.facebook.shimmer.ShimmerFrameLayout;
import com.landetor.wallpapers.BR;
import com.landetor.wallpapers.R;
import com.landetor.wallpapers.ui.viewmodels.WallpaperLoadingViewModel;

/**
 * fragment_wallpaer_loading: the shimmer the loading screen starts and stops; no expressions.
 */
public class FragmentWallpaerLoadingBindingImpl extends FragmentWallpaerLoadingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The values are slots in the bindings array handed to the private constructor. Slot 0 is
        // the root, so with two id'd views mapBindings is asked for 3 slots.
        sViewsWithIds.put(R.id.shimmer_layout, 1);
        sViewsWithIds.put(R.id.view, 2);
    }

    public FragmentWallpaerLoadingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentWallpaerLoadingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 passed on is the number of observable fields this binding watches, which is why
        // onFieldChange never has a field change to react to.
        super(bindingComponent, root, 0
            , (ShimmerFrameLayout) bindings[1]
            , (View) bindings[2]
            );
        ((View) bindings[0]).setTag(null);
        // The root's layout tag has already served to choose this class and is cleared just above;
        // setRootTag then attaches this binding to the root view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x1 belongs to viewModel, so 0x2 is the bit for a full invalidation. Either
            // nonzero value keeps hasPendingBindings true until executeBindings resets the flags.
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
        if (BR.viewModel == variableId) {
            setViewModel((WallpaperLoadingViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable WallpaperLoadingViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
