/*
 * Binds the single-ringtone screen. It holds three variables: the favourite flag, the ringtone
 * data and the view model; each setter sets bit 0x1 and requests a rebind. A rebind writes the
 * ringtone name and shows exactly one of the two favourite buttons. Both buttons get a listener
 * that hands the current ringtone to the view model. The player and set-as option layouts are
 * child bindings, and every invalidation, pending check, lifecycle owner and pass is forwarded to
 * them.
 */
package com.landetor.ringtones.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import com.landetor.core.database.ringtones.relations.RingtoneFullData;
import com.landetor.ringtones.R;
import com.landetor.ringtones.ui.viewmodels.SingleRingtoneViewModel;

/**
 * fragment_single_ringtone: name, and the favourite buttons (full or empty by isFavorite) toggle the favourite.
 */
public class FragmentSingleRingtoneBindingImpl extends FragmentSingleRingtoneBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ringtone_image_background, 1);
        sViewsWithIds.put(R.id.ringtone_header_image, 2);
        sViewsWithIds.put(R.id.imageView5, 3);
        sViewsWithIds.put(R.id.ringtone_info_wrap, 4);
        sViewsWithIds.put(R.id.ringtone_single_name, 5);
        sViewsWithIds.put(R.id.ringtone_single_duration, 6);
        sViewsWithIds.put(R.id.update_favorite_empty, 7);
        sViewsWithIds.put(R.id.update_favorite_full, 8);
        sViewsWithIds.put(R.id.ringtone_play_wrap, 9);
        sViewsWithIds.put(R.id.include_player, 10);
        sViewsWithIds.put(R.id.include_set_as_options, 11);
        sViewsWithIds.put(R.id.pop_up_collider_for_click, 12);
    }

    public FragmentSingleRingtoneBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Thirteen slots: the root plus the twelve mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentSingleRingtoneBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable fields: nothing is observed here, so onFieldChange never fires and the
        // screen updates only through the three setters.
        super(bindingComponent, root, 0
            , (ImageView) bindings[3]
            , bindings[10] != null ? ViewSingleRingtonePlayerBinding.bind((View) bindings[10]) : null
            , bindings[11] != null ? ViewSingleRingtoneSetAsOptionsBinding.bind((View) bindings[11]) : null
            , (ConstraintLayout) bindings[12]
            , (ImageView) bindings[2]
            , (ConstraintLayout) bindings[1]
            , (ConstraintLayout) bindings[4]
            , (ConstraintLayout) bindings[9]
            , (TextView) bindings[6]
            , (TextView) bindings[5]
            , (ConstraintLayout) bindings[0]
            , (Button) bindings[7]
            , (Button) bindings[8]
            );
        // The wrapper is slot 0, the root, so it gets the same tag clearing as other roots.
        this.singleRtWrapper.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Only the two included layouts have bindings of their own; every other view is updated
        // directly in executeBindings.
        if (this.includePlayer != null) this.includePlayer.invalidateAll();
        if (this.includeSetAsOptions != null) this.includeSetAsOptions.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either included layout counts as pending for the whole screen.
        if (this.includePlayer != null && this.includePlayer.hasPendingBindings()) {
            return true;
        }
        if (this.includeSetAsOptions != null && this.includeSetAsOptions.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Each accepted id routes to its typed setter; an unknown id returns false and changes
        // nothing.
        if (com.landetor.ringtones.BR.isFavorite == variableId) {
            setIsFavorite((Boolean) variable);
        }
        else if (com.landetor.ringtones.BR.ringtone == variableId) {
            setRingtone((RingtoneFullData) variable);
        }
        else if (com.landetor.ringtones.BR.viewModel == variableId) {
            setViewModel((SingleRingtoneViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsFavorite(@Nullable Boolean IsFavorite) {
        this.mIsFavorite = IsFavorite;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.landetor.ringtones.BR.isFavorite);
        super.requestRebind();
    }

    @Override
    public void setRingtone(@Nullable RingtoneFullData Ringtone) {
        this.mRingtone = Ringtone;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.landetor.ringtones.BR.ringtone);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable SingleRingtoneViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.landetor.ringtones.BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included layouts share the parent's owner so anything they observe follows the same
        // lifecycle.
        if (this.includePlayer != null) this.includePlayer.setLifecycleOwner(lifecycleOwner);
        if (this.includeSetAsOptions != null) this.includeSetAsOptions.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because no local field is ever registered.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Boolean isFavorite = mIsFavorite;
        RingtoneFullData ringtone = mRingtone;
        SingleRingtoneViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x1L) != 0) {
            // A null ringtone sets null text, so the name view is left empty.
            this.ringtoneSingleName.setText(ringtone != null ? ringtone.getRingtone().getName() : null);
            // Boolean.TRUE.equals treats null as false. With isFavorite null or false, the empty
            // button shows and the full one is gone; only TRUE swaps them. The two buttons are
            // never visible at the same time.
            this.updateFavoriteFull.setVisibility(Boolean.TRUE.equals(isFavorite) ? android.view.View.VISIBLE : android.view.View.GONE);
            this.updateFavoriteEmpty.setVisibility(Boolean.TRUE.equals(isFavorite) ? android.view.View.GONE : android.view.View.VISIBLE);
            // Copying into finals fixes the ringtone and view model used by the listener at this
            // pass. Later setter calls take effect only after the next rebind builds a new
            // listener.
            final com.landetor.core.database.ringtones.relations.RingtoneFullData r = ringtone;
            final com.landetor.ringtones.ui.viewmodels.SingleRingtoneViewModel vm = viewModel;
            // One listener serves both buttons because either click asks the view model to flip
            // the state. Clicks before both the ringtone and the view model are set do nothing.
            android.view.View.OnClickListener toggle = v -> { if (vm != null && r != null) vm.updateFavoriteStateRingtone(r); };
            this.updateFavoriteFull.setOnClickListener(toggle);
            this.updateFavoriteEmpty.setOnClickListener(toggle);
        }
        // The included bindings run in the same pass, right after the parent's views are written.
        if (this.includePlayer != null) executeBindingsOn(this.includePlayer);
        if (this.includeSetAsOptions != null) executeBindingsOn(this.includeSetAsOptions);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
