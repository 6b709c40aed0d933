/*
 * Builds a settings panel from the settings_view layout, wires its rows to click handlers and
 * shows the version name. Taps on the share, privacy policy, more apps, widget and rate rows go to
 * the SettingsViewInterface given through setSettingsViewInterface, so it has to be set before the
 * user taps any of them. The personalized-ads row and its switch both flip the consent value kept
 * by Utils and then redraw the switch from it. The rate row is shown or hidden at setup and again
 * on each visibility change.
 */
package com.landetor.ringtones.custom.views.settings;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.landetor.template.AppClass;
import com.landetor.template.BuildConfig;
import com.landetor.template.R;
import com.helper.rate.RateHelper;
import com.helper.utils.Utils;

public class SettingsView extends RelativeLayout {
    SettingsViewInterface settingsViewInterface;
    View rateWrapper;
    Context context;
    TextView app_version_tv;
    RelativeLayout brandingBackground;
    Switch personalizedAdsSwich;

    /**
     * Shows the rate row only when the device is online and RateHelper reports no rating yet; if
     * either check throws, the row keeps whatever visibility it had.
     */
    private void UpdateRateVisibility() {
        try {
            if (Utils.isOnline(AppClass.getAppContext()) && !(RateHelper.CheckIfUserRated(AppClass.getAppContext())))
                rateWrapper.setVisibility(VISIBLE);
            else
                rateWrapper.setVisibility(GONE);
        } catch (Exception e) {
        }
    }

    /**
     * mutate() gives this view its own copy of the background drawable so the tint does not spread
     * to other views sharing that resource; MULTIPLY scales each color channel, so a white
     * background takes exactly backgroundColor.
     */
    public void SetBrandingBackgroundColor(int backgroundColor){
        brandingBackground.getBackground().mutate().setColorFilter(backgroundColor, PorterDuff.Mode.MULTIPLY);
    }

    public void setSettingsViewInterface(SettingsViewInterface settingsViewInterface) {
        this.settingsViewInterface = settingsViewInterface;
    }

    public SettingsView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public SettingsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        init();
    }

    public SettingsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Re-checking here lets a reopened panel pick up a new network state or a rating given
        // since the last check.
        UpdateRateVisibility();
    }

    private void init() {
        View transitionsContainer = inflate(context, R.layout.settings_view, this);

        personalizedAdsSwich = transitionsContainer.findViewById( R.id.switch_personalized_ads );
        // The switch starts from the stored consent value rather than the layout default.
        RefreshPersonalizedAdsSwitch(Utils.isUserConsentForPersonalizedAds());


        // Consume all touches so they don't reach views underneath
        transitionsContainer.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        rateWrapper = transitionsContainer.findViewById(R.id.rate_app);
        rateWrapper.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                settingsViewInterface.ShowRateDialogs();
                // The row hides as soon as the dialogs are requested, whatever their outcome; the
                // next visibility change checks it again.
                rateWrapper.setVisibility(View.GONE);
            }
        });

        brandingBackground = transitionsContainer.findViewById(R.id.branding);
        app_version_tv = transitionsContainer.findViewById(R.id.version_txt);
        app_version_tv.setText("Ver. " + BuildConfig.VERSION_NAME);

        findViewById(R.id.share_app).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                settingsViewInterface.ShareApp();
            }
        });

        findViewById(R.id.privacy_policy).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                settingsViewInterface.PrivacyPolicy();
            }
        });

        findViewById(R.id.more_apps).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                settingsViewInterface.MoreApps();
            }
        });

        findViewById(R.id.use_widget).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                settingsViewInterface.Widget();
            }
        });

        findViewById(R.id.personalized_ads_on_off).setOnClickListener( new OnClickListener() {
            @Override
            public void onClick(View v) {
                PersonalizedAdsOnOffClicked();
            }
        }  );

        // A tap on the Switch flips its own checked state first; the shared handler then sets it
        // again from the newly stored value, so a row tap and a switch tap end in the same state.
        personalizedAdsSwich.setOnClickListener( new OnClickListener() {
            @Override
            public void onClick(View v) {
                PersonalizedAdsOnOffClicked();
            }
        }  );

        UpdateRateVisibility();
    }

    /**
     * Reads the stored consent, stores its opposite and mirrors that on the switch.
     */
    private void PersonalizedAdsOnOffClicked() {
        if (Utils.isUserConsentForPersonalizedAds()){
            Utils.setUserConsentForPersonalizedAds( false );
            RefreshPersonalizedAdsSwitch(false);
        }
        else{
            Utils.setUserConsentForPersonalizedAds( true );
            RefreshPersonalizedAdsSwitch(true);
        }
    }

    private void RefreshPersonalizedAdsSwitch(boolean personalizedAdsIsEnabled) {
        personalizedAdsSwich.setChecked( personalizedAdsIsEnabled );
    }

    public interface SettingsViewInterface {
        void PrivacyPolicy();

        void MoreApps();

        void ShowRateDialogs();

        void ShareApp();

        void Widget();
    }
}
