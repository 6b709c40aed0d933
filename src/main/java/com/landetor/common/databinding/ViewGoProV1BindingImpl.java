/*
 * Connects the view_go_pro_v1 layout to a GoProInterface by filling its texts from fixed string
 * resources and routing six click targets to that interface. The constructor maps the layout into
 * a 32-slot array, hands the slots to the parent as typed fields, creates six click listeners
 * numbered 1 to 6, and marks everything dirty. executeBindings applies texts and listeners only
 * when the invalidate-all bit 0x2 is set. _internalCallbackOnClick switches on those ids, reads
 * mFragment at that moment, and calls the matching selection, buy-flow or link method. mDirtyFlags
 * is the shared state, and every access to it is guarded by synchronizing on this.
 */
package com.landetor.common.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.landetor.common.BR;
import com.landetor.common.R;

public class ViewGoProV1BindingImpl extends ViewGoProV1Binding implements com.landetor.common.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps views that have an id but no binding expression to fixed slots 14 to 31 of the
        // bindings array. Slots 0 to 13 are left for the root and the thirteen views that carry
        // expressions.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.offer_wrap, 14);
        sViewsWithIds.put(R.id.priceWrap, 15);
        sViewsWithIds.put(R.id.activeBg, 16);
        sViewsWithIds.put(R.id.monthly_price, 17);
        sViewsWithIds.put(R.id.yearly_price, 18);
        sViewsWithIds.put(R.id.premiumFeaturesWrap, 19);
        sViewsWithIds.put(R.id.scroll_child, 20);
        sViewsWithIds.put(R.id.feature1, 21);
        sViewsWithIds.put(R.id.imageView12, 22);
        sViewsWithIds.put(R.id.feature2, 23);
        sViewsWithIds.put(R.id.imageView13, 24);
        sViewsWithIds.put(R.id.feature7, 25);
        sViewsWithIds.put(R.id.imageView134, 26);
        sViewsWithIds.put(R.id.pageTitle, 27);
        sViewsWithIds.put(R.id.links, 28);
        sViewsWithIds.put(R.id.ctaButton, 29);
        sViewsWithIds.put(R.id.price_durable, 30);
        sViewsWithIds.put(R.id.back_button, 31);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback6;
    /**
     * One listener per clickable view, identified by the number given at construction: 1 monthly,
     * 2 yearly, 3 button, 4 button6, 5 selectedSubCta, 6 inappDurableCta, as wired in
     * executeBindings.
     */
    private final android.view.View.OnClickListener mCallback2;
    private final android.view.View.OnClickListener mCallback5;
    private final android.view.View.OnClickListener mCallback1;
    private final android.view.View.OnClickListener mCallback4;
    private final android.view.View.OnClickListener mCallback3;

    /**
     * mapBindings fills a 32-slot array, indices 0 to 31, so 32 must stay one more than the
     * highest index used in sViewsWithIds.
     */
    public ViewGoProV1BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }
    private ViewGoProV1BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each bindings slot is cast to the parent parameter at the same position, for example
        // slot 16 becomes activeBg through the R.id.activeBg entry in sViewsWithIds. The 0 means
        // no observable fields, which matches onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.Button) bindings[31]
            , (android.widget.Button) bindings[9]
            , (android.widget.Button) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[29]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[23]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[25]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[26]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[28]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[27]
            , (android.widget.TextView) bindings[13]
            , (androidx.core.widget.NestedScrollView) bindings[19]
            , (android.widget.TextView) bindings[30]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.Button) bindings[11]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[18]
            );
        // These fourteen views, the root in slot 0 included, are the ones found through layout
        // tags rather than ids; their tags are cleared once each view has been captured.
        this.allRngtNum.setTag(null);
        this.allWllpNum.setTag(null);
        this.button.setTag(null);
        this.button6.setTag(null);
        this.inappDurableCta.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.monthly.setTag(null);
        this.monthlyPeriod.setTag(null);
        this.periodDurable.setTag(null);
        this.selectedSubCta.setTag(null);
        this.textView13.setTag(null);
        this.textView194.setTag(null);
        this.yearly.setTag(null);
        this.yearlyPeriod.setTag(null);
        setRootTag(root);
        // listeners
        mCallback6 = new com.landetor.common.generated.callback.OnClickListener(this, 6);
        mCallback2 = new com.landetor.common.generated.callback.OnClickListener(this, 2);
        mCallback5 = new com.landetor.common.generated.callback.OnClickListener(this, 5);
        mCallback1 = new com.landetor.common.generated.callback.OnClickListener(this, 1);
        mCallback4 = new com.landetor.common.generated.callback.OnClickListener(this, 4);
        mCallback3 = new com.landetor.common.generated.callback.OnClickListener(this, 3);
        // Replaces the all-ones initial flag value with 0x2 and requests a rebind, so the first
        // executeBindings sets every text and listener. It runs after the listeners are created so
        // that they are non-null when executeBindings installs them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, which drops a pending 0x1. Nothing is lost, because
                // executeBindings acts only on 0x2.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from any invalidateAll or setFragment until executeBindings copies and clears
            // the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only BR.fragment is accepted. Any other id leaves all state untouched and returns false,
        // and an object that is not a GoProInterface makes the cast throw ClassCastException.
        boolean variableSet = true;
        if (BR.fragment == variableId) {
            setFragment((com.landetor.common.ui.interfaces.CommonInterfaces.GoProInterface) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setFragment(@Nullable com.landetor.common.ui.interfaces.CommonInterfaces.GoProInterface Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // Sets bit 0x1 and requests a rebind, but executeBindings tests only 0x2, so changing
            // the fragment updates no view. The click cases read mFragment when the click happens,
            // so the new value takes effect on the next click.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.fragment);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is never a field change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a setFragment that runs during the
        // rest of this method sets a fresh bit and is picked up by a later pass instead of being
        // wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.landetor.common.ui.interfaces.CommonInterfaces.GoProInterface fragment = mFragment;
        int fragmentGoVipRingtone = 0;
        int fragmentGoVipWallpapersNumber = 0;
        int fragmentInAppMonthly = 0;
        int fragmentInAppActivatePremium = 0;
        int fragmentInAppYearly = 0;
        int fragmentInAppBuyFullApp = 0;
        int fragmentGoVipTitle = 0;
        int fragmentPrivacy = 0;
        int fragmentTermsOfUse = 0;
        int fragmentGoVipNoAds = 0;

        // Worked example: with setFragment called on a fresh binding before the first pass, the
        // flags are 0x2 | 0x1 = 0x3, and 0x3 & 0x2 = 0x2, so the views are set. A later
        // setFragment alone leaves 0x1, and 0x1 & 0x2 = 0, so nothing below runs.
        if ((dirtyFlags & 0x2L) != 0) {
            // texts come from fixed string resources
            fragmentGoVipRingtone = R.string.go_vip_ringtone_number;
            fragmentGoVipWallpapersNumber = R.string.go_vip_wallpapers_number;
            fragmentInAppMonthly = R.string.in_app_monthly;
            fragmentInAppActivatePremium = R.string.in_app_activate_premium;
            fragmentInAppYearly = R.string.in_app_yearly;
            fragmentInAppBuyFullApp = R.string.in_app_buy_full_app;
            fragmentGoVipTitle = R.string.go_vip_title;
            fragmentPrivacy = R.string.privacy_policy;
            fragmentTermsOfUse = R.string.terms_of_use;
            fragmentGoVipNoAds = R.string.go_vip_no_ads;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // setText with an int treats it as a string resource id. Listeners are installed here
            // rather than in the constructor, so no view responds to clicks until the first
            // executeBindings has run.
            this.allRngtNum.setText(fragmentGoVipRingtone);
            this.allWllpNum.setText(fragmentGoVipWallpapersNumber);
            this.button.setText(fragmentTermsOfUse);
            this.button.setOnClickListener(mCallback3);
            this.button6.setText(fragmentPrivacy);
            this.button6.setOnClickListener(mCallback4);
            this.inappDurableCta.setOnClickListener(mCallback6);
            this.monthly.setOnClickListener(mCallback1);
            this.monthlyPeriod.setText(fragmentInAppMonthly);
            this.periodDurable.setText(fragmentInAppBuyFullApp);
            this.selectedSubCta.setOnClickListener(mCallback5);
            this.selectedSubCta.setText(fragmentInAppActivatePremium);
            this.textView13.setText(fragmentGoVipTitle);
            this.textView194.setText(fragmentGoVipNoAds);
            this.yearly.setOnClickListener(mCallback2);
            this.yearlyPeriod.setText(fragmentInAppYearly);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Each case copies mFragment to a local once and skips the call when it is null, so clicks
        // before setFragment, or after setFragment(null), do nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // fragment
                com.landetor.common.ui.interfaces.CommonInterfaces.GoProInterface fragment = mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;



                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {




                    // Tapping monthly or yearly only records a selection; no purchase starts until
                    // selectedSubCta, case 5, calls fireBuyFlow.
                    fragment.setBuyFlowSelection(com.landetor.common.ui.interfaces.CommonInterfaces.BuyFlow.MONTHLY_SUBSCRIPTION);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // fragment
                com.landetor.common.ui.interfaces.CommonInterfaces.GoProInterface fragment = mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;



                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {




                    fragment.setBuyFlowSelection(com.landetor.common.ui.interfaces.CommonInterfaces.BuyFlow.YEARLY_SUBSCRIPTION);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // fragment
                com.landetor.common.ui.interfaces.CommonInterfaces.GoProInterface fragment = mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;



                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {




                    // Reached from button, whose text executeBindings sets to the terms_of_use
                    // string.
                    fragment.openTermsOfUse();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // fragment
                com.landetor.common.ui.interfaces.CommonInterfaces.GoProInterface fragment = mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;



                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {




                    // Reached from button6, whose text executeBindings sets to the privacy_policy
                    // string.
                    fragment.openPrivacyPolicy();
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // fragment
                com.landetor.common.ui.interfaces.CommonInterfaces.GoProInterface fragment = mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;



                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {




                    // Passes SELECTED_SUBSCRIPTION rather than a concrete plan, so the interface
                    // decides which plan that means from the earlier setBuyFlowSelection calls.
                    fragment.fireBuyFlow(com.landetor.common.ui.interfaces.CommonInterfaces.BuyFlow.SELECTED_SUBSCRIPTION);
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                // fragment
                com.landetor.common.ui.interfaces.CommonInterfaces.GoProInterface fragment = mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;



                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {




                    // Starts the durable purchase straight away, whatever monthly or yearly choice
                    // has been made.
                    fragment.fireBuyFlow(com.landetor.common.ui.interfaces.CommonInterfaces.BuyFlow.DURABLE_INAPP);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
