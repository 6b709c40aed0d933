/*
 * Drives the home screen's back arrow and credits button from two LiveData booleans on a
 * HomeViewModel. The constructor maps the eleven views of the layout into fields and schedules a
 * first bind, and setViewModel swaps the model and schedules another. Each bind pass reads both
 * LiveData and registers them as local fields 0 and 1, so later value changes come back through
 * onFieldChange. The pass then turns each boolean into VISIBLE or GONE. One long of dirty bits,
 * guarded by the instance lock, records what changed between passes.
 */
package com.landetor.wallpapers.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.landetor.wallpapers.BR;
import com.landetor.wallpapers.R;
import com.landetor.wallpapers.ui.viewmodels.HomeViewModel;

/**
 * wllp_fragment_home: the back arrow and the credits button follow the view model's navigation state.
 */
public class WllpFragmentHomeBindingImpl extends WllpFragmentHomeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is kept for the root, so ten
        // ids fill slots 1 to 10 of an 11-slot array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.app_bar_layout, 1);
        sViewsWithIds.put(R.id.back_arrow, 2);
        sViewsWithIds.put(R.id.blur_projection, 3);
        sViewsWithIds.put(R.id.content_wrapper, 4);
        sViewsWithIds.put(R.id.credits_button, 5);
        sViewsWithIds.put(R.id.fixed_bottom_wrapper, 6);
        sViewsWithIds.put(R.id.nav_host_container, 7);
        sViewsWithIds.put(R.id.no_internet_label, 8);
        sViewsWithIds.put(R.id.no_internet_notif, 9);
        sViewsWithIds.put(R.id.wllp_bottom_navigation, 10);
    }

    public WllpFragmentHomeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 11 given to mapBindings must match the slot count above. mapBindings walks the root
        // once and fills the array before the private constructor casts each slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private WllpFragmentHomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 reserves two local observer slots in the base class, matching the two LiveData
        // registered in executeBindings.
        super(bindingComponent, root, 2
            , (ConstraintLayout) bindings[1]
            , (Button) bindings[2]
            , (ImageView) bindings[3]
            , (ConstraintLayout) bindings[4]
            , (Button) bindings[5]
            , (RelativeLayout) bindings[6]
            , (FragmentContainerView) bindings[7]
            , (TextView) bindings[8]
            , (ConstraintLayout) bindings[9]
            , (CoordinatorLayout) bindings[0]
            , (BottomNavigationView) bindings[10]
            );
        ((View) bindings[0]).setTag(null);
        // Tags the root so this binding can later be found from its view.
        setRootTag(root);
        // Forces the first pass to bind everything, since no variable has been set yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x8 is the whole-layout bit, 0x1 and 0x2 mark the two LiveData, and 0x4 marks
            // the view model. Assigning rather than OR-ing drops other pending bits, which the
            // whole-layout bit covers anyway.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones start value of mDirtyFlags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only viewModel is taken here; any other id returns false so the caller can tell the
        // variable was not set.
        if (BR.viewModel == variableId) {
            setViewModel((HomeViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable HomeViewModel ViewModel) {
        // The field is written outside the lock; only the dirty bits are guarded.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        // The base requestRebind schedules a pass instead of running it at once.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Fields 0..1 are the observed LiveData; any change rebinds.
        if (localFieldId < 2 && fieldId == BR._all) {
            synchronized(this) {
                // Field 0 maps to bit 0x1 and field 1 to bit 0x2; for example, a new credits value
                // sets 0x1.
                mDirtyFlags |= 1L << localFieldId;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The bits are cleared before reading, so a change arriving during the pass sets a
            // fresh bit and gets another pass. The bits are not consulted here, and every pass
            // rebinds both views.
            mDirtyFlags = 0;
        }
        // A null view model gives a null LiveData, and registering null in slot 0 drops any
        // earlier observer there.
        androidx.lifecycle.LiveData<java.lang.Boolean> creditsLiveData = mViewModel != null ? mViewModel.getCreditsBtnVisible() : null;
        updateLiveDataRegistration(0, creditsLiveData);
        java.lang.Boolean credits = creditsLiveData != null ? creditsLiveData.getValue() : null;
        androidx.lifecycle.LiveData<java.lang.Boolean> backLiveData = mViewModel != null ? mViewModel.getBackBtnVisible() : null;
        updateLiveDataRegistration(1, backLiveData);
        java.lang.Boolean back = backLiveData != null ? backLiveData.getValue() : null;
        // safeUnbox turns a null Boolean into false, so with no view model or no value yet both
        // views are GONE. For example, credits true gives VISIBLE and null gives GONE.
        this.creditsButton.setVisibility(androidx.databinding.ViewDataBinding.safeUnbox(credits) ? android.view.View.VISIBLE : android.view.View.GONE);
        this.backArrow.setVisibility(androidx.databinding.ViewDataBinding.safeUnbox(back) ? android.view.View.VISIBLE : android.view.View.GONE);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
