/*
 * Concrete binding for fragment_ringtones. It maps the root's views into an array and wraps the
 * included list. It tracks pending work in a dirty-flag long guarded by synchronized(this).
 * Variables arrive through the typed setters or through setVariable, which routes a numeric id to
 * the matching setter. invalidateAll marks work as pending and requests a rebind, and
 * executeBindings then clears the flags.
 */
package com.landetor.ringtones.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.landetor.ringtones.R;

public class FragmentRingtonesBindingImpl extends FragmentRingtonesBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts are registered here; the included list is located by its id through
        // sViewsWithIds instead.
        sIncludes = null;
        // Maps view ids to slots in the bindings array: include_ringones_list goes to 1 and
        // ml_header to 2, and slot 0 is left for the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.include_ringones_list, 1);
        sViewsWithIds.put(R.id.ml_header, 2);
    }

    public FragmentRingtonesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of 3 slots by walking the view tree from root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentRingtonesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 means no observable fields are watched, which matches onFieldChange
        // returning false. bindings[0] is the root, passed as motionLayout, and a missing include
        // slot yields null.
        super(bindingComponent, root, 0
            , bindings[1] != null ? com.landetor.ringtones.databinding.ViewRingtonesListBinding.bind((View) bindings[1]) : null
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        // Clears the root's tag once mapping has read it.
        this.motionLayout.setTag(null);
        // Records this binding on the root view so a later lookup from that root finds it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x10 is set, which is nonzero, so hasPendingBindings reports true until
                // executeBindings clears it.
                mDirtyFlags = 0x10L;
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
        // Example: id 1 goes to setFragment. An unlisted id returns false and changes nothing, and
        // a value of the wrong type throws ClassCastException at the cast.
        if (1 == variableId) {
            setFragment((com.landetor.ringtones.ui.fragments.RingtonesFragment) variable);
        }
        else if (8257539 == variableId) {
            setImageUrl((java.lang.String) variable);
        }
        else if (8257545 == variableId) {
            setViewModel((com.landetor.ringtones.ui.viewmodels.RingtonesViewModel) variable);
        }
        else if (8257538 == variableId) {
            setHeaderColor((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable com.landetor.ringtones.ui.fragments.RingtonesFragment Fragment) {
        this.mFragment = Fragment;
    }
    @Override
    public void setImageUrl(@Nullable java.lang.String ImageUrl) {
        this.mImageUrl = ImageUrl;
    }
    @Override
    public void setViewModel(@Nullable com.landetor.ringtones.ui.viewmodels.RingtonesViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }
    @Override
    public void setHeaderColor(@Nullable java.lang.String HeaderColor) {
        this.mHeaderColor = HeaderColor;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting to 0 ends the pending state that hasPendingBindings reports.
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
