/*
 * Sets the text of one label row in the search list from a single String variable. Nothing is
 * observed, so the text changes only through setLabelValue, which marks bit 0x1 and schedules a
 * pass that copies the string into the TextView.
 */
package com.landetor.wallpapers.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

/**
 * wllp_search_label_list_item: the label text.
 */
public class WllpSearchLabelListItemBindingImpl extends WllpSearchLabelListItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The label text view takes slot 1, and the root ConstraintLayout takes slot 0 of the
        // two-slot array.
        sViewsWithIds.put(R.id.category_name, 1);
    }

    public WllpSearchLabelListItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private WllpSearchLabelListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observer slots, since the label is a plain String.
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (ConstraintLayout) bindings[0]
            );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x2 is the whole-layout bit and 0x1 marks the label value.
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
        // Only labelValue is taken; any other id returns false.
        if (BR.labelValue == variableId) {
            setLabelValue((String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setLabelValue(@Nullable String LabelValue) {
        this.mLabelValue = LabelValue;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.labelValue);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so outside changes never trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // The current string is copied on every pass, and a null value is passed straight to
        // setText.
        this.categoryName.setText(mLabelValue);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
