/*
 * Binds one category row in the search results. It has the same views and slots as the plain
 * category row, but taps go to the search view model's openCategory. Setting the category or the
 * view model stores the value, marks it dirty and schedules a rebind. executeBindings then
 * refreshes the name and image from whatever category is stored at that moment.
 */
package com.landetor.wallpapers.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.landetor.core.database.wallpapers.relations.WallpaperFullCategoryData;
import com.landetor.wallpapers.BR;
import com.landetor.wallpapers.R;
import com.landetor.wallpapers.ui.viewmodels.SearchViewModel;

/**
 * wllp_category_list_item_search: category name and image; a tap opens the category.
 */
public class WllpCategoryListItemSearchBindingImpl extends WllpCategoryListItemSearchBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The root is slot 0 and these eight ids take slots 1 to 8, so mapBindings is given a size
        // of 9. The slot order must match the casts in the private constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.arrow_right, 1);
        sViewsWithIds.put(R.id.card_view, 2);
        sViewsWithIds.put(R.id.category_description, 3);
        sViewsWithIds.put(R.id.category_image, 4);
        sViewsWithIds.put(R.id.category_name, 5);
        sViewsWithIds.put(R.id.guideline3, 6);
        sViewsWithIds.put(R.id.item_wrapper, 7);
        sViewsWithIds.put(R.id.premium_btn, 8);
    }

    public WllpCategoryListItemSearchBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private WllpCategoryListItemSearchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (CardView) bindings[2]
            , (TextView) bindings[3]
            , (ImageView) bindings[4]
            , (TextView) bindings[5]
            , (Guideline) bindings[6]
            , (ConstraintLayout) bindings[7]
            , (Button) bindings[8]
            );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Both the search view model and the category must be present before openCategory is
        // called. Because the fields are read at tap time, the row opens whichever category it
        // shows now, even after it has been reused for another result.
        this.itemWrapper.setOnClickListener(v -> { if (mViewModel != null && mCategory != null) mViewModel.openCategory(mCategory); });
        // The first full rebind is scheduled only after the views and the listener are in place.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x4 forces a full rebind. Bit 0x1 marks the category and bit 0x2 the view model.
            mDirtyFlags = 0x4L;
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
        if (BR.category == variableId) {
            setCategory((WallpaperFullCategoryData) variable);
        }
        else if (BR.viewModel == variableId) {
            // Only a SearchViewModel is accepted for this variable. Passing another type fails the
            // cast rather than returning false.
            setViewModel((SearchViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setCategory(@Nullable WallpaperFullCategoryData Category) {
        this.mCategory = Category;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.category);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable SearchViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so this row never rebinds on its own when the
        // search results change; the adapter has to call the setters.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // A null category sets the name text to null, which clears a name left over from an
        // earlier binding of this row.
        this.categoryName.setText(mCategory != null ? mCategory.getCatName().getCatName() : null);
        // The image is reloaded on every rebind from the category's image URL, or from null when
        // there is no category, always with the placeholder drawable.
        com.landetor.common.ui.bindings.ImageViewBindingsKt.setImageUrl(this.categoryImage, mCategory != null ? mCategory.getCategory().getImage_url() : null, com.landetor.core.R.drawable.category_wallpapers_placeholder, null, null, null);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
