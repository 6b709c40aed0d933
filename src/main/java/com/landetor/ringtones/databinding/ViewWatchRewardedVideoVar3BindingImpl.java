/*
 * Controls the root of the third button design's layout, showing it only when viewState is
 * Variant3. The setters record a variable, raise the single dirty bit and request a rebind.
 * executeBindings reads and resets that bit and applies the visibility. Besides the button, the
 * layout's ad label is bound as a view, but no pass changes it.
 */
package com.landetor.ringtones.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.landetor.ringtones.R;
import com.landetor.ringtones.ui.viewmodels.DialogGoPremiumViewModel;
import com.landetor.ringtones.ui.viewstate.WatchVideoBtnViewState;

/**
 * view_watch_rewarded_video_var_3: shown when the remote config picks design 3.
 */
public class ViewWatchRewardedVideoVar3BindingImpl extends ViewWatchRewardedVideoVar3Binding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Three slots: the root at 0, the label at 1 and the button at 2. This matches the 3
        // passed to mapBindings and the casts in the private constructor.
        sViewsWithIds.put(R.id.ad_label, 1);
        sViewsWithIds.put(R.id.watch_rv_button_v3, 2);
    }

    public ViewWatchRewardedVideoVar3BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ViewWatchRewardedVideoVar3BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (Button) bindings[2]
            );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Starting from all ones and then setting only 0x1 queues one first pass, so a root with
        // no viewState yet is hidden as GONE.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from any setter until the next executeBindings clears the bits.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true only for videoAvailable, viewModel or viewState; a value of the wrong type
        // fails with ClassCastException.
        boolean variableSet = true;
        if (com.landetor.ringtones.BR.videoAvailable == variableId) {
            setVideoAvailable((Boolean) variable);
        }
        else if (com.landetor.ringtones.BR.viewModel == variableId) {
            setViewModel((DialogGoPremiumViewModel) variable);
        }
        else if (com.landetor.ringtones.BR.viewState == variableId) {
            setViewState((WatchVideoBtnViewState) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVideoAvailable(@Nullable Boolean VideoAvailable) {
        this.mVideoAvailable = VideoAvailable;
        // Each setter raises the same bit, so any number of assignments before the next frame
        // leads to one pass.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.landetor.ringtones.BR.videoAvailable);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable DialogGoPremiumViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.landetor.ringtones.BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setViewState(@Nullable WatchVideoBtnViewState ViewState) {
        this.mViewState = ViewState;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.landetor.ringtones.BR.viewState);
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
        synchronized(this) {
            // Reading and zeroing the flags together under the lock keeps a setter that runs
            // mid-pass from having its bit erased.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Boolean videoAvailable = mVideoAvailable;
        DialogGoPremiumViewModel viewModel = mViewModel;
        WatchVideoBtnViewState viewState = mViewState;

        if ((dirtyFlags & 0x1L) != 0) {
            // Example: Variant3 gives VISIBLE; Variant1, Variant2 or null give GONE.
            this.getRoot().setVisibility(viewState != null && viewState.isVariant3() ? android.view.View.VISIBLE : android.view.View.GONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
