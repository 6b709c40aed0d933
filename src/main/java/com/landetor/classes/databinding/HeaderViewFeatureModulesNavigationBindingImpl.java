/*
 * Holds the views of the feature header layout and binds no data to them. The header row, its
 * options button and its title are found once by id and handed to the parent binding class as
 * fields. The dirty flag only keeps up the binding lifecycle, since executeBindings has nothing to
 * push to the views and each rebind just clears the flag.
 */
package com.landetor.classes.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.landetor.classes.R;

public class HeaderViewFeatureModulesNavigationBindingImpl extends HeaderViewFeatureModulesNavigationBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each id to its slot in the array that mapBindings fills, and the constructor casts
        // by these slots. The header row, which is the root and has its tag cleared below, is slot
        // 0, the button is 1 and the title is 2.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.feature_options_menu, 1);
        sViewsWithIds.put(R.id.feature_name, 2);
    }

    public HeaderViewFeatureModulesNavigationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private HeaderViewFeatureModulesNavigationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.Button) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        // The tag was only needed by mapBindings to find this view, so it is cleared once the view
        // sits in its field.
        this.headerWrap.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flag is read and written under the binding's own monitor, so a rebind request on one
        // thread and executeBindings on another don't interleave.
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
        // This layout declares no variables, so every id is refused.
        return false;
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
