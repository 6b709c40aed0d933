/*
 * Finds the sheet's views by id and keeps one dirty bit for all three variables. On each rebind it
 * installs click listeners on the three allow buttons. Setters set the bit and request a rebind;
 * executeBindings clears it and rewires the listeners from the current variable values.
 */
package com.landetor.ringtones.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.landetor.ringtones.R;

/**
 * bottom_sheet_permissions_items: each allow button calls the view model with the activity and the fragment.
 */
public class BottomSheetPermissionsItemsBindingImpl extends BottomSheetPermissionsItemsBinding {

    /**
     * There are no included sub-layouts, so mapBindings gets null here.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is the root, which the
        // constructor passes on as permissionsWrapper.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.permissions_tittle, 1);
        sViewsWithIds.put(R.id.permission_settings_wrap, 2);
        sViewsWithIds.put(R.id.settings_permission_allow_btn_rl, 3);
        sViewsWithIds.put(R.id.settings_permission_allowed_rl, 4);
        sViewsWithIds.put(R.id.permission_ex_storage_wrap, 5);
        sViewsWithIds.put(R.id.ex_storage_permission_allow_btn_rl, 6);
        sViewsWithIds.put(R.id.ex_storage_permission_allowed_rl, 7);
        sViewsWithIds.put(R.id.storage_tap_allow_txt, 8);
        sViewsWithIds.put(R.id.permission_contacts_wrap, 9);
        sViewsWithIds.put(R.id.contact_permission_allow_btn_rl, 10);
        sViewsWithIds.put(R.id.contact_permission_allowed_rl, 11);
        sViewsWithIds.put(R.id.contact_tap_allow_txt, 12);
    }

    public BottomSheetPermissionsItemsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 slots: the root plus the 12 ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private BottomSheetPermissionsItemsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observable fields. The slots are reordered into the base constructor's
        // alphabetical parameter order; for example, slot 10 becomes contactPermissionAllowBtnRl.
        // Changing sViewsWithIds means updating these indices.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[10]
            , (android.widget.Button) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.Button) bindings[6]
            , (android.widget.Button) bindings[7]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.Button) bindings[3]
            , (android.widget.Button) bindings[4]
            , (android.widget.TextView) bindings[8]
            );
        // Clears the root's layout tag once the mapper has read it; setRootTag then ties this
        // binding to the root view.
        this.permissionsWrapper.setTag(null);
        setRootTag(root);
        // Marks everything dirty and schedules the first executeBindings, so the listeners exist
        // even if no variable is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag. Every variable shares it, so any change rebuilds all
                // three listeners.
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
        // Returns false for ids this layout has no variable for, such as BR.ringtone, so a caller
        // can detect an unused variable.
        boolean variableSet = true;
        if (com.landetor.ringtones.BR.activity == variableId) {
            setActivity((android.app.Activity) variable);
        }
        else if (com.landetor.ringtones.BR.fragment == variableId) {
            setFragment((com.landetor.ringtones.ui.fragments.PermissionsFragment) variable);
        }
        else if (com.landetor.ringtones.BR.viewModel == variableId) {
            setViewModel((com.landetor.ringtones.ui.viewmodels.PermissionsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivity(@Nullable android.app.Activity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            // OR-ing under the lock keeps a flag set on one thread from being lost while
            // executeBindings clears the flags on another.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.landetor.ringtones.BR.activity);
        super.requestRebind();
    }

    @Override
    public void setFragment(@Nullable com.landetor.ringtones.ui.fragments.PermissionsFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // The literal 1 is BR.fragment.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable com.landetor.ringtones.ui.viewmodels.PermissionsViewModel ViewModel) {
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
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is nothing to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and reset in one locked step. A setter that runs afterwards sets the
        // bit again and triggers another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.app.Activity activity = mActivity;
        com.landetor.ringtones.ui.fragments.PermissionsFragment fragment = mFragment;
        com.landetor.ringtones.ui.viewmodels.PermissionsViewModel viewModel = mViewModel;

        // Skipped when nothing changed since the last pass, which leaves the listeners already
        // installed.
        if ((dirtyFlags & 0x1L) != 0) {
            // Captured copies: each listener keeps the values current at this pass until the next
            // pass replaces it.
            final android.app.Activity a = activity;
            final com.landetor.ringtones.ui.fragments.PermissionsFragment f = fragment;
            final com.landetor.ringtones.ui.viewmodels.PermissionsViewModel vm = viewModel;
            // Clicks do nothing while the view model is null; activity and fragment are passed on
            // even when null. Only the allow buttons get listeners.
            this.settingsPermissionAllowBtnRl.setOnClickListener(v -> { if (vm != null) vm.AllowWriteSettingsClicked(a, f); });
            this.exStoragePermissionAllowBtnRl.setOnClickListener(v -> { if (vm != null) vm.AllowStoragePermissionClicked(a, f); });
            this.contactPermissionAllowBtnRl.setOnClickListener(v -> { if (vm != null) vm.AllowContactsPermissionClicked(a, f); });
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
