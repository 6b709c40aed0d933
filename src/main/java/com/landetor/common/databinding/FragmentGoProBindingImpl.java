/*
 * Concrete binding for fragment_go_pro that forwards its fragment variable into the included
 * view_go_pro_v1 binding. Setters and child-change callbacks set bits in mDirtyFlags under a lock
 * and ask for a rebind. executeBindings later takes and clears those bits, and pushes the variable
 * to the child only when its bit or the invalidate-all bit is set. The lifecycle owner,
 * invalidation and pending-state checks are also passed on to the included binding.
 */
package com.landetor.common.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.landetor.common.BR;

public class FragmentGoProBindingImpl extends FragmentGoProBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The root at index 0 includes view_go_pro_v1, whose binding goes into slot 1 of the
        // two-slot array that mapBindings fills.
        sIncludes = new ViewDataBinding.IncludedLayouts(2);
        sIncludes.setIncludes(0, 
            new String[] {"view_go_pro_v1"},
            new int[] {1},
            new int[] {com.landetor.common.R.layout.view_go_pro_v1});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentGoProBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private FragmentGoProBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is tracked, the included binding, which is field 0 in onFieldChange.
        super(bindingComponent, root, 1
            , (com.landetor.common.databinding.ViewGoProV1Binding) bindings[1]
            );
        // Registering the child routes its change notifications to onFieldChange.
        setContainedBinding(this.includeVersionOne);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // invalidateAll replaces the all-ones start value of mDirtyFlags with 0x4 and schedules
        // the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so earlier bits are dropped; 0x4 alone is enough
                // because executeBindings treats it like a fragment change.
                mDirtyFlags = 0x4L;
        }
        includeVersionOne.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includeVersionOne.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.fragment == variableId) {
            setFragment((com.landetor.common.ui.interfaces.CommonInterfaces.GoProInterface) variable);
        }
        else {
            variableSet = false;
        }
            // Returns false for any id other than BR.fragment, so callers can tell the variable is
            // not part of this layout.
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable com.landetor.common.ui.interfaces.CommonInterfaces.GoProInterface Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.fragment);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includeVersionOne.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeVersionOne((com.landetor.common.databinding.ViewGoProV1Binding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeVersionOne(com.landetor.common.databinding.ViewGoProV1Binding IncludeVersionOne, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        // Only BR._all from the child marks bit 0x1; any other field id is ignored
                        // and returns false.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.landetor.common.ui.interfaces.CommonInterfaces.GoProInterface fragment = mFragment;

        // The mask 0x6 covers the fragment bit and the invalidate-all bit. After setFragment,
        // flags 0x2 pass the test and the child gets the new value. A child-only change of 0x1
        // fails it, yet executeBindingsOn below still runs the child's own bindings.
        if ((dirtyFlags & 0x6L) != 0) {
            this.includeVersionOne.setFragment(fragment);
        }
        executeBindingsOn(includeVersionOne);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeVersionOne
        flag 1 (0x2L): fragment
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
