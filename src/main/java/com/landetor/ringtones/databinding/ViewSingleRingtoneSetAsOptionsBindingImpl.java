/*
 * Builds the set-as options binding by finding the layout's 22 tagged views in one walk and
 * handing them to the parent in its parameter order. The layout declares no variables and observes
 * no fields, so setVariable rejects every id and the binding pass only clears the dirty bits.
 * invalidateAll and hasPendingBindings still follow the shared one-bit scheme, which keeps the
 * rebind machinery of the base class consistent.
 */
package com.landetor.ringtones.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.landetor.ringtones.R;

/**
 * Binding of view_single_ringtone_set_as_options.
 */
public class ViewSingleRingtoneSetAsOptionsBindingImpl extends ViewSingleRingtoneSetAsOptionsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.set_as_ringtone_wrap, 1);
        sViewsWithIds.put(R.id.ringtone_icon, 2);
        sViewsWithIds.put(R.id.download_progress_sat_as_rt, 3);
        sViewsWithIds.put(R.id.ringtone_check, 4);
        sViewsWithIds.put(R.id.set_as_sms_notif_wrap, 5);
        sViewsWithIds.put(R.id.notification_icon, 6);
        sViewsWithIds.put(R.id.download_progress_sat_as_notif, 7);
        sViewsWithIds.put(R.id.notification_check, 8);
        sViewsWithIds.put(R.id.set_as_alarm_wrap, 9);
        sViewsWithIds.put(R.id.alarm_icon, 10);
        sViewsWithIds.put(R.id.download_progress_sat_as_alarm, 11);
        sViewsWithIds.put(R.id.alarm_check, 12);
        sViewsWithIds.put(R.id.set_as_contact_wrap, 13);
        sViewsWithIds.put(R.id.contact_icon, 14);
        sViewsWithIds.put(R.id.download_progress_sat_as_contact, 15);
        sViewsWithIds.put(R.id.contact_check, 16);
        sViewsWithIds.put(R.id.download_wrap, 17);
        sViewsWithIds.put(R.id.download_icon, 18);
        sViewsWithIds.put(R.id.download_progress_bar, 19);
        sViewsWithIds.put(R.id.download_check, 20);
        sViewsWithIds.put(R.id.download_popup, 21);
        // Ids fill slots 1 to 22 in layout order, row by row (wrap, icon, progress, check), and
        // slot 0 is the root. That is why the constructor asks for 23 slots.
        sViewsWithIds.put(R.id.popup_text, 22);
    }

    public ViewSingleRingtoneSetAsOptionsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root once and places each view at its slot from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private ViewSingleRingtoneSetAsOptionsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the parent's alphabetical parameter order, not slot order. For
        // example, alarmCheck comes first and is read from slot 12, where R.id.alarm_check was
        // mapped, and setAsRingtoneWrap comes from slot 1.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
            , (android.widget.ProgressBar) bindings[19]
            , (android.widget.ProgressBar) bindings[11]
            , (android.widget.ProgressBar) bindings[15]
            , (android.widget.ProgressBar) bindings[7]
            , (android.widget.ProgressBar) bindings[3]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[22]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[5]
            );
        ((View) bindings[0]).setTag(null);
        // Clearing the root's tag and storing this binding there lets a later bind on the same
        // root find this instance.
        setRootTag(root);
        // Sets the dirty bit so one pass runs; with no variables, that pass only clears the bit
        // again.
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
                // After construction this stays true until the first executeBindings clears the
                // bit.
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The layout declares no variables, so every id is reported as not set and nothing is
        // stored.
        variableSet = false;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so this always returns false and never schedules a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock keeps hasPendingBindings accurate: it returns false once a
            // pass has run.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
