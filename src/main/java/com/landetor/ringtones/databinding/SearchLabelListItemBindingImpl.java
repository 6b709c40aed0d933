/*
 * Binds a search label row by putting one string, labelValue, into the category-name text view.
 * The setter stores the string, sets bit 0x1 and requests a rebind, and the next pass writes the
 * text.
 */
package com.landetor.ringtones.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import com.landetor.ringtones.R;

/**
 * Binding of search_label_list_item.
 */
public class SearchLabelListItemBindingImpl extends SearchLabelListItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The single text view sits in slot 1; slot 0 is the row's root.
        sViewsWithIds.put(R.id.category_name, 1);
    }

    public SearchLabelListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: the root and category_name.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private SearchLabelListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (ConstraintLayout) bindings[0]
            );
        // The wrapper is the root in slot 0, so its tag is cleared here and setRootTag then puts
        // the binding on it.
        this.itemWrapper.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 alone covers the whole row, so invalidating means rewriting the label.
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
        boolean variableSet = true;
        // labelValue is the only accepted variable; any other id returns false.
        if (com.landetor.ringtones.BR.labelValue == variableId) {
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
        notifyPropertyChanged(com.landetor.ringtones.BR.labelValue);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: nothing is observed, so the label changes only through setLabelValue.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String labelValue = mLabelValue;

        if ((dirtyFlags & 0x1L) != 0) {
            // A null label sets null text, which empties the row instead of keeping the old value.
            this.categoryName.setText(labelValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
