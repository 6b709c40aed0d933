/*
 * Binds one row of up to four wallpapers. Each of four images shows the preview of the matching
 * wallpaper in a WallpaperQuartet, or is hidden when that slot is null. A tap sends the wallpaper
 * in that slot to SearchViewModel.wallpaperClickToSinglePage. The click listeners are installed
 * once in the constructor and read the current view model and quartet at click time, so swapping
 * either variable needs no new listener. executeBindings handles only visibility and image
 * loading, and since nothing is observed, rebinds come only from the two setters.
 */
package com.landetor.wallpapers.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.landetor.wallpapers.BR;
import com.landetor.wallpapers.R;
import com.landetor.wallpapers.ui.adapter.WallpaperQuartet;
import com.landetor.wallpapers.ui.viewmodels.SearchViewModel;

/**
 * wllp_quartet_list_item: four wallpapers of a search result row; a tap opens one.
 */
public class WllpQuartetListItemBindingImpl extends WllpQuartetListItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The four image views take slots 1 to 4; slot 0 is the root ConstraintLayout.
        sViewsWithIds.put(R.id.wllp_img1, 1);
        sViewsWithIds.put(R.id.wllp_img2, 2);
        sViewsWithIds.put(R.id.wllp_img3, 3);
        sViewsWithIds.put(R.id.wllp_img4, 4);
    }

    public WllpQuartetListItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private WllpQuartetListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observer slots, because neither variable is LiveData.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[0]
            , (ImageView) bindings[1]
            , (ImageView) bindings[2]
            , (ImageView) bindings[3]
            , (ImageView) bindings[4]
            );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Each guard checks the model, the quartet and the slot's wallpaper at click time, and
        // does nothing if any is null. For example, a row holding two wallpapers ignores taps on
        // images 3 and 4.
        this.wllpImg1.setOnClickListener(v -> { if (mViewModel != null && mWllpQuartet != null && mWllpQuartet.getWllp1() != null) mViewModel.wallpaperClickToSinglePage(mWllpQuartet.getWllp1()); });
        this.wllpImg2.setOnClickListener(v -> { if (mViewModel != null && mWllpQuartet != null && mWllpQuartet.getWllp2() != null) mViewModel.wallpaperClickToSinglePage(mWllpQuartet.getWllp2()); });
        this.wllpImg3.setOnClickListener(v -> { if (mViewModel != null && mWllpQuartet != null && mWllpQuartet.getWllp3() != null) mViewModel.wallpaperClickToSinglePage(mWllpQuartet.getWllp3()); });
        this.wllpImg4.setOnClickListener(v -> { if (mViewModel != null && mWllpQuartet != null && mWllpQuartet.getWllp4() != null) mViewModel.wallpaperClickToSinglePage(mWllpQuartet.getWllp4()); });
        // Schedules the first full bind, so the four images are set up even before any variable
        // arrives; with no quartet, all four end up INVISIBLE.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x4 is the whole-layout bit; 0x1 marks the view model and 0x2 the quartet.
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
        // Takes viewModel and wllpQuartet; any other id returns false.
        if (BR.viewModel == variableId) {
            setViewModel((SearchViewModel) variable);
        }
        else if (BR.wllpQuartet == variableId) {
            setWllpQuartet((WallpaperQuartet) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable SearchViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Setting the view model schedules a rebind even though the pass never reads it; the
            // click listeners pick it up directly.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setWllpQuartet(@Nullable WallpaperQuartet WllpQuartet) {
        this.mWllpQuartet = WllpQuartet;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.wllpQuartet);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observable fields, so nothing outside the setters triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Every pass redraws all four images, whichever variable changed.
            mDirtyFlags = 0;
        }
        // A null quartet makes all four wallpapers null, so every image turns INVISIBLE.
        com.landetor.core.database.wallpapers.entity.Wallpaper wllp1 = mWllpQuartet != null ? mWllpQuartet.getWllp1() : null;
        // INVISIBLE rather than GONE keeps the empty slot's space in the layout. For example, a
        // quartet holding three wallpapers leaves the fourth image invisible but still laid out.
        this.wllpImg1.setVisibility(wllp1 != null ? android.view.View.VISIBLE : android.view.View.INVISIBLE);
        // Passes the preview URL, or null when the slot is empty, together with the shared
        // category placeholder drawable; the last three arguments are always null here.
        com.landetor.common.ui.bindings.ImageViewBindingsKt.setImageUrl(this.wllpImg1, wllp1 != null ? wllp1.getPreview_image_url() : null, com.landetor.core.R.drawable.category_wallpapers_placeholder, null, null, null);
        com.landetor.core.database.wallpapers.entity.Wallpaper wllp2 = mWllpQuartet != null ? mWllpQuartet.getWllp2() : null;
        this.wllpImg2.setVisibility(wllp2 != null ? android.view.View.VISIBLE : android.view.View.INVISIBLE);
        com.landetor.common.ui.bindings.ImageViewBindingsKt.setImageUrl(this.wllpImg2, wllp2 != null ? wllp2.getPreview_image_url() : null, com.landetor.core.R.drawable.category_wallpapers_placeholder, null, null, null);
        com.landetor.core.database.wallpapers.entity.Wallpaper wllp3 = mWllpQuartet != null ? mWllpQuartet.getWllp3() : null;
        this.wllpImg3.setVisibility(wllp3 != null ? android.view.View.VISIBLE : android.view.View.INVISIBLE);
        com.landetor.common.ui.bindings.ImageViewBindingsKt.setImageUrl(this.wllpImg3, wllp3 != null ? wllp3.getPreview_image_url() : null, com.landetor.core.R.drawable.category_wallpapers_placeholder, null, null, null);
        com.landetor.core.database.wallpapers.entity.Wallpaper wllp4 = mWllpQuartet != null ? mWllpQuartet.getWllp4() : null;
        this.wllpImg4.setVisibility(wllp4 != null ? android.view.View.VISIBLE : android.view.View.INVISIBLE);
        com.landetor.common.ui.bindings.ImageViewBindingsKt.setImageUrl(this.wllpImg4, wllp4 != null ? wllp4.getPreview_image_url() : null, com.landetor.core.R.drawable.category_wallpapers_placeholder, null, null, null);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
