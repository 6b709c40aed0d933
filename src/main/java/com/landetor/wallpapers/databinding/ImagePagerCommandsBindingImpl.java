/*
 * Binds the command bar of the single-wallpaper screen by locating four buttons and two progress
 * bars by id. Click listeners are attached once in the constructor and read the fragment and
 * view-model fields at click time. isFavoriteWallpaper is applied to the two favourite buttons
 * each time executeBindings runs. Setters store their value, set one dirty bit and schedule a
 * rebind.
 */
package com.landetor.wallpapers.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.landetor.wallpapers.BR;
import com.landetor.wallpapers.R;
import com.landetor.wallpapers.ui.fragments.SingleWallpaperFragment;
import com.landetor.wallpapers.ui.viewmodels.SingleWallpaperViewModel;

/**
 * image_pager_commands: set-as and save buttons call the screen, the favourite pair shows the state and toggles it.
 */
public class ImagePagerCommandsBindingImpl extends ImagePagerCommandsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.progress_bar_save, 1);
        sViewsWithIds.put(R.id.progress_bar_set_wallpaper, 2);
        sViewsWithIds.put(R.id.save_btn, 3);
        sViewsWithIds.put(R.id.set_as_btn, 4);
        sViewsWithIds.put(R.id.update_favorite_empty, 5);
        sViewsWithIds.put(R.id.update_favorite_full, 6);
    }

    public ImagePagerCommandsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six id'd views fill slots 1 to 6 and the root fills slot 0, hence 7; the casts in the
        // private constructor follow the same slot order as sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ImagePagerCommandsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ProgressBar) bindings[1]
            , (ProgressBar) bindings[2]
            , (Button) bindings[3]
            , (FloatingActionButton) bindings[4]
            , (Button) bindings[5]
            , (Button) bindings[6]
            );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Each listener reads its field when clicked, so a fragment or view model set later is
        // used without reattaching. A click before it is set does nothing because of the null
        // check.
        this.setAsBtn.setOnClickListener(v -> { if (mWallpaperFragment != null) mWallpaperFragment.SetAsWallpaper(); });
        this.saveBtn.setOnClickListener(v -> { if (mWallpaperFragment != null) mWallpaperFragment.CheckPermissionAndSaveWallpaper(); });
        // Both favourite buttons call the same changeFavoritesState. The binding never flips
        // isFavoriteWallpaper itself, so the visible button changes only once a new value arrives
        // through setIsFavoriteWallpaper.
        this.updateFavoriteEmpty.setOnClickListener(v -> { if (mWallpaperViewModel != null) mWallpaperViewModel.changeFavoritesState(); });
        this.updateFavoriteFull.setOnClickListener(v -> { if (mWallpaperViewModel != null) mWallpaperViewModel.changeFavoritesState(); });
        // Listeners are attached before invalidateAll, so they are in place before the first
        // rebind runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bits 0x1, 0x2 and 0x4 belong to isFavoriteWallpaper, wallpaperFragment and
            // wallpaperViewModel, so 0x8 stands for a full invalidation.
            mDirtyFlags = 0x8L;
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
        if (BR.isFavoriteWallpaper == variableId) {
            setIsFavoriteWallpaper((Boolean) variable);
        }
        else if (BR.wallpaperFragment == variableId) {
            setWallpaperFragment((SingleWallpaperFragment) variable);
        }
        else if (BR.wallpaperViewModel == variableId) {
            setWallpaperViewModel((SingleWallpaperViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setIsFavoriteWallpaper(@Nullable Boolean IsFavoriteWallpaper) {
        this.mIsFavoriteWallpaper = IsFavoriteWallpaper;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.isFavoriteWallpaper);
        super.requestRebind();
    }

    @Override
    public void setWallpaperFragment(@Nullable SingleWallpaperFragment WallpaperFragment) {
        this.mWallpaperFragment = WallpaperFragment;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.wallpaperFragment);
        super.requestRebind();
    }

    @Override
    public void setWallpaperViewModel(@Nullable SingleWallpaperViewModel WallpaperViewModel) {
        this.mWallpaperViewModel = WallpaperViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.wallpaperViewModel);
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
        // safeUnbox turns a null Boolean into false, so with no value set the empty button shows
        // and the full one is hidden; TRUE reverses this, leaving exactly one of the pair visible
        // after any rebind. The visibilities are applied on every run, whichever dirty bit was
        // set.
        boolean favorite = androidx.databinding.ViewDataBinding.safeUnbox(mIsFavoriteWallpaper);
        this.updateFavoriteEmpty.setVisibility(favorite ? android.view.View.GONE : android.view.View.VISIBLE);
        this.updateFavoriteFull.setVisibility(favorite ? android.view.View.VISIBLE : android.view.View.GONE);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
