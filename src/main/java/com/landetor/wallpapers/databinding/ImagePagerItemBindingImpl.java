/*
 * Binds one pager page: a card that holds an image view, whose picture is loaded from the
 * wallpaper item's full image URL. The constructor finds the two views through the id table, tags
 * the root, and calls invalidateAll, so the first rebind loads the image. setWallpaperItem stores
 * the item, marks it dirty and schedules another rebind. executeBindings clears the flags and
 * reloads the image. Every read and write of the dirty flags is synchronized on the binding, so a
 * setter and a rebind never interleave their updates.
 */
package com.landetor.wallpapers.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.landetor.core.database.wallpapers.relations.WallpaperFullData;
import com.landetor.wallpapers.BR;
import com.landetor.wallpapers.R;

/**
 * image_pager_item: the page shows the wallpaper's full image.
 */
public class ImagePagerItemBindingImpl extends ImagePagerItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the array that mapBindings fills. Slot 0 is always the
        // root, so the card takes slot 1 and the image slot 2, and the array size of 3 passed to
        // mapBindings must cover the highest slot.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image_item, 1);
        sViewsWithIds.put(R.id.image_view, 2);
    }

    public ImagePagerItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ImagePagerItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (CardView) bindings[1]
            , (ImageView) bindings[2]
            );
        ((View) bindings[0]).setTag(null);
        // Stores this binding on the root view so it can be looked up from the view later. The
        // setTag(null) just before clears the layout tag that mapBindings reads.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x2 means rebind everything and bit 0x1 is set by setWallpaperItem. Assigning
            // the value here rather than OR-ing it drops nothing, because executeBindings rebinds
            // every view whatever bits are set.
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
        if (BR.wallpaperItem == variableId) {
            setWallpaperItem((WallpaperFullData) variable);
        }
        else {
            // An id this layout does not declare returns false, so a caller that sets variables
            // generically learns the variable was not applied.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setWallpaperItem(@Nullable WallpaperFullData WallpaperItem) {
        this.mWallpaperItem = WallpaperItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.wallpaperItem);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a change inside the item never triggers a rebind
        // on its own; only setWallpaperItem or invalidateAll does.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // With no item the URL passed is null, together with the placeholder drawable. The item is
        // read only here, so editing its fields in place shows nothing until a setter or
        // invalidateAll schedules a rebind.
        com.landetor.common.ui.bindings.ImageViewBindingsKt.setImageUrl(this.imageView, mWallpaperItem != null ? mWallpaperItem.getWallpaper().getFull_image_url() : null, com.landetor.core.R.drawable.category_wallpapers_placeholder, null, null, null);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
