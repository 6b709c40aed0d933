/*
 * An abstract binding for the ringtone_list_item layout. It holds final references to the item's
 * views, which are handed in through the constructor, and exposes two bindable values: a
 * RingtoneFullData and a RingtoneInterfaces.RingtoneListItem. Their setters are abstract, so a
 * concrete subclass stores each value and applies it to the views, and the getters return what was
 * stored. The static inflate and bind methods pass the ringtone_list_item layout id to
 * ViewDataBinding, either with the default component from DataBindingUtil or with one the caller
 * supplies.
 */
package com.landetor.ringtones.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.landetor.core.database.ringtones.relations.RingtoneFullData;
import com.landetor.ringtones.R;
import com.landetor.ringtones.ui.interfaces.RingtoneInterfaces;

public abstract class RingtoneListItemBinding extends ViewDataBinding {

    @NonNull
    public final ImageView arrowRight;

    @NonNull
    public final CardView cardView;

    @NonNull
    public final LottieAnimationView equalizer;

    @NonNull
    public final LottieAnimationView equalizerOut;

    @NonNull
    public final Guideline guideline3;

    @NonNull
    public final TextView itemNumber;

    @NonNull
    public final ProgressBar progressBarListItem;

    @NonNull
    public final TextView ringtoneDuration;

    @NonNull
    public final ImageView ringtoneImage;

    @NonNull
    public final ImageView ringtoneImagePlayMask;

    @NonNull
    public final ConstraintLayout ringtoneItemWrapper;

    @NonNull
    public final TextView ringtoneName;

    @NonNull
    public final ImageView updateFavorite;

    /**
     * The subclass setters write this field and getRingtone reads it, so it is null until
     * setRingtone is called.
     */
    @Bindable
    protected RingtoneFullData mRingtone;

    @Bindable
    protected RingtoneInterfaces.RingtoneListItem mRingtoneListItem;

    /**
     * _localFieldCount is the number of observable fields the concrete subclass tracks. The view
     * arguments must arrive in this exact order because each one is stored by position.
     */
    protected RingtoneListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView arrowRight, CardView cardView, LottieAnimationView equalizer,
            LottieAnimationView equalizerOut, Guideline guideline3, TextView itemNumber,
            ProgressBar progressBarListItem, TextView ringtoneDuration, ImageView ringtoneImage,
            ImageView ringtoneImagePlayMask, ConstraintLayout ringtoneItemWrapper,
            TextView ringtoneName, ImageView updateFavorite) {
        super(_bindingComponent, _root, _localFieldCount);
        this.arrowRight = arrowRight;
        this.cardView = cardView;
        this.equalizer = equalizer;
        this.equalizerOut = equalizerOut;
        this.guideline3 = guideline3;
        this.itemNumber = itemNumber;
        this.progressBarListItem = progressBarListItem;
        this.ringtoneDuration = ringtoneDuration;
        this.ringtoneImage = ringtoneImage;
        this.ringtoneImagePlayMask = ringtoneImagePlayMask;
        this.ringtoneItemWrapper = ringtoneItemWrapper;
        this.ringtoneName = ringtoneName;
        this.updateFavorite = updateFavorite;
    }

    public abstract void setRingtone(@Nullable RingtoneFullData ringtone);

    @Nullable
    public RingtoneFullData getRingtone() {
        // Returns whatever the subclass stored, which may be null.
        return mRingtone;
    }

    public abstract void setRingtoneListItem(
            @Nullable RingtoneInterfaces.RingtoneListItem ringtoneListItem);

    @Nullable
    public RingtoneInterfaces.RingtoneListItem getRingtoneListItem() {
        return mRingtoneListItem;
    }

    /**
     * Following LayoutInflater rules, root supplies layout params and attachToRoot decides whether
     * the item is added to it.
     */
    @NonNull
    public static RingtoneListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the component set on DataBindingUtil, which is null unless a default has been
        // configured.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static RingtoneListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates ringtone_list_item and returns its binding cast to this type.
        return ViewDataBinding.<RingtoneListItemBinding>inflateInternal(inflater, R.layout.ringtone_list_item, root, attachToRoot, component);
    }

    @NonNull
    public static RingtoneListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static RingtoneListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates with no parent and no attachment, so the caller must add the root view itself.
        return ViewDataBinding.<RingtoneListItemBinding>inflateInternal(inflater, R.layout.ringtone_list_item, null, false, component);
    }

    public static RingtoneListItemBinding bind(@NonNull View view) {
        // Binds a view that was already inflated from ringtone_list_item, using the default
        // component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RingtoneListItemBinding bind(@NonNull View view, @Nullable Object component) {
        // Looks up the binding for this layout id and casts the result to this type.
        return (RingtoneListItemBinding)bind(component, view, R.layout.ringtone_list_item);
    }
}
