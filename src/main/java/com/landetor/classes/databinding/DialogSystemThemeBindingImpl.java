/*
 * Binds dialog_system_theme onto DialogSystemThemeBinding: six views with ids, plus the root, are
 * found in one pass and passed to the parent constructor in the order its parameters expect. No
 * observable fields are registered, so the dirty-flag word is the only binding state. It is set at
 * construction or invalidation and cleared once per execution.
 */
package com.landetor.classes.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.landetor.classes.R;

public class DialogSystemThemeBindingImpl extends DialogSystemThemeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No includes, so mapBindings is given null and handles only plain views.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 6 follow this order; the count of 7 passed to mapBindings adds slot 0 for the
        // root.
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.radioBtnGroup, 2);
        sViewsWithIds.put(R.id.lightRadioBtn, 3);
        sViewsWithIds.put(R.id.darkRadioBtn, 4);
        sViewsWithIds.put(R.id.systemDefaultRadioBtn, 5);
        sViewsWithIds.put(R.id.cancelBtn, 6);
    }

    public DialogSystemThemeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and returns the seven-slot array that the private
        // constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    /**
     * Passes a local field count of 0, since no observable field is tracked, and unpacks slots in
     * parameter order: slot 6 is the cancel button, 4 dark, 3 light and 2 the group.
     */
    private DialogSystemThemeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[0] is the root and goes straight to rootWrap, so no separate root field is
        // kept.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[6]
            , (android.widget.RadioButton) bindings[4]
            , (android.widget.RadioButton) bindings[3]
            , (android.widget.RadioGroup) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.RadioButton) bindings[5]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the root's tag before setRootTag stores this binding on the view.
        this.rootWrap.setTag(null);
        setRootTag(root);
        // invalidateAll at the end schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero flag value makes hasPendingBindings return true until
                // executeBindings resets it to 0.
                mDirtyFlags = 0x2L;
        }
        // requestRebind schedules executeBindings instead of running it now.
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
        // 5 is the id of the viewModel variable
        if (5 == variableId) {
            // A value of another type throws a ClassCastException here. A null value is stored as
            // null.
            setViewModel((com.landetor.classes.ui.viewmodel.DialogSystemThemeViewModel) variable);
        }
        else {
            // Returning false tells the caller this layout has no variable with that id.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.landetor.classes.ui.viewmodel.DialogSystemThemeViewModel ViewModel) {
        // Only stores the reference. It sets no dirty flag and asks for no rebind, and
        // executeBindings reads nothing.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change is ever handled.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No expression uses the view model, so executing only clears the flags.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
