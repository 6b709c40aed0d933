/*
 * Binds the wallpapers screen layout. It wraps the included list layout in its own binding,
 * exposes the header and root ConstraintLayouts, and holds three optional variables: imageUrl,
 * fragment and viewModel. Each setter stores its value, sets one dirty bit and schedules a rebind,
 * after which executeBindings only resets the flags.
 */
package com.landetor.wallpapers.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.landetor.wallpapers.BR;
import com.landetor.wallpapers.R;
import com.landetor.wallpapers.ui.fragments.WallpapersFragment;
import com.landetor.wallpapers.ui.viewmodels.WallpapersViewModel;

/**
 * fragment_wallpapers: header and the wallpaper list include; no expressions.
 */
public class FragmentWallpapersBindingImpl extends FragmentWallpapersBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 1 is the include's root and slot 2 is the header; slot 0 is the root itself, giving
        // the 3 passed to mapBindings.
        sViewsWithIds.put(R.id.include_wallpapers_list, 1);
        sViewsWithIds.put(R.id.ml_header, 2);
    }

    public FragmentWallpapersBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentWallpapersBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The included layout gets a binding only if its view was found; otherwise null is passed.
        // Slot 0, the root, is cast to ConstraintLayout, so the layout's root must be one.
        super(bindingComponent, root, 0
            , bindings[1] != null ? ViewWallpapersListBinding.bind((View) bindings[1]) : null
            , (ConstraintLayout) bindings[2]
            , (ConstraintLayout) bindings[0]
            );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bits 0x1, 0x2 and 0x4 belong to imageUrl, fragment and viewModel, so 0x8 is the bit
            // for a full invalidation.
            mDirtyFlags = 0x8L;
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
        // The variable id picks both the setter and the cast, so a value of the wrong type for a
        // known id throws ClassCastException. An unknown id returns false and stores nothing.
        boolean variableSet = true;
        if (BR.imageUrl == variableId) {
            setImageUrl((String) variable);
        }
        else if (BR.fragment == variableId) {
            setFragment((WallpapersFragment) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((WallpapersViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setImageUrl(@Nullable String ImageUrl) {
        this.mImageUrl = ImageUrl;
        synchronized(this) {
            // The bit is set under the same lock that executeBindings uses to reset the flags and
            // hasPendingBindings uses to read them, so the three stay consistent across threads.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.imageUrl);
        super.requestRebind();
    }

    @Override
    public void setFragment(@Nullable WallpapersFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.fragment);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable WallpapersViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because the 0 passed to the superclass means no observable fields are
        // registered, so no field change can require a rebind.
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
