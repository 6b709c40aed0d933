/*
 * Implements the premium dialog binding by locating the layout's views once, tracking changes in a
 * bit mask, and on each rebind copying DialogGoPremiumViewModel values into those views and into
 * the three included variant bindings. setViewModel and the change callbacks only set bits in
 * mDirtyFlags and request a rebind. executeBindings later takes and clears the mask under the
 * object lock and updates just the views whose masks overlap it. The included bindings are
 * invalidated, given the lifecycle owner and executed alongside this one, so callers drive the
 * whole tree through this object.
 */
package com.landetor.wallpapers.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FullscreenPremiumWllpBindingImpl extends FullscreenPremiumWllpBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized to the 18 binding slots. The parent at slot 4 hosts three included layouts that
        // land in slots 9, 10 and 11, matching the bindings[9], [10] and [11] casts in the
        // constructor.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(18);
        sIncludes.setIncludes(4, 
            new String[] {"wllp_view_watch_rewarded_video_var_1", "wllp_view_watch_rewarded_video_var_2", "wllp_view_watch_rewarded_video_var_3"},
            new int[] {9, 10, 11},
            new int[] {com.landetor.wallpapers.R.layout.wllp_view_watch_rewarded_video_var_1,
                com.landetor.wallpapers.R.layout.wllp_view_watch_rewarded_video_var_2,
                com.landetor.wallpapers.R.layout.wllp_view_watch_rewarded_video_var_3});
        // Views that have an id but no binding tag are found by id and given slots 12 to 17.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.landetor.wallpapers.R.id.constraintLayout5, 12);
        sViewsWithIds.put(com.landetor.wallpapers.R.id.imageView7, 13);
        sViewsWithIds.put(com.landetor.wallpapers.R.id.category_content, 14);
        sViewsWithIds.put(com.landetor.wallpapers.R.id.wtch_ad_label_wrap, 15);
        sViewsWithIds.put(com.landetor.wallpapers.R.id.constraintLayout3, 16);
        sViewsWithIds.put(com.landetor.wallpapers.R.id.back_btn, 17);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FullscreenPremiumWllpBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an 18-slot array from root: slots 0 to 8 hold the tagged views, 9 to
        // 11 the included bindings, and 12 to 17 the views listed by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private FullscreenPremiumWllpBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 passed as the local field count reserves observer slots 0 to 3, which are exactly
        // the cases handled in onFieldChange.
        super(bindingComponent, root, 4
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.Button) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (android.widget.Button) bindings[8]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (com.landetor.wallpapers.databinding.WllpViewWatchRewardedVideoVar1Binding) bindings[9]
            , (com.landetor.wallpapers.databinding.WllpViewWatchRewardedVideoVar2Binding) bindings[10]
            , (com.landetor.wallpapers.databinding.WllpViewWatchRewardedVideoVar3Binding) bindings[11]
            , (android.widget.TextView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            );
        // Views taken from slots 0 to 8 have their tag reset to null after being stored, while the
        // id-only views in slots 12 to 17 are left as they are.
        this.adButtonsWrap.setTag(null);
        this.goPremiumBtn.setTag(null);
        this.imageView10.setTag(null);
        // Slot 0 is the layout root, kept in a private field because the base class declares no
        // field for it.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.orWrapper.setTag(null);
        this.premiumButton.setTag(null);
        this.textView4.setTag(null);
        this.unlockAllLabel.setTag(null);
        // Registers each included binding as a child of this one, so it is rebound through this
        // binding.
        setContainedBinding(this.viewWatchRVVar1);
        setContainedBinding(this.viewWatchRVVar2);
        setContainedBinding(this.viewWatchRVVar3);
        this.watchAShortAdLabel.setTag(null);
        // Records this binding on the root view. invalidateAll must run last because it calls into
        // the child bindings, which have to be assigned first.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns 0x20 instead of OR-ing it in; 0x20 is the flag mapped to null in
                // the table below. Every mask tested in executeBindings (0x38, 0x30 and 0x20)
                // contains 0x20, so the next pass reruns every block. For example, 0x20 & 0x30 =
                // 0x20, which is non-zero.
                mDirtyFlags = 0x20L;
        }
        // The children are invalidated too, so their views refresh in the same rebind.
        viewWatchRVVar1.invalidateAll();
        viewWatchRVVar2.invalidateAll();
        viewWatchRVVar3.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only this object's own bits are read under the lock; the children are asked
            // afterwards, so their locking never nests inside this one.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (viewWatchRVVar1.hasPendingBindings()) {
            return true;
        }
        if (viewWatchRVVar2.hasPendingBindings()) {
            return true;
        }
        if (viewWatchRVVar3.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 8192011 is the variable id this binding accepts. Any other id returns false, which tells
        // the caller the variable does not belong to this layout.
        if (8192011 == variableId) {
            setViewModel((com.landetor.wallpapers.ui.viewmodels.DialogGoPremiumViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the model and sets only 0x10. That bit falls in both the 0x38 and 0x30 masks, so a
     * new model redoes the LiveData registration, the image url, the premium visibility and the
     * variant state, but not the fixed texts guarded by 0x20.
     */
    public void setViewModel(@Nullable com.landetor.wallpapers.ui.viewmodels.DialogGoPremiumViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(8192011);
        super.requestRebind();
    }

    /**
     * Forwards the owner to the three included bindings, so LiveData they observe follows the same
     * lifecycle as this binding.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        viewWatchRVVar1.setLifecycleOwner(lifecycleOwner);
        viewWatchRVVar2.setLifecycleOwner(lifecycleOwner);
        viewWatchRVVar3.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the observer slot. Slots 0 to 2 are the included bindings and slot 3 is
        // viewModel.videoAvailable, which is registered by updateLiveDataRegistration(3, ...) in
        // executeBindings. Slot 0 belongs to Var2 and slot 1 to Var1, so slot numbers do not
        // follow the name suffix. Unknown slots report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewWatchRVVar2((com.landetor.wallpapers.databinding.WllpViewWatchRewardedVideoVar2Binding) object, fieldId);
            case 1 :
                return onChangeViewWatchRVVar1((com.landetor.wallpapers.databinding.WllpViewWatchRewardedVideoVar1Binding) object, fieldId);
            case 2 :
                return onChangeViewWatchRVVar3((com.landetor.wallpapers.databinding.WllpViewWatchRewardedVideoVar3Binding) object, fieldId);
            case 3 :
                return onChangeViewModelVideoAvailable((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 counts as a change: it sets 0x1 and returns true, and any other id returns
     * false. The Var1 and Var3 handlers below do the same with 0x2 and 0x4, bits that none of the
     * masks in executeBindings test.
     */
    private boolean onChangeViewWatchRVVar2(com.landetor.wallpapers.databinding.WllpViewWatchRewardedVideoVar2Binding ViewWatchRVVar2, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewWatchRVVar1(com.landetor.wallpapers.databinding.WllpViewWatchRewardedVideoVar1Binding ViewWatchRVVar1, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewWatchRVVar3(com.landetor.wallpapers.databinding.WllpViewWatchRewardedVideoVar3Binding ViewWatchRVVar3, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * A fieldId 0 notification from videoAvailable sets 0x8, which lies only in the 0x38 mask, so
     * just the three setVideoAvailable calls run again.
     */
    private boolean onChangeViewModelVideoAvailable(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelVideoAvailable, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The mask is copied and cleared inside the lock, so a change that arrives while the views
        // are being updated sets fresh bits and leads to another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The model is read once into a local, so every view in this pass is fed from the same
        // instance.
        com.landetor.wallpapers.ui.viewmodels.DialogGoPremiumViewModel viewModel = mViewModel;
        // The locals start at their null-model results: no LiveData, a null url and value, and
        // false flags. With a null model the premium views end up VISIBLE and the short-ad label
        // INVISIBLE.
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelVideoAvailable = null;
        int viewModelGetWatchVideoVariantStateVariant2ViewVisibility1 = 0;
        java.lang.Boolean viewModelVideoAvailableValue = null;
        com.landetor.wallpapers.ui.viewstate.WatchVideoBtnViewState viewModelGetWatchVideoVariantState = null;
        boolean viewModelIsNoInAppActive = false;
        int viewModelIsNoInAppActiveViewGONEViewVISIBLE = 0;
        java.lang.String viewModelGetCategoryImageUrl = null;
        boolean viewModelGetWatchVideoVariantStateVariant2 = false;

        // Runs for a new model (0x10), a videoAvailable change (0x8) or a full invalidation
        // (0x20).
        if ((dirtyFlags & 0x38L) != 0) {



                if (viewModel != null) {
                    // read viewModel.videoAvailable
                    viewModelVideoAvailable = viewModel.getVideoAvailable();
                }
                // This call runs every time the block does, so slot 3 is re-pointed at the current
                // model's LiveData, or null when there is none. Later values from it reach
                // onChangeViewModelVideoAvailable.
                updateLiveDataRegistration(3, viewModelVideoAvailable);


                // getValue returns null while the LiveData holds no value yet, and that null is
                // handed to the included bindings unchanged.
                if (viewModelVideoAvailable != null) {
                    // read viewModel.videoAvailable.getValue()
                    viewModelVideoAvailableValue = viewModelVideoAvailable.getValue();
                }
        }
        // Skipped for a videoAvailable-only change (0x8), since none of these values come from
        // that LiveData.
        if ((dirtyFlags & 0x30L) != 0) {



                if (viewModel != null) {
                    // read viewModel.categoryImageUrl
                    viewModelGetCategoryImageUrl = viewModel.getCategoryImageUrl();
                    // read viewModel.isNoInAppActive()
                    viewModelIsNoInAppActive = viewModel.isNoInAppActive();
                    // read viewModel.watchVideoVariantState
                    viewModelGetWatchVideoVariantState = viewModel.getWatchVideoVariantState();
                }
            if((dirtyFlags & 0x30L) != 0) {
                if(viewModelIsNoInAppActive) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }


                // read viewModel.isNoInAppActive() ? View.GONE : View.VISIBLE
                viewModelIsNoInAppActiveViewGONEViewVISIBLE = ((viewModelIsNoInAppActive) ? (android.view.View.GONE) : (android.view.View.VISIBLE));


                // A null variant state leaves variant2 false, so watchAShortAdLabel becomes
                // INVISIBLE rather than GONE and keeps its space in the layout.
                if (viewModelGetWatchVideoVariantState != null) {
                    // read viewModel.watchVideoVariantState.variant2
                    viewModelGetWatchVideoVariantStateVariant2 = viewModelGetWatchVideoVariantState.isVariant2();
                }
            if((dirtyFlags & 0x30L) != 0) {
                if(viewModelGetWatchVideoVariantStateVariant2) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }


                // read viewModel.watchVideoVariantState.variant2 ? View.VISIBLE : View.INVISIBLE
                viewModelGetWatchVideoVariantStateVariant2ViewVisibility1 = ((viewModelGetWatchVideoVariantStateVariant2) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
        }
        // Fixed string resources from the core module. No model value affects them, so they are
        // applied only when 0x20 is set, which happens after invalidateAll.
        if ((dirtyFlags & 0x20L) != 0) {

            this.goPremiumBtn.setText(com.landetor.core.R.string.rv_watch_go_premium);
            this.textView4.setText(com.landetor.core.R.string.or_label);
            this.unlockAllLabel.setText(com.landetor.core.R.string.promo_notif_unlock_for_free);
            this.watchAShortAdLabel.setText(com.landetor.core.R.string.rv_watch_short_ad);
        }
        // orWrapper and premiumButton share one computed visibility: isNoInAppActive() true makes
        // both GONE, and false makes both VISIBLE. The same variant state object goes to all three
        // included bindings.
        if ((dirtyFlags & 0x30L) != 0) {

            com.landetor.common.ui.bindings.ImageViewBindingsKt.setImageUrl(this.imageView10, viewModelGetCategoryImageUrl, com.landetor.core.R.drawable.category_wallpapers_placeholder, null, null, null);
            this.orWrapper.setVisibility(viewModelIsNoInAppActiveViewGONEViewVISIBLE);
            this.premiumButton.setVisibility(viewModelIsNoInAppActiveViewGONEViewVISIBLE);
            this.viewWatchRVVar1.setViewState(viewModelGetWatchVideoVariantState);
            this.viewWatchRVVar2.setViewState(viewModelGetWatchVideoVariantState);
            this.viewWatchRVVar3.setViewState(viewModelGetWatchVideoVariantState);
            this.watchAShortAdLabel.setVisibility(viewModelGetWatchVideoVariantStateVariant2ViewVisibility1);
        }
        // The one Boolean value, possibly null, is pushed to all three variants.
        if ((dirtyFlags & 0x38L) != 0) {

            this.viewWatchRVVar1.setVideoAvailable(viewModelVideoAvailableValue);
            this.viewWatchRVVar2.setVideoAvailable(viewModelVideoAvailableValue);
            this.viewWatchRVVar3.setVideoAvailable(viewModelVideoAvailableValue);
        }
        // The children are executed on every pass, even when none of this binding's masks matched,
        // so their own pending changes are flushed together with the parent.
        executeBindingsOn(viewWatchRVVar1);
        executeBindingsOn(viewWatchRVVar2);
        executeBindingsOn(viewWatchRVVar3);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewWatchRVVar2
        flag 1 (0x2L): viewWatchRVVar1
        flag 2 (0x4L): viewWatchRVVar3
        flag 3 (0x8L): viewModel.videoAvailable
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
        flag 6 (0x40L): viewModel.isNoInAppActive() ? View.GONE : View.VISIBLE
        flag 7 (0x80L): viewModel.isNoInAppActive() ? View.GONE : View.VISIBLE
        flag 8 (0x100L): viewModel.watchVideoVariantState.variant2 ? View.VISIBLE : View.INVISIBLE
        flag 9 (0x200L): viewModel.watchVideoVariantState.variant2 ? View.VISIBLE : View.INVISIBLE
    flag mapping end*/
}
