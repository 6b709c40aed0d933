/*
 * Shows or hides the empty-favorites layout, made of an image, two texts and a browse button, from
 * a favorites view state. setViewState stores the state, sets the one dirty bit and requests a
 * rebind. executeBindings consumes the bits under the object's lock and makes the root visible
 * only for the Empty state. The four child views are located once at construction through the
 * id-to-slot table.
 */
package com.landetor.ringtones.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.landetor.common.ui.viewstate.FavoritesViewState;
import com.landetor.ringtones.R;

/**
 * view_favorite_list_empty: shown when there are no favorites.
 */
public class ViewFavoriteListEmptyBindingImpl extends ViewFavoriteListEmptyBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.imageView2, 1);
        sViewsWithIds.put(R.id.textView6, 2);
        sViewsWithIds.put(R.id.textView7, 3);
        // Slots 1 to 4, plus the root in slot 0, give the five-slot array requested in the
        // constructor.
        sViewsWithIds.put(R.id.browse_btn, 4);
    }

    public ViewFavoriteListEmptyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ViewFavoriteListEmptyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent takes the button first, so slot 4 (browse_btn) leads, followed by slots 1, 2
        // and 3 in order.
        super(bindingComponent, root, 0
            , (Button) bindings[4]
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            );
        ((View) bindings[0]).setTag(null);
        // The root's tag is cleared and replaced with this binding, so a lookup on the root view
        // returns this instance.
        setRootTag(root);
        // Sets the dirty bit so the first pass runs. With no state yet, the root becomes GONE.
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
            // Stays true from a setter or invalidateAll until the next executeBindings clears the
            // bits.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only viewState is recognised. Other ids return false so the caller can tell that the
        // variable is not declared here.
        if (com.landetor.ringtones.BR.viewState == variableId) {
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
        notifyPropertyChanged(com.landetor.ringtones.BR.viewState);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so this always reports that nothing changed.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and clearing the bits under one lock keeps a setter call made during the pass
            // from being lost; the setter re-marks the bit and a new pass follows.
            mDirtyFlags = 0;
        }
        FavoritesViewState viewState = mViewState;

        if ((dirtyFlags & 0x1L) != 0) {
            // For example, a Listed state or a null state hides this view; only an Empty state
            // shows it.
            this.getRoot().setVisibility(viewState instanceof com.landetor.common.ui.viewstate.FavoritesViewState.Empty ? android.view.View.VISIBLE : android.view.View.GONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
