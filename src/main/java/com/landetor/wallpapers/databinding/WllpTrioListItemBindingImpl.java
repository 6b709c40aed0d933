/*
 * Binds one list row of up to three wallpapers from a WallpaperTrio and forwards taps to a
 * WallpaperInterfaces.WallpaperListItem. setViewModel sets dirty bit 0x1 and setWllpTrio sets bit
 * 0x2, while invalidateAll uses 0x4; each call then requests a rebind. executeBindings reads the
 * current trio and, slot by slot, sets the image's visibility and loads its preview URL. The click
 * listeners are attached once in the constructor and read the fields only when tapped, so a later
 * change of trio or view model needs no new listeners.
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
import com.landetor.wallpapers.ui.adapter.WallpaperTrio;
import com.landetor.wallpapers.ui.interfaces.WallpaperInterfaces;

/**
 * wllp_trio_list_item: three wallpapers of a list row; a tap opens one.
 */
public class WllpTrioListItemBindingImpl extends WllpTrioListItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The three images take slots 1 to 3 and the ConstraintLayout root takes slot 0, so four
        // slots are mapped.
        sViewsWithIds.put(R.id.wllp_img1, 1);
        sViewsWithIds.put(R.id.wllp_img2, 2);
        sViewsWithIds.put(R.id.wllp_img3, 3);
    }

    public WllpTrioListItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private WllpTrioListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[0]
            , (ImageView) bindings[1]
            , (ImageView) bindings[2]
            , (ImageView) bindings[3]
            );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // A tap does nothing on an empty slot, or before both the view model and the trio are set.
        // The wallpaper passed is the one in the trio at the moment of the tap, not at bind time.
        this.wllpImg1.setOnClickListener(v -> { if (mViewModel != null && mWllpTrio != null && mWllpTrio.getWllp1() != null) mViewModel.wallpaperClickToSinglePage(mWllpTrio.getWllp1()); });
        this.wllpImg2.setOnClickListener(v -> { if (mViewModel != null && mWllpTrio != null && mWllpTrio.getWllp2() != null) mViewModel.wallpaperClickToSinglePage(mWllpTrio.getWllp2()); });
        this.wllpImg3.setOnClickListener(v -> { if (mViewModel != null && mWllpTrio != null && mWllpTrio.getWllp3() != null) mViewModel.wallpaperClickToSinglePage(mWllpTrio.getWllp3()); });
        // Schedules the first pass, which processes all three slots even when no trio is set yet.
        // With no trio every image ends up INVISIBLE.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x4 is the full-invalidation bit, above the two variable bits 0x1 and 0x2.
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
        if (BR.viewModel == variableId) {
            // A value of the wrong type for a known id fails this cast with a ClassCastException.
            // A null value passes the cast and clears the variable.
            setViewModel((WallpaperInterfaces.WallpaperListItem) variable);
        }
        else if (BR.wllpTrio == variableId) {
            setWllpTrio((WallpaperTrio) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable WallpaperInterfaces.WallpaperListItem ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setWllpTrio(@Nullable WallpaperTrio WllpTrio) {
        this.mWllpTrio = WllpTrio;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.wllpTrio);
        super.requestRebind();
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
        // A null trio yields null in all three slots, so the whole row goes invisible.
        com.landetor.core.database.wallpapers.entity.Wallpaper wllp1 = mWllpTrio != null ? mWllpTrio.getWllp1() : null;
        // INVISIBLE rather than GONE keeps an empty slot's space in the layout. For example, a
        // trio holding only wllp1 shows image one and keeps the other two slots blank.
        this.wllpImg1.setVisibility(wllp1 != null ? android.view.View.VISIBLE : android.view.View.INVISIBLE);
        // For an empty slot the URL is null and is passed together with the
        // category_wallpapers_placeholder drawable. The last three arguments are always null here.
        com.landetor.common.ui.bindings.ImageViewBindingsKt.setImageUrl(this.wllpImg1, wllp1 != null ? wllp1.getPreview_image_url() : null, com.landetor.core.R.drawable.category_wallpapers_placeholder, null, null, null);
        com.landetor.core.database.wallpapers.entity.Wallpaper wllp2 = mWllpTrio != null ? mWllpTrio.getWllp2() : null;
        this.wllpImg2.setVisibility(wllp2 != null ? android.view.View.VISIBLE : android.view.View.INVISIBLE);
        com.landetor.common.ui.bindings.ImageViewBindingsKt.setImageUrl(this.wllpImg2, wllp2 != null ? wllp2.getPreview_image_url() : null, com.landetor.core.R.drawable.category_wallpapers_placeholder, null, null, null);
        com.landetor.core.database.wallpapers.entity.Wallpaper wllp3 = mWllpTrio != null ? mWllpTrio.getWllp3() : null;
        this.wllpImg3.setVisibility(wllp3 != null ? android.view.View.VISIBLE : android.view.View.INVISIBLE);
        com.landetor.common.ui.bindings.ImageViewBindingsKt.setImageUrl(this.wllpImg3, wllp3 != null ? wllp3.getPreview_image_url() : null, com.landetor.core.R.drawable.category_wallpapers_placeholder, null, null, null);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
