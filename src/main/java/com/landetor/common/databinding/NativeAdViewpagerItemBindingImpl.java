/*
 * Binds the view-pager native-ad item to a single String that ends up as the inner wrapper's tag.
 * The constructor takes the root and the wrapper from the two mapped slots, strips their binding
 * markers and invalidates everything, which schedules a first pass. Setting nativeItemTag records
 * it under bit 0x1, fires the property callback and requests a rebind. executeBindings copies the
 * stored value onto the wrapper with setTag.
 */
package com.landetor.common.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.landetor.common.BR;

/**
 * native_ad_viewpager_item: the root mainViewWrapper holds nativeAdWrapper, whose android:tag is nativeItemTag.
 */
public class NativeAdViewpagerItemBindingImpl extends NativeAdViewpagerItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Both views are found through their binding markers, so no id table is needed and
        // mapBindings uses two slots.
        sViewsWithIds = null;
    }

    public NativeAdViewpagerItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private NativeAdViewpagerItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[1]
            );
        this.mainViewWrapper.setTag(null);
        // Removing the marker leaves the tag free for nativeItemTag, which stays null until a
        // value is set.
        this.nativeAdWrapper.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        if (BR.nativeItemTag == variableId) {
            // The cast throws ClassCastException when the value is not a String.
            setNativeItemTag((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setNativeItemTag(@Nullable java.lang.String NativeItemTag) {
        this.mNativeItemTag = NativeItemTag;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.nativeItemTag);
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
            // Reading and zeroing under the lock keeps any bit set meanwhile by a setter for the
            // following pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String nativeItemTag = mNativeItemTag;

        // Either bit, 0x1 for a new value or 0x2 for a full invalidate, rewrites the tag; the very
        // first pass sets it to null.
        if ((dirtyFlags & 0x3L) != 0) {
            this.nativeAdWrapper.setTag(nativeItemTag);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): nativeItemTag
        flag 1 (0x2L): null
    flag mapping end*/
}
