/*
 * Binds a DialogGoPremiumViewModel to a full-screen layout that holds three included
 * rewarded-video button layouts. The view model arrives through setViewModel or setVariable, and
 * each of those marks a dirty bit and requests a rebind. executeBindings then reads the image URL,
 * the no-in-app flag, the watch-video state and the videoAvailable LiveData. It writes these to
 * the root views and passes them into each included binding. A long bitmask, mDirtyFlags, always
 * read or written while synchronized on this, records what changed: 0x1 to 0x4 for the included
 * bindings, 0x8 for the LiveData, 0x10 for the view model and 0x20 for a full refresh.
 */
package com.landetor.ringtones.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.landetor.ringtones.R;
import com.landetor.ringtones.ui.viewstate.WatchVideoBtnViewState;

public class FullscreenPremiumBindingImpl extends FullscreenPremiumBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The table holds 18 slots, one per view or included binding. The three included layouts
        // sit inside the view in slot 4 and fill slots 9, 10 and 11, which the constructor casts
        // to the Var1, Var2 and Var3 bindings.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(18);
        sIncludes.setIncludes(4, 
            new String[] {"view_watch_rewarded_video_var_1", "view_watch_rewarded_video_var_2", "view_watch_rewarded_video_var_3"},
            new int[] {9, 10, 11},
            new int[] {R.layout.view_watch_rewarded_video_var_1,
                R.layout.view_watch_rewarded_video_var_2,
                R.layout.view_watch_rewarded_video_var_3});
        // These views carry an id but no binding expression, and they are placed in slots 12 to
        // 17. The constructor reads each one from the same slot number, so both places must change
        // together.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.constraintLayout5, 12);
        sViewsWithIds.put(R.id.imageView7, 13);
        sViewsWithIds.put(R.id.category_content, 14);
        sViewsWithIds.put(R.id.wtch_ad_label_wrap, 15);
        sViewsWithIds.put(R.id.constraintLayout3, 16);
        sViewsWithIds.put(R.id.back_btn, 17);
    }
    /**
     * Root layout from slot 0, which is kept here because the parent constructor does not receive
     * it.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FullscreenPremiumBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and fills the 18-slot array using the two static
        // tables.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private FullscreenPremiumBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count of 4 is the number of observed local fields: the three included bindings and
        // the videoAvailable LiveData, which are ids 0 to 3 in onFieldChange.
        super(bindingComponent, root, 4
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (Button) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (Button) bindings[8]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (com.landetor.ringtones.databinding.ViewWatchRewardedVideoVar1Binding) bindings[9]
            , (com.landetor.ringtones.databinding.ViewWatchRewardedVideoVar2Binding) bindings[10]
            , (com.landetor.ringtones.databinding.ViewWatchRewardedVideoVar3Binding) bindings[11]
            , (android.widget.TextView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            );
        // Clearing each tag removes the marker that mapBindings used to find the view, leaving the
        // tag free for other use.
        this.adButtonsWrap.setTag(null);
        this.goPremiumBtn.setTag(null);
        this.imageView10.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.orWrapper.setTag(null);
        this.premiumButton.setTag(null);
        this.textView4.setTag(null);
        this.unlockAllLabel.setTag(null);
        // Registering the included bindings lets their changes reach this binding through
        // onFieldChange ids 0 to 2.
        setContainedBinding(this.viewWatchRVVar1);
        setContainedBinding(this.viewWatchRVVar2);
        setContainedBinding(this.viewWatchRVVar3);
        this.watchAShortAdLabel.setTag(null);
        setRootTag(root);
        // Forces the first full bind so the static texts and the view-model values are applied.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x20 is set, but every mask tested in executeBindings (0x38, 0x30, 0x20)
                // contains it, so a full refresh runs every section.
                mDirtyFlags = 0x20L;
        }
        viewWatchRVVar1.invalidateAll();
        viewWatchRVVar2.invalidateAll();
        viewWatchRVVar3.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The check reports pending work when this binding or any included binding has uncommitted
        // changes.
        synchronized(this) {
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
        // This id is the same one setViewModel announces with notifyPropertyChanged. Any other id
        // sets nothing and returns false.
        if (8257545 == variableId) {
            setViewModel((com.landetor.ringtones.ui.viewmodels.DialogGoPremiumViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.landetor.ringtones.ui.viewmodels.DialogGoPremiumViewModel ViewModel) {
        // The field is written outside the lock, and only the dirty bit is set under it.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x10 lies in both the 0x30 and 0x38 masks, so a new view model rereads every derived
            // value and re-registers the LiveData.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(8257545);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passing the owner on to the included bindings lets their LiveData observers follow the
        // same lifecycle as this one.
        super.setLifecycleOwner(lifecycleOwner);
        viewWatchRVVar1.setLifecycleOwner(lifecycleOwner);
        viewWatchRVVar2.setLifecycleOwner(lifecycleOwner);
        viewWatchRVVar3.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The ids are the slots used at registration. Ids 0, 1 and 2 map to Var2, Var1 and Var3 in
        // that order, not in numeric order. Id 3 is the LiveData registered in executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeViewWatchRVVar2((com.landetor.ringtones.databinding.ViewWatchRewardedVideoVar2Binding) object, fieldId);
            case 1 :
                return onChangeViewWatchRVVar1((com.landetor.ringtones.databinding.ViewWatchRewardedVideoVar1Binding) object, fieldId);
            case 2 :
                return onChangeViewWatchRVVar3((com.landetor.ringtones.databinding.ViewWatchRewardedVideoVar3Binding) object, fieldId);
            case 3 :
                return onChangeViewModelVideoAvailable((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewWatchRVVar2(com.landetor.ringtones.databinding.ViewWatchRewardedVideoVar2Binding ViewWatchRVVar2, int fieldId) {
        // A field id of 0 means the whole included binding changed. Other field ids are ignored
        // and return false, so they do not trigger a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewWatchRVVar1(com.landetor.ringtones.databinding.ViewWatchRewardedVideoVar1Binding ViewWatchRVVar1, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewWatchRVVar3(com.landetor.ringtones.databinding.ViewWatchRewardedVideoVar3Binding ViewWatchRVVar3, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelVideoAvailable(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelVideoAvailable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // 0x8 falls only in the 0x38 mask. A LiveData change therefore rereads its
                    // value and pushes it to the included bindings, but it leaves the image and
                    // visibilities untouched.
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock. Any change that arrives while binding
        // is running sets fresh bits and so gets its own pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelIsNoInAppViewGoneViewVisible = 0;
        java.lang.Boolean viewModelVideoAvailableGetValue = null;
        int viewModelIsVariant2ViewVisibleViewInvisible = 0;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelVideoAvailable = null;
        java.lang.String viewModelCategoryImageUrl = null;
        boolean viewModelIsNoInApp = false;
        WatchVideoBtnViewState viewModelWatchVideoBtnViewState = null;
        boolean viewModelWatchVideoBtnViewStateIsVariant2 = false;
        com.landetor.ringtones.ui.viewmodels.DialogGoPremiumViewModel viewModel = mViewModel;

        // 0x38 covers a full refresh, a new view model or a LiveData change. For example, a change
        // to the LiveData alone gives 0x8: 0x8 & 0x38 is nonzero but 0x8 & 0x30 is 0, so only this
        // block and the videoAvailable block run.
        if ((dirtyFlags & 0x38L) != 0) {

                if (viewModel != null) {
                    // read viewModel.videoAvailable
                    viewModelVideoAvailable = viewModel.getVideoAvailable();
                }
                // The registration happens even when the value is null, and a null releases any
                // earlier observer held in slot 3 once the view model is cleared.
                updateLiveDataRegistration(3, viewModelVideoAvailable);

                // The value may be null, and a null Boolean is passed unchanged to
                // setVideoAvailable.
                if (viewModelVideoAvailable != null) {
                    // read viewModel.videoAvailable.getValue()
                    viewModelVideoAvailableGetValue = viewModelVideoAvailable.getValue();
                }
        }
        if ((dirtyFlags & 0x30L) != 0) {

                // With a null view model the URL stays null, the flag stays false and the state
                // stays null, so the premium views become VISIBLE and the label INVISIBLE.
                if (viewModel != null) {
                    // read viewModel.categoryImageUrl
                    viewModelCategoryImageUrl = viewModel.getCategoryImageUrl();
                    // read viewModel.isNoInAppActive()
                    viewModelIsNoInApp = viewModel.isNoInAppActive();
                    // read viewModel.getWatchVideoVariantState()
                    viewModelWatchVideoBtnViewState = viewModel.getWatchVideoVariantState();
                }
            // The branch bits 0x40/0x80 and 0x100/0x200 are set only on the local copy and never
            // reach mDirtyFlags.
            if((dirtyFlags & 0x30L) != 0) {
                if(viewModelIsNoInApp) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }

                // A null state leaves isVariant2 false, which makes the short-ad label INVISIBLE
                // and keeps its space in the layout.
                if(viewModelWatchVideoBtnViewState != null) {
                    // read viewModel.getWatchVideoVariantState().isVariant2()
                    viewModelWatchVideoBtnViewStateIsVariant2 = viewModelWatchVideoBtnViewState.isVariant2();
                }
            if((dirtyFlags & 0x30L) != 0) {
                if(viewModelWatchVideoBtnViewStateIsVariant2) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }

                // read (viewModel.isNoInAppActive()) ? (View.GONE) : (View.VISIBLE)
                viewModelIsNoInAppViewGoneViewVisible = ((viewModelIsNoInApp) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read (viewModel.getWatchVideoVariantState().isVariant2()) ? (View.VISIBLE) : (View.INVISIBLE)
                viewModelIsVariant2ViewVisibleViewInvisible = ((viewModelWatchVideoBtnViewStateIsVariant2) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
        }
        // When isNoInAppActive() is true, orWrapper and premiumButton become GONE; when it is
        // false they are VISIBLE. The same state object goes to all three included layouts.
        if ((dirtyFlags & 0x30L) != 0) {

            // The placeholder drawable is passed along with the URL, which may be null. The last
            // three arguments are null.
            com.landetor.common.ui.bindings.ImageViewBindingsKt.setImageUrl(this.imageView10, viewModelCategoryImageUrl, com.landetor.core.R.drawable.category_ringtones_placeholder, null, null, null);
            this.orWrapper.setVisibility(viewModelIsNoInAppViewGoneViewVisible);
            this.premiumButton.setVisibility(viewModelIsNoInAppViewGoneViewVisible);
            this.viewWatchRVVar1.setViewState(viewModelWatchVideoBtnViewState);
            this.viewWatchRVVar2.setViewState(viewModelWatchVideoBtnViewState);
            this.viewWatchRVVar3.setViewState(viewModelWatchVideoBtnViewState);
            this.watchAShortAdLabel.setVisibility(viewModelIsVariant2ViewVisibleViewInvisible);
        }
        // The static strings are set only on a full refresh, because setViewModel and a LiveData
        // change never set 0x20.
        if ((dirtyFlags & 0x20L) != 0) {

            this.goPremiumBtn.setText(com.landetor.core.R.string.rv_watch_go_premium);
            this.textView4.setText(com.landetor.core.R.string.or_label);
            this.unlockAllLabel.setText(com.landetor.core.R.string.promo_notif_unlock_for_free);
            this.watchAShortAdLabel.setText(com.landetor.core.R.string.rv_watch_short_ad);
        }
        // This uses the same mask as the read block at the top, so the value passed here is always
        // the one just read.
        if ((dirtyFlags & 0x38L) != 0) {

            this.viewWatchRVVar1.setVideoAvailable(viewModelVideoAvailableGetValue);
            this.viewWatchRVVar2.setVideoAvailable(viewModelVideoAvailableGetValue);
            this.viewWatchRVVar3.setVideoAvailable(viewModelVideoAvailableGetValue);
        }
        // The included bindings run their own pending work after their inputs are set. This
        // happens on every pass, whatever the flags.
        executeBindingsOn(viewWatchRVVar1);
        executeBindingsOn(viewWatchRVVar2);
        executeBindingsOn(viewWatchRVVar3);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
