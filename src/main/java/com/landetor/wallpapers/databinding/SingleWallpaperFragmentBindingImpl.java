/*
 * Binds the single-wallpaper screen: three background image views for the previous, current and
 * next pages, and an included commands bar that has its own binding. Seven setters each store a
 * value, set their own dirty bit and schedule a rebind. executeBindings then reloads all three
 * backgrounds and pushes the favorite flag, fragment and view model down into the commands
 * binding. The child is registered as a contained binding, and invalidateAll, hasPendingBindings
 * and setLifecycleOwner each forward to it, so the parent and the child stay in step.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.landetor.wallpapers.BR;
import com.landetor.wallpapers.R;
import com.landetor.wallpapers.ui.fragments.SingleWallpaperFragment;
import com.landetor.wallpapers.ui.viewmodels.SingleWallpaperViewModel;

/**
 * single_wallpaper_fragment: the three blurred backgrounds, and the commands bar (shown on wallpaper pages) with its variables.
 */
public class SingleWallpaperFragmentBindingImpl extends SingleWallpaperFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The layout has 11 slots. The include of image_pager_commands sits directly under the
        // root (index 0), and its binding object is placed in slot 5, which is why slot 5 is
        // missing from the id table below.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(0,
            new String[] {"image_pager_commands"},
            new int[] {5},
            new int[] {R.layout.image_pager_commands});
        // Slot numbers must match the casts in the private constructor: for example,
        // current_slider_bckg_image is slot 4 and is cast to ImageView, and the root
        // ConstraintLayout is slot 0.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.background_mask, 1);
        sViewsWithIds.put(R.id.background_mask_top, 2);
        sViewsWithIds.put(R.id.background_wrap, 3);
        sViewsWithIds.put(R.id.current_slider_bckg_image, 4);
        sViewsWithIds.put(R.id.next_slider_bckg_image, 6);
        sViewsWithIds.put(R.id.previous_slider_bckg_image, 7);
        sViewsWithIds.put(R.id.snack_bar_parent, 8);
        sViewsWithIds.put(R.id.view, 9);
        sViewsWithIds.put(R.id.wallpaperviewpager, 10);
    }

    public SingleWallpaperFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private SingleWallpaperFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (ImageView) bindings[2]
            , (ConstraintLayout) bindings[3]
            , (ImageView) bindings[4]
            , (ImagePagerCommandsBinding) bindings[5]
            , (ImageView) bindings[6]
            , (ImageView) bindings[7]
            , (ConstraintLayout) bindings[0]
            , (CoordinatorLayout) bindings[8]
            , (View) bindings[9]
            , (ViewPager2) bindings[10]
            );
        // Registering the child makes the commands binding treat this binding as its container.
        // Rebinds the child requests are then driven through this parent, which also runs them
        // itself in executeBindings.
        setContainedBinding(this.imagePagerCommands);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x80 is the invalidate-all bit, one above the seven variable bits 0x1 to 0x40.
            mDirtyFlags = 0x80L;
        }
        // The child is invalidated too, so a full refresh also redraws the commands bar and not
        // only this layout's views.
        imagePagerCommands.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the commands bar counts as pending for the whole screen, so callers
        // waiting for the bindings to settle also wait for the child.
        if (imagePagerCommands.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.currentImageUrl == variableId) {
            setCurrentImageUrl((String) variable);
        }
        else if (BR.fragment == variableId) {
            setFragment((SingleWallpaperFragment) variable);
        }
        else if (BR.isFavWallpaper == variableId) {
            setIsFavWallpaper((Boolean) variable);
        }
        else if (BR.nextImageUrl == variableId) {
            setNextImageUrl((String) variable);
        }
        else if (BR.previousImageUrl == variableId) {
            setPreviousImageUrl((String) variable);
        }
        else if (BR.showCommands == variableId) {
            setShowCommands((Boolean) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((SingleWallpaperViewModel) variable);
        }
        else {
            // The seven ids above are the only variables this layout accepts. Any other id leaves
            // every field untouched.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setCurrentImageUrl(@Nullable String CurrentImageUrl) {
        this.mCurrentImageUrl = CurrentImageUrl;
        synchronized(this) {
            // Bit layout: 0x1 currentImageUrl, 0x2 fragment, 0x4 isFavWallpaper, 0x8 nextImageUrl,
            // 0x10 previousImageUrl, 0x20 showCommands, 0x40 viewModel.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.currentImageUrl);
        super.requestRebind();
    }

    @Override
    public void setFragment(@Nullable SingleWallpaperFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.fragment);
        super.requestRebind();
    }

    @Override
    public void setIsFavWallpaper(@Nullable Boolean IsFavWallpaper) {
        this.mIsFavWallpaper = IsFavWallpaper;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.isFavWallpaper);
        super.requestRebind();
    }

    @Override
    public void setNextImageUrl(@Nullable String NextImageUrl) {
        this.mNextImageUrl = NextImageUrl;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.nextImageUrl);
        super.requestRebind();
    }

    @Override
    public void setPreviousImageUrl(@Nullable String PreviousImageUrl) {
        this.mPreviousImageUrl = PreviousImageUrl;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.previousImageUrl);
        super.requestRebind();
    }

    @Override
    public void setShowCommands(@Nullable Boolean ShowCommands) {
        this.mShowCommands = ShowCommands;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.showCommands);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable SingleWallpaperViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The child gets the same owner, so any LiveData it observes follows this screen's
        // lifecycle rather than having no owner.
        imagePagerCommands.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flags are cleared before the views are read. A setter that runs during this
            // method sets a new bit, which schedules one more rebind instead of being lost.
            mDirtyFlags = 0;
        }
        // Each background gets its own URL and the same placeholder drawable. A null URL is passed
        // through unchanged, for example when there is no previous page.
        com.landetor.common.ui.bindings.ImageViewBindingsKt.setImageUrl(this.previousSliderBckgImage, mPreviousImageUrl, com.landetor.core.R.drawable.category_wallpapers_placeholder, null, null, null);
        com.landetor.common.ui.bindings.ImageViewBindingsKt.setImageUrl(this.currentSliderBckgImage, mCurrentImageUrl, com.landetor.core.R.drawable.category_wallpapers_placeholder, null, null, null);
        com.landetor.common.ui.bindings.ImageViewBindingsKt.setImageUrl(this.nextSliderBckgImage, mNextImageUrl, com.landetor.core.R.drawable.category_wallpapers_placeholder, null, null, null);
        // safeUnbox turns a null Boolean into false, so a showCommands that was never set hides
        // the bar (GONE), and only Boolean.TRUE makes it VISIBLE.
        this.imagePagerCommands.getRoot().setVisibility(androidx.databinding.ViewDataBinding.safeUnbox(mShowCommands) ? android.view.View.VISIBLE : android.view.View.GONE);
        // These three values reach the commands bar only through this rebind. Setting them on the
        // parent does nothing to the child until executeBindings runs.
        this.imagePagerCommands.setIsFavoriteWallpaper(mIsFavWallpaper);
        this.imagePagerCommands.setWallpaperFragment(mFragment);
        this.imagePagerCommands.setWallpaperViewModel(mViewModel);
        // Runs the child's pending bindings right away, so the bar shows the values just pushed in
        // the same pass instead of one frame later.
        executeBindingsOn(imagePagerCommands);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
