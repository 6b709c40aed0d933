/*
 * Binds the first design of the watch-rewarded-video button and decides from a
 * WatchVideoBtnViewState whether the whole view appears. Three variables can be set:
 * videoAvailable (dirty bit 0x1), viewModel (0x2) and viewState (0x4). invalidateAll uses bit 0x8.
 * Every setter stores its value, marks its bit under the lock, notifies the property and requests
 * a rebind. executeBindings then clears the flags and sets the root's visibility from the view
 * state.
 */
package com.landetor.wallpapers.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.landetor.wallpapers.BR;
import com.landetor.wallpapers.R;
import com.landetor.wallpapers.ui.viewmodels.DialogGoPremiumViewModel;
import com.landetor.wallpapers.ui.viewstate.WatchVideoBtnViewState;

/**
 * wllp_view_watch_rewarded_video_var_1: shown only for the Variant1 button design.
 */
public class WllpViewWatchRewardedVideoVar1BindingImpl extends WllpViewWatchRewardedVideoVar1Binding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The button takes slot 1 and the root slot 0, hence two slots in mapBindings.
        sViewsWithIds.put(R.id.watch_rv_button_v1, 1);
    }

    public WllpViewWatchRewardedVideoVar1BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private WllpViewWatchRewardedVideoVar1BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (Button) bindings[1]
            );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Schedules the first pass. Because no state is set yet, it hides the view until a
        // Variant1 state arrives.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x8 sits above the three variable bits 0x1, 0x2 and 0x4.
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
        if (BR.videoAvailable == variableId) {
            // A null Boolean passes the cast and is stored as null. A value of any other type
            // throws ClassCastException.
            setVideoAvailable((Boolean) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((DialogGoPremiumViewModel) variable);
        }
        else if (BR.viewState == variableId) {
            setViewState((WatchVideoBtnViewState) variable);
        }
        else {
            // Unknown ids change nothing and return false, so the caller can tell the variable is
            // not part of this layout.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setVideoAvailable(@Nullable Boolean VideoAvailable) {
        this.mVideoAvailable = VideoAvailable;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.videoAvailable);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable DialogGoPremiumViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setViewState(@Nullable WatchVideoBtnViewState ViewState) {
        this.mViewState = ViewState;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewState);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flags are cleared before the state is read. A setter that runs during this pass
            // sets its bit again and requests its own rebind.
            mDirtyFlags = 0;
        }
        // A null state counts as not Variant1. So both a missing state and one whose isVariant1()
        // is false give GONE, and the view takes no space.
        this.getRoot().setVisibility(((mViewState != null && mViewState.isVariant1()) ? android.view.View.VISIBLE : android.view.View.GONE));
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
