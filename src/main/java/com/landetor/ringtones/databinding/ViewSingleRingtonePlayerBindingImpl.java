/*
 * Holds the player layout's play button and progress bar and a stored player state. setViewState
 * stores the state, sets the one dirty bit and requests a rebind. The binding pass here only takes
 * and clears the pending bits under the object's lock. The two child views are located once at
 * construction through the id-to-slot table and passed to the parent.
 */
package com.landetor.ringtones.databinding;

import android.view.View;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.landetor.ringtones.R;
import com.landetor.ringtones.ui.viewstate.SingleRingtonePlayerState;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Binding of view_single_ringtone_player.
 */
public class ViewSingleRingtonePlayerBindingImpl extends ViewSingleRingtonePlayerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.play_btn, 1);
        // Slots 1 and 2, plus the root in slot 0, give the three-slot array requested in the
        // constructor.
        sViewsWithIds.put(R.id.progress_bar, 2);
    }

    public ViewSingleRingtonePlayerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ViewSingleRingtonePlayerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 is cast to the FloatingActionButton and slot 2 to the ProgressBar. A layout whose
        // views have different types would fail with ClassCastException here.
        super(bindingComponent, root, 0
            , (FloatingActionButton) bindings[1]
            , (ProgressBar) bindings[2]
            );
        ((View) bindings[0]).setTag(null);
        // Clearing the root's tag and storing this binding there lets a lookup on the root return
        // this instance.
        setRootTag(root);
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
                // True from a setter or invalidateAll until executeBindings clears the bits.
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only viewState is accepted; other ids return false without storing anything.
        if (com.landetor.ringtones.BR.viewState == variableId) {
            setViewState((SingleRingtonePlayerState) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewState(@Nullable SingleRingtonePlayerState ViewState) {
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
        // No fields are observed, so outside changes never mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Zeroing under the same lock as the setter means a state set during this pass
            // re-marks the bit and leads to another pass.
            mDirtyFlags = 0;
        }
        SingleRingtonePlayerState viewState = mViewState;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
