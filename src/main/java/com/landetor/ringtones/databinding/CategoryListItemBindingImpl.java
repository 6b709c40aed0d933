/*
 * Concrete binding for category_list_item: the constructor maps the view tree, and executeBindings
 * pushes the two variables into the views. All state changes go through one bit in mDirtyFlags.
 * setCategory, setViewModel and invalidateAll set it and request a rebind, and executeBindings
 * clears it under the same lock before it reads the variables. Because there is only one bit, any
 * change re-applies both the name text and the click listener.
 */
package com.landetor.ringtones.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.landetor.ringtones.R;

/**
 * category_list_item: the name, and a click on the row opens the category through viewModel.openCategory(category).
 */
public class CategoryListItemBindingImpl extends CategoryListItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view that has an id to its slot in the bindings array; slot 0 is the root, so
        // the eight ids fill slots 1 to 8 and mapBindings is asked for 9 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.card_view, 1);
        sViewsWithIds.put(R.id.item_wrapper, 2);
        sViewsWithIds.put(R.id.guideline3, 3);
        sViewsWithIds.put(R.id.category_image, 4);
        sViewsWithIds.put(R.id.category_name, 5);
        sViewsWithIds.put(R.id.category_description, 6);
        sViewsWithIds.put(R.id.premium_btn, 7);
        sViewsWithIds.put(R.id.arrow_right, 8);
    }

    public CategoryListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private CategoryListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0: this binding registers no LiveData or observable fields, so
        // onFieldChange is never driven by a data change.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[8]
            , (androidx.cardview.widget.CardView) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.Button) bindings[7]
            );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Runs after the field initializer has set mDirtyFlags to all ones, narrowing it to the
        // one bit in use and scheduling the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x1 is the only bit executeBindings tests.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Locked because setters may run on another thread while executeBindings reads and clears
        // the flags.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for variable ids this layout does not declare, so a caller setting
        // variables by BR id can tell whether the value was applied.
        boolean variableSet = true;
        if (com.landetor.ringtones.BR.category == variableId) {
            setCategory((com.landetor.core.database.ringtones.relations.CategoryFullData) variable);
        }
        else if (com.landetor.ringtones.BR.viewModel == variableId) {
            setViewModel((com.landetor.ringtones.ui.interfaces.RingtoneInterfaces.CategoryListItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCategory(@Nullable com.landetor.core.database.ringtones.relations.CategoryFullData Category) {
        // The value is stored before the bit is set and the rebind requested, so the pending
        // executeBindings reads the new category.
        this.mCategory = Category;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Lets listeners registered on this binding for BR.category learn of the change.
        notifyPropertyChanged(com.landetor.ringtones.BR.category);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable com.landetor.ringtones.ui.interfaces.RingtoneInterfaces.CategoryListItem ViewModel) {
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
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags in one locked step; a setter running during this pass sets
        // the bit again and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.landetor.core.database.ringtones.relations.CategoryFullData category = mCategory;
        com.landetor.ringtones.ui.interfaces.RingtoneInterfaces.CategoryListItem viewModel = mViewModel;

        if ((dirtyFlags & 0x1L) != 0) {
            // With no category, or a category whose getCatName() is null, the text is set to null,
            // which a TextView shows as empty; otherwise the inner getCatName() value is shown.
            this.categoryName.setText(category != null && category.getCatName() != null ? category.getCatName().getCatName() : null);
            // Captured into finals at bind time, so a click acts on the category and view model of
            // the last rebind, not on values set later without one.
            final com.landetor.core.database.ringtones.relations.CategoryFullData clickedCategory = category;
            final com.landetor.ringtones.ui.interfaces.RingtoneInterfaces.CategoryListItem listItem = viewModel;
            // Each pass replaces the previous listener; a click while either captured value is
            // null does nothing.
            this.itemWrapper.setOnClickListener(v -> { if (listItem != null && clickedCategory != null) listItem.openCategory(clickedCategory); });
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
