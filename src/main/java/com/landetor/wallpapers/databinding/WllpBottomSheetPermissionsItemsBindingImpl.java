/*
 * Binds the permissions bottom sheet. The storage row shows either an allow button or an allowed
 * marker, depending on whether the view model's permission manager reports the permission as
 * granted for the activity. Three setters store the activity, fragment and view model, set their
 * dirty bits and schedule a rebind. executeBindings re-evaluates the permission on every pass. The
 * allow button's click listener reads the same fields when it is tapped, so it always uses the
 * latest values set.
 */
package com.landetor.wallpapers.databinding;

import android.app.Activity;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.landetor.wallpapers.BR;
import com.landetor.wallpapers.R;
import com.landetor.wallpapers.ui.fragments.PermissionsFragment;
import com.landetor.wallpapers.ui.viewmodels.PermissionsViewModel;

/**
 * wllp_bottom_sheet_permissions_items: the storage row shows allow or allowed by the permission state; allow asks for it.
 */
public class WllpBottomSheetPermissionsItemsBindingImpl extends WllpBottomSheetPermissionsItemsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Thirteen named views fill slots 1 to 13 and the root is slot 0, which gives the array
        // size of 14 passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ex_storage_permission_allow_btn_rl, 1);
        sViewsWithIds.put(R.id.ex_storage_permission_allowed_rl, 2);
        sViewsWithIds.put(R.id.handle, 3);
        sViewsWithIds.put(R.id.imageView4, 4);
        sViewsWithIds.put(R.id.linear_layout, 5);
        sViewsWithIds.put(R.id.permission_ex_storage_title, 6);
        sViewsWithIds.put(R.id.permission_ex_storage_wrap, 7);
        sViewsWithIds.put(R.id.permission_icon_storage, 8);
        sViewsWithIds.put(R.id.permission_subtitle_storage, 9);
        sViewsWithIds.put(R.id.permissions_subtittle, 10);
        sViewsWithIds.put(R.id.permissions_title, 11);
        sViewsWithIds.put(R.id.permissions_tittle, 12);
        sViewsWithIds.put(R.id.storage_tap_allow_txt, 13);
    }

    public WllpBottomSheetPermissionsItemsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private WllpBottomSheetPermissionsItemsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (Button) bindings[1]
            , (Button) bindings[2]
            , (ConstraintLayout) bindings[3]
            , (ImageView) bindings[4]
            , (ConstraintLayout) bindings[5]
            , (TextView) bindings[6]
            , (ConstraintLayout) bindings[7]
            , (ImageView) bindings[8]
            , (TextView) bindings[9]
            , (TextView) bindings[10]
            , (ConstraintLayout) bindings[11]
            , (TextView) bindings[12]
            , (ConstraintLayout) bindings[0]
            , (TextView) bindings[13]
            );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // The lambda reads the fields when the button is tapped, not when the listener is set, so
        // an activity or fragment set after construction is still used. With no view model a tap
        // does nothing, but a null activity or fragment is passed through as it is.
        this.exStoragePermissionAllowBtnRl.setOnClickListener(v -> { if (mViewModel != null) mViewModel.AllowStoragePermissionClicked(mActivity, mFragment); });
        // The listener is attached before invalidateAll, so it is already in place when the first
        // rebind runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x8 forces a full rebind. The variable bits are 0x1 activity, 0x2 fragment and
            // 0x4 viewModel.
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
        boolean variableSet = true;
        if (BR.activity == variableId) {
            setActivity((Activity) variable);
        }
        else if (BR.fragment == variableId) {
            setFragment((PermissionsFragment) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((PermissionsViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setActivity(@Nullable Activity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.activity);
        super.requestRebind();
    }

    @Override
    public void setFragment(@Nullable PermissionsFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.fragment);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable PermissionsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a permission change made outside the sheet is
        // reflected only when a setter or invalidateAll schedules a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // granted is false whenever the view model or activity is missing, so until both are set
        // the sheet shows the allow button.
        boolean granted = mViewModel != null && mActivity != null
                && mViewModel.permissionsManager.isExternalStoragePermissionGranted(mActivity);
        // The two rows always take opposite states. If granted is true, the allow button is GONE
        // and the allowed row is VISIBLE; otherwise it is the reverse. Exactly one of them is ever
        // visible.
        this.exStoragePermissionAllowBtnRl.setVisibility(granted ? android.view.View.GONE : android.view.View.VISIBLE);
        this.exStoragePermissionAllowedRl.setVisibility(granted ? android.view.View.VISIBLE : android.view.View.GONE);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
