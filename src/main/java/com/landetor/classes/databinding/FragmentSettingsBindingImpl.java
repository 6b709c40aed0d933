/*
 * Binds the settings fragment layout to typed view fields without evaluating any binding
 * expressions. A static table maps 35 view ids to slots 1 to 35, and mapBindings fills a 36-slot
 * array from the root view, with slot 0 holding the root. The private constructor then casts each
 * slot into the field order the superclass expects. A fragment and a view model can be stored, but
 * executeBindings only clears the dirty flags, so no view is ever updated from them. mDirtyFlags
 * is shared by invalidateAll, hasPendingBindings and executeBindings, and each of them reads or
 * writes it only under synchronized(this).
 */
package com.landetor.classes.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.landetor.classes.R;

public class FragmentSettingsBindingImpl extends FragmentSettingsBinding {

    /**
     * Null because the layout includes no other layouts, so mapBindings has no included bindings
     * to resolve.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view resource id to its index in the bindings array; index 0 is left out of the
     * table because mapBindings uses it for the root view.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The indices run from 1 to 35 with no gaps, and the constructor casts by these same
        // numbers, so adding or reordering a view means changing both places together.
        sViewsWithIds.put(R.id.app_bar_layout, 1);
        sViewsWithIds.put(R.id.settings_title, 2);
        sViewsWithIds.put(R.id.back_button, 3);
        sViewsWithIds.put(R.id.settings_scroll, 4);
        sViewsWithIds.put(R.id.settings_wrap, 5);
        sViewsWithIds.put(R.id.textView16, 6);
        sViewsWithIds.put(R.id.notif_wrap, 7);
        sViewsWithIds.put(R.id.textView17, 8);
        sViewsWithIds.put(R.id.notif_switch, 9);
        sViewsWithIds.put(R.id.theme_wrap, 10);
        sViewsWithIds.put(R.id.textView18, 11);
        sViewsWithIds.put(R.id.theme_choice, 12);
        sViewsWithIds.put(R.id.language_wrap, 13);
        sViewsWithIds.put(R.id.languageName, 14);
        sViewsWithIds.put(R.id.language_choice, 15);
        sViewsWithIds.put(R.id.cl_cache_wrap, 16);
        sViewsWithIds.put(R.id.textView6, 17);
        sViewsWithIds.put(R.id.cl_cache_label, 18);
        sViewsWithIds.put(R.id.imageView, 19);
        sViewsWithIds.put(R.id.textView10, 20);
        sViewsWithIds.put(R.id.version_wrap, 21);
        sViewsWithIds.put(R.id.textView11, 22);
        sViewsWithIds.put(R.id.app_version, 23);
        sViewsWithIds.put(R.id.rate_wrap, 24);
        sViewsWithIds.put(R.id.textView20, 25);
        sViewsWithIds.put(R.id.share_wrap, 26);
        sViewsWithIds.put(R.id.textView22, 27);
        sViewsWithIds.put(R.id.more_apps_wrap, 28);
        sViewsWithIds.put(R.id.textView25, 29);
        sViewsWithIds.put(R.id.privacy_wrap, 30);
        sViewsWithIds.put(R.id.textView23, 31);
        sViewsWithIds.put(R.id.manage_consent_wrap, 32);
        sViewsWithIds.put(R.id.manage_consent_txt, 33);
        sViewsWithIds.put(R.id.terms_of_use_wrap, 34);
        sViewsWithIds.put(R.id.textView21, 35);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentSettingsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 36 is the array size: slot 0 for the root plus the 35 mapped views, so a view mapped to
        // index 36 would not fit.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 36, sIncludes, sViewsWithIds));
    }
    private FragmentSettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the local field count: no observable fields are tracked, which is why
        // onFieldChange can always return false.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.TextView) bindings[23]
            , (android.widget.Button) bindings[3]
            , (android.widget.TextView) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (android.widget.TextView) bindings[33]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[32]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[28]
            , (androidx.appcompat.widget.SwitchCompat) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[30]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[24]
            , (android.widget.ScrollView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[26]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[34]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
            );
        // Slot 0 is the root ConstraintLayout, kept separately because it is not one of the typed
        // fields passed to the superclass.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Tags the root view with this binding so the library can later look up the binding from
        // the view.
        setRootTag(root);
        // Schedules the first binding pass; here that pass only resets the dirty flags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 2 (0x4), which the flag mapping labels null, and replaces any bits
                // that were already set instead of adding to them.
                mDirtyFlags = 0x4L;
        }
        // Asks the library to schedule executeBindings, which clears the flag set above.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, so the result stays true from invalidateAll until
            // executeBindings runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable ids 1 and 5 belong to this layout. Any other id returns false so the
        // caller knows the variable was not accepted, and an object of the wrong type for id 1 or
        // 5 throws ClassCastException at the cast.
        if (1 == variableId) {
            setFragment((com.landetor.classes.ui.fragment.SettingsFragment) variable);
        }
        else if (5 == variableId) {
            setViewModel((com.landetor.classes.ui.viewmodel.SettingsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable com.landetor.classes.ui.fragment.SettingsFragment Fragment) {
        // Only stores the reference: no dirty bit is set and no rebind is requested, so the views
        // do not change in response.
        this.mFragment = Fragment;
    }
    @Override
    public void setViewModel(@Nullable com.landetor.classes.ui.viewmodel.SettingsViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, since no observable fields were registered (the local field count is 0).
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resets every flag, which is the whole binding pass; no view property is written.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): fragment
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
