/*
 * Binds the empty-favorites panel, whose only dynamic part is the root's visibility. setViewState
 * stores the state and schedules a rebind, and executeBindings shows the root only when that state
 * is the Empty singleton. The parent favorites binding supplies the state and forces this binding
 * to run during its own pass.
 */
package com.landetor.wallpapers.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.landetor.common.ui.viewstate.FavoritesViewState;
import com.landetor.wallpapers.BR;
import com.landetor.wallpapers.R;

/**
 * view_wallpaper_favorite_list_empty: shown only in the Empty favorites state.
 */
public class ViewWallpaperFavoriteListEmptyBindingImpl extends ViewWallpaperFavoriteListEmptyBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The button, image and two texts take slots 1 to 4. They are looked up for the base
        // class, but no data is bound to them here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.browse_btn, 1);
        sViewsWithIds.put(R.id.imageView2, 2);
        sViewsWithIds.put(R.id.textView6, 3);
        sViewsWithIds.put(R.id.textView7, 4);
    }

    public ViewWallpaperFavoriteListEmptyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ViewWallpaperFavoriteListEmptyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (Button) bindings[1]
            , (ImageView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x2 forces a full rebind and bit 0x1 is set by setViewState.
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
        if (BR.viewState == variableId) {
            setViewState((FavoritesViewState) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewState(@Nullable FavoritesViewState ViewState) {
        this.mViewState = ViewState;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewState);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so only setViewState or invalidateAll leads to a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // The state is compared by reference with the Empty singleton, so a null state or any
        // other state gives GONE. For example, a state that is still null before the first value
        // arrives keeps the panel hidden.
        this.getRoot().setVisibility(((mViewState == com.landetor.common.ui.viewstate.FavoritesViewState.Empty.INSTANCE) ? android.view.View.VISIBLE : android.view.View.GONE));
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
