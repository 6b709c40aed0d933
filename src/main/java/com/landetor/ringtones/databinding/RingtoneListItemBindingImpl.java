/*
 * Binds one ringtone row from two variables: the ringtone data and a list-item callback object.
 * Each setter sets bit 0x1 and requests a rebind. A rebind writes the number, name and duration,
 * picks the heart icon from the favourite flag, and shows the loading spinner or equalizer only
 * when this row's id equals the callback's current song id. It then installs three click listeners
 * that hand the row's data to the callback.
 */
package com.landetor.ringtones.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import com.airbnb.lottie.LottieAnimationView;
import com.landetor.core.database.ringtones.relations.RingtoneFullData;
import com.landetor.ringtones.R;
import com.landetor.ringtones.ui.interfaces.RingtoneInterfaces;

/**
 * ringtone_list_item: number, name, duration, favourite icon and the play state of the row; the image plays or stops the preview, the heart toggles the favourite, the row opens the single screen.
 */
public class RingtoneListItemBindingImpl extends RingtoneListItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.guideline3, 1);
        sViewsWithIds.put(R.id.item_number, 2);
        sViewsWithIds.put(R.id.card_view, 3);
        sViewsWithIds.put(R.id.ringtone_image, 4);
        sViewsWithIds.put(R.id.ringtone_image_play_mask, 5);
        sViewsWithIds.put(R.id.equalizer, 6);
        sViewsWithIds.put(R.id.equalizer_out, 7);
        sViewsWithIds.put(R.id.progress_bar_list_item, 8);
        sViewsWithIds.put(R.id.ringtone_name, 9);
        sViewsWithIds.put(R.id.ringtone_duration, 10);
        sViewsWithIds.put(R.id.update_favorite, 11);
        sViewsWithIds.put(R.id.arrow_right, 12);
    }

    public RingtoneListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Thirteen slots: the root plus the twelve mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private RingtoneListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable fields. Play and loading state are not observed here, so the row changes
        // only when a setter is called again.
        super(bindingComponent, root, 0
            , (ImageView) bindings[12]
            , (CardView) bindings[3]
            , (LottieAnimationView) bindings[6]
            , (LottieAnimationView) bindings[7]
            , (Guideline) bindings[1]
            , (TextView) bindings[2]
            , (ProgressBar) bindings[8]
            , (TextView) bindings[10]
            , (ImageView) bindings[4]
            , (ImageView) bindings[5]
            , (ConstraintLayout) bindings[0]
            , (TextView) bindings[9]
            , (ImageView) bindings[11]
            );
        // The wrapper is the root in slot 0; it also receives the row click below.
        this.ringtoneItemWrapper.setTag(null);
        setRootTag(root);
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
        // Only the ringtone and list-item ids are accepted; other ids return false.
        if (com.landetor.ringtones.BR.ringtone == variableId) {
            setRingtone((RingtoneFullData) variable);
        }
        else if (com.landetor.ringtones.BR.ringtoneListItem == variableId) {
            setRingtoneListItem((RingtoneInterfaces.RingtoneListItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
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
    public void setRingtoneListItem(@Nullable RingtoneInterfaces.RingtoneListItem RingtoneListItem) {
        this.mRingtoneListItem = RingtoneListItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.landetor.ringtones.BR.ringtoneListItem);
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RingtoneFullData ringtone = mRingtone;
        RingtoneInterfaces.RingtoneListItem ringtoneListItem = mRingtoneListItem;

        if ((dirtyFlags & 0x1L) != 0) {
            // A null ringtone gives a null rt, and every text below then becomes null.
            com.landetor.core.database.ringtones.entity.Ringtone rt = ringtone != null ? ringtone.getRingtone() : null;
            final com.landetor.core.database.ringtones.relations.RingtoneFullData r = ringtone;
            final com.landetor.ringtones.ui.interfaces.RingtoneInterfaces.RingtoneListItem item = ringtoneListItem;
            this.ringtoneName.setText(rt != null ? rt.getName() : null);
            this.ringtoneDuration.setText(rt != null ? rt.getDuration() : null);
            // String.valueOf turns the numeric list number into text. Passed as a number,
            // setText(int) would read it as a string resource id.
            this.itemNumber.setText(rt != null ? String.valueOf(rt.getListNumberIndicator()) : null);
            // True only when both objects exist and the ids match. Because it implies a non-null
            // item, the visibility lines below can call item methods without their own null check.
            boolean current = rt != null && item != null && rt.getId().equals(item.getCurrentSongId());
            // A missing favourites relation or a null flag both count as not favourite and give
            // the empty heart.
            boolean favorite = r != null && r.getRingtoneFavorites() != null && Boolean.TRUE.equals(r.getRingtoneFavorites().getFavorite());
            this.updateFavorite.setImageResource(favorite ? com.landetor.core.R.drawable.ic_favorite_full : com.landetor.core.R.drawable.ic_favorite_empty);
            // The spinner depends only on loading, so it can show together with the equalizer if
            // both flags are true.
            this.progressBarListItem.setVisibility(current && item.isSoundLoading() ? android.view.View.VISIBLE : android.view.View.GONE);
            // The equalizer and the play mask are opposites: while this row plays, the equalizer
            // shows and the mask is gone; in every other case, including a null item, the mask
            // shows.
            this.equalizer.setVisibility(current && item.isSoundPlaying() ? android.view.View.VISIBLE : android.view.View.GONE);
            this.ringtoneImagePlayMask.setVisibility(current && item.isSoundPlaying() ? android.view.View.GONE : android.view.View.VISIBLE);
            // The index passed is one less than the displayed number, so a row showing 3 passes 2.
            this.cardView.setOnClickListener(v -> { if (item != null && r != null) item.playStopSoundsClicked(r.getRingtone(), r.getRingtone().getListNumberIndicator() - 1); });
            this.updateFavorite.setOnClickListener(v -> { if (item != null && r != null) item.updateFavoriteStateRingtone(r); });
            // Tapping the row, as opposed to the card or heart, passes the full ringtone data to
            // RingtoneClickToSinglePage.
            this.ringtoneItemWrapper.setOnClickListener(v -> { if (item != null && r != null) item.RingtoneClickToSinglePage(r); });
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
