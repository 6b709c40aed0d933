/*
 * Decides whether a consent screen appears before MainActivity. With consent already stored it
 * moves on at once; otherwise it waits for RemoteConfigHelper's fetch and, by the configured start
 * type, shows the consent screen with a 3 or 5 second loader delay or moves on with 7 seconds.
 * GoToMainActivity stores consent, so a launch after it has run skips straight through.
 */
package com.landetor.template;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.preference.PreferenceManager;

import com.helper.remoteconfig.RemoteConfigHelper;
import com.helper.utils.Utils;

public class ConsentActivity extends Activity {
    private final String consent_app_prefs_key = "consent_app_prefs_key";
    private final String first_app_entry_key = "first_app_entry_key";

    public final static String loader_delay_extras_key = "loader_delay_extras_key";
    /**
     * Milliseconds handed to MainActivity as loader_delay_extras_key; stays 7000 on the
     * already-consented path.
     */
    int timeForLoaderDelay = 7000;

    private boolean isConsentReceived() {
        return PreferenceManager.getDefaultSharedPreferences(this)
                .getBoolean( consent_app_prefs_key, false );
    }

    private void setConsentReceived(boolean consentReceived) {
        PreferenceManager.getDefaultSharedPreferences(this)
                .edit().putBoolean( consent_app_prefs_key, consentReceived).apply();
    }

    private boolean isFirstAppEntry() {
        // Only the key's presence counts; its stored value is never read.
        return !PreferenceManager.getDefaultSharedPreferences(this).contains( first_app_entry_key );
    }

    private void MarkFirstApEntry() {
        PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean( first_app_entry_key, true ).apply();
    }

    RemoteConfigHelper remoteConfigHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Has to be read before MarkFirstApEntry writes the key, or every launch would look like a
        // repeat entry.
        AppClass.firstAppEntry = isFirstAppEntry();
        MarkFirstApEntry();

        if (isConsentReceived()) {
            Log.i( "remote_test", "isConsentReceived");
            GoToMainActivity();
        } else {
            Log.i( "remote_test", "isConsentReceived not");

            remoteConfigHelper = new RemoteConfigHelper(this);
            remoteConfigHelper.setFetchFinishedCallback(new RemoteConfigHelper.FetchFinishedCallback() {
                @Override
                public void FetchFinished() {
                    RemoteConfigHelper.TYPE_OF_CONSENT_START typeOfConsentStart = remoteConfigHelper.getTypeOfConsentStart();

                    if (typeOfConsentStart == RemoteConfigHelper.TYPE_OF_CONSENT_START.ASKING_WITH_3_OR_5_SEC_DELAY) {
                        // Example: on Wi-Fi the loader delay becomes 3000 ms, on any other
                        // connection 5000 ms.
                        if (Utils.isConnectedToWifi( AppClass.getAppContext() ))
                            timeForLoaderDelay = 3000;
                        else
                            timeForLoaderDelay = 5000;

                        ShowConsentScreen();
                    }

                    else if (typeOfConsentStart == RemoteConfigHelper.TYPE_OF_CONSENT_START.ASKING_WITH_5_SEC_DELAY) {
                        timeForLoaderDelay = 5000;
                        ShowConsentScreen();
                    }

                    else {
                        // Any other start type skips the screen yet still stores consent through
                        // GoToMainActivity.
                        timeForLoaderDelay = 7000;
                        GoToMainActivity();
                    }
                }
            });
        }
    }

    private void ShowConsentScreen() {

        Log.i( "remote_test", "ShowConsentScreen");

        setContentView(R.layout.consent_activity);
        findViewById(R.id.consent_txt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GoToMainActivity();
            }
        });

        String txt = Utils.GDPRPrivacyPolicyTxtFixer(ConsentActivity.this);

        TextView termsOfServicesTv = findViewById(R.id.terms_of_services_txt);
        // Html.fromHtml turns the policy text into styled spans, and LinkMovementMethod makes its
        // links tappable.
        Spanned toServices = Html.fromHtml(txt);
        termsOfServicesTv.setText(toServices);
        termsOfServicesTv.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    protected void onResume() {
        super.onResume();
        remoteConfigHelper.onResume();
    }

    private void GoToMainActivity() {
        // Storing consent here sends the next launch down the isConsentReceived branch; finish()
        // removes this activity so Back does not return to it.
        setConsentReceived(true);
        Intent mainIntent = new Intent(ConsentActivity.this, MainActivity.class);
        mainIntent.putExtra( loader_delay_extras_key, timeForLoaderDelay );
        startActivity(mainIntent);
        finish();
    }
}
