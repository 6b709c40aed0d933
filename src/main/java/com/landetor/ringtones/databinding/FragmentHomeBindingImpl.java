/*
 * Concrete binding for fragment_home that observes three LiveData values of the view model and
 * turns them into view visibility. They are registered under local ids 0, 1 and 2. A change to any
 * of them, a new view model or invalidateAll sets the single dirty bit, and executeBindings then
 * re-reads all three and re-applies all three visibilities. Observing the LiveData depends on a
 * lifecycle owner being set through setLifecycleOwner.
 */
package com.landetor.ringtones.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.landetor.ringtones.R;

/**
 * fragment_home: back and credits buttons and the bottom bar follow the navigation state the view model maps.
 */
public class FragmentHomeBindingImpl extends FragmentHomeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.content_wrapper, 1);
        sViewsWithIds.put(R.id.app_bar_layout, 2);
        sViewsWithIds.put(R.id.back_button, 3);
        sViewsWithIds.put(R.id.credits_button, 4);
        sViewsWithIds.put(R.id.no_internet_notif, 5);
        sViewsWithIds.put(R.id.no_internet_label, 6);
        sViewsWithIds.put(R.id.nav_host_container, 7);
        sViewsWithIds.put(R.id.fixed_bottom_wrapper, 8);
        sViewsWithIds.put(R.id.bottom_navigation, 9);
        // Ten ids take slots 1 to 10; the root coordinator has no entry here and sits in slot 0,
        // so mapBindings is asked for 11 slots.
        sViewsWithIds.put(R.id.blur_projection, 10);
    }

    public FragmentHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Count 3 reserves local field ids 0 to 2 for the three LiveData registrations in
        // executeBindings.
        super(bindingComponent, root, 3
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.Button) bindings[3]
            , (android.widget.ImageView) bindings[10]
            , (com.google.android.material.bottomnavigation.BottomNavigationView) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.Button) bindings[4]
            , (android.widget.RelativeLayout) bindings[8]
            , (androidx.fragment.app.FragmentContainerView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            );
        this.rootCoordinatorLayout.setTag(null);
        // Links the root view to this binding so a later bind on the same view can find it.
        setRootTag(root);
        // Runs after the field initializer, narrowing the all-ones flags to the one bit in use and
        // scheduling the first bind.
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel is accepted; other ids return false.
        if (com.landetor.ringtones.BR.viewModel == variableId) {
            setViewModel((com.landetor.ringtones.ui.viewmodels.HomeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.landetor.ringtones.ui.viewmodels.HomeViewModel ViewModel) {
        // Stored before the bit is set, so the requested rebind fetches this model's LiveData.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.landetor.ringtones.BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // No includes here, so the owner is only passed up to the base class.
        super.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ignores which of the three LiveData fired; every change re-applies all three
        // visibilities.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and resets the flags in one locked step, so a change arriving during this pass
        // triggers another one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.landetor.ringtones.ui.viewmodels.HomeViewModel viewModel = mViewModel;
        // Fetched on every pass, so a new view model moves each registration to its own LiveData.
        androidx.lifecycle.LiveData<java.lang.Boolean> liveData0 = viewModel != null ? viewModel.getBackBtnVisible() : null;
        updateLiveDataRegistration(0, liveData0);
        // getValue yields null until a value has been set; the visibility tests below treat that
        // null.
        java.lang.Boolean live0 = liveData0 != null ? liveData0.getValue() : null;
        androidx.lifecycle.LiveData<java.lang.Boolean> liveData1 = viewModel != null ? viewModel.getCreditsBtnVisible() : null;
        updateLiveDataRegistration(1, liveData1);
        java.lang.Boolean live1 = liveData1 != null ? liveData1.getValue() : null;
        androidx.lifecycle.LiveData<com.landetor.common.ui.viewstate.BottomNavigationState> liveData2 = viewModel != null ? viewModel.getStateOfBottomNav() : null;
        updateLiveDataRegistration(2, liveData2);
        com.landetor.common.ui.viewstate.BottomNavigationState live2 = liveData2 != null ? liveData2.getValue() : null;

        if ((dirtyFlags & 0x1L) != 0) {
            // Boolean.TRUE.equals treats null and false alike: a null live0 gives GONE, only true
            // gives VISIBLE.
            this.backButton.setVisibility(Boolean.TRUE.equals(live0) ? android.view.View.VISIBLE : android.view.View.GONE);
            this.creditsButton.setVisibility(Boolean.TRUE.equals(live1) ? android.view.View.VISIBLE : android.view.View.GONE);
            // Default is visible: a null state, with no view model or no value yet, fails the
            // instanceof test and shows the bar; only NoBottomNavigation hides it.
            this.bottomNavigation.setVisibility(live2 instanceof com.landetor.common.ui.viewstate.BottomNavigationState.NoBottomNavigation ? android.view.View.GONE : android.view.View.VISIBLE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
