/*
 * Builds ActivityMainBinding from a single pass over the inflated tree and keeps one dirty-flag
 * word that shows whether a rebind is pending. The header include is a child binding:
 * invalidation, pending checks, the lifecycle owner and execution are all forwarded to it. This
 * layout itself has no variables and no observed fields.
 */
package com.landetor.classes.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.landetor.classes.R;

public class ActivityMainBindingImpl extends ActivityMainBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Nine slots: index 0 is the root, 1 the header include, and 2 to 8 the views with ids
        // below; mapBindings fills the array in this numbering.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        // The include sits inside the root at slot 0, and its binding lands in slot 1.
        sIncludes.setIncludes(0,
            new String[] {"header_view_feature_modules_navigation"},
            new int[] {1},
            new int[] {R.layout.header_view_feature_modules_navigation});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.settings_button, 2);
        sViewsWithIds.put(R.id.interstitial_blocking_screen, 3);
        sViewsWithIds.put(R.id.section_tutorial_popup, 4);
        sViewsWithIds.put(R.id.pop_up_txt, 5);
        sViewsWithIds.put(R.id.pop_up_collider_for_click, 6);
        sViewsWithIds.put(R.id.section_chooser_view, 7);
        sViewsWithIds.put(R.id.view_konfetti, 8);
    }

    public ActivityMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast takes its slot from the numbering above; for example, slot 8 becomes
        // viewKonfetti and slot 0 the root ConstraintLayout given to mainWrap.
        super(bindingComponent, root, 1
            , (com.landetor.classes.databinding.HeaderViewFeatureModulesNavigationBinding) bindings[1]
            , (android.view.View) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.view.View) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (com.landetor.classes.ui.customview.SectionChooser) bindings[7]
            , (android.view.View) bindings[4]
            , (android.widget.Button) bindings[2]
            , (nl.dionsegijn.konfetti.KonfettiView) bindings[8]
            );
        this.mainWrap.setTag(null);
        setRootTag(root);
        // Sets the flags and schedules the first binding pass, for this layout and its header.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // With no variables, this nonzero mark only makes hasPendingBindings true until
                // executeBindings clears it.
                mDirtyFlags = 0x2L;
        }
        // The header is invalidated too, so its views are rebound in this layout's next pass.
        includeNavDynamicFeature.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the header counts as pending for the whole layout.
        if (includeNavDynamicFeature.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared here, so every id is refused.
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includeNavDynamicFeature.setLifecycleOwner(lifecycleOwner);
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
        // executeBindingsOn runs the header's own pending bindings as part of this pass.
        executeBindingsOn(includeNavDynamicFeature);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
