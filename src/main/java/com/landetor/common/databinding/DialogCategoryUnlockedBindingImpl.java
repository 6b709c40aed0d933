/*
 * Binds the category-unlocked dialog layout to one String variable. The constructor maps five
 * views, clears their binding tags and marks everything dirty, so the first executeBindings runs.
 * setImageUrl, called directly or through setVariable, stores the url, sets dirty bit 0x1 and asks
 * for a rebind. executeBindings then hands the url to the setImageUrl binding adapter for the
 * slot-1 ImageView. The dirty flags are only read and written under the object lock, because
 * setters may run off the main thread.
 */
package com.landetor.common.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.landetor.common.BR;

/**
 * dialog_category_unlocked: the unnamed ImageView (slot 1) shows imageUrl through setImageUrl,
 * with the category placeholder.
 */
public class DialogCategoryUnlockedBindingImpl extends DialogCategoryUnlockedBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots for views that have ids but no expression: mapBindings fills slots 2 to 4 from
        // this table, and the superclass gets them in the order 3, 2, 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.landetor.common.R.id.constraintLayout5, 2);
        sViewsWithIds.put(com.landetor.common.R.id.categoryName, 3);
        sViewsWithIds.put(com.landetor.common.R.id.okButton, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;

    public DialogCategoryUnlockedBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private DialogCategoryUnlockedBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.Button) bindings[4]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clearing the tag removes the marker that mapBindings used to find this view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate-all bit; it replaces any pending 0x1, and the 0x3 mask in
                // executeBindings still matches it.
                mDirtyFlags = 0x2L;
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
        if (BR.imageUrl == variableId) {
            // A non-String value for imageUrl makes this cast throw ClassCastException; any other
            // id returns false and changes nothing.
            setImageUrl((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setImageUrl(@Nullable java.lang.String ImageUrl) {
        this.mImageUrl = ImageUrl;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.imageUrl);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a setter that runs during
            // binding sets a fresh bit and gets another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String imageUrl = mImageUrl;

        // Example: right after construction the flags are 0x2, 0x2 & 0x3 is nonzero and mImageUrl
        // is null, so the adapter shows the category placeholder. The null arguments make the
        // error drawable fall back to the placeholder and skip resizing.
        if ((dirtyFlags & 0x3L) != 0) {
            com.landetor.common.ui.bindings.ImageViewBindingsKt.setImageUrl(this.mboundView1, imageUrl, com.landetor.core.R.drawable.category_ringtones_placeholder, null, null, null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): imageUrl
        flag 1 (0x2L): null
    flag mapping end*/
}
