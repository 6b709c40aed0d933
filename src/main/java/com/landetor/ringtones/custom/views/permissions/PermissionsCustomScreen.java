/*
 * Shows a permissions panel with settings, storage and contacts sections, each displaying either
 * an allow button or an allowed indicator, depending on what MainActivity.mainActivityInstance
 * reports as granted. Taps on the allow buttons are forwarded to a PermissionsScreenInterface,
 * which must be set before any tap because the handlers call it without a check. The close icon
 * hides the panel and asks MainActivity to show a backup dialog if needed. Grant state is read
 * once during construction, so MainActivity.mainActivityInstance must already exist then, and the
 * Refresh methods must be called again whenever a permission changes.
 */
package com.landetor.ringtones.custom.views.permissions;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.landetor.template.AppClass;
import com.landetor.template.MainActivity;
import com.landetor.template.R;

public class PermissionsCustomScreen extends RelativeLayout {
    Context context;
    LinearLayout settingsPermissionWrap;
    LinearLayout contactPermissionWrap;
    RelativeLayout settingsAllowPermissionBtn;
    RelativeLayout contactAllowPermissionBtn;

    RelativeLayout settingsAllowedPermissionRL;
    RelativeLayout contactAllowedPermissionRL;
    RelativeLayout writeExternalAllowStoragePermissionBtn;
    RelativeLayout writeExternalAllowedStoragePermissionRL;

    ImageView CloseBtn;

    TextView contactsTapAllowTxt;
    TextView storageTapAllowTxt;

    public void setPermissionsScreenInterface(PermissionsScreenInterface permissionsScreenInterface) {
        this.permissionsScreenInterface = permissionsScreenInterface;
    }

    /**
     * Stays null until setPermissionsScreenInterface is called; all three allow-button handlers
     * dereference it.
     */
    public PermissionsScreenInterface permissionsScreenInterface = null;

    public PermissionsCustomScreen(Context context) {
        super(context);
        this.context = context;
        init();
    }


    public PermissionsCustomScreen(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public PermissionsCustomScreen(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    void init() {
        View view = View.inflate(context, R.layout.custom_persmissions_screen, this);

        settingsPermissionWrap = (LinearLayout) view.findViewById(R.id.permission_settings_wrap);
        contactPermissionWrap = (LinearLayout) view.findViewById(R.id.permission_contacts_wrap);


        settingsAllowPermissionBtn = (RelativeLayout) view.findViewById(R.id.settings_permission_allow_btn_rl);
        settingsAllowPermissionBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                permissionsScreenInterface.SettingsPermissionClicked();
            }
        });

        writeExternalAllowStoragePermissionBtn = (RelativeLayout) view.findViewById(R.id.ex_storage_permission_allow_btn_rl);
        writeExternalAllowStoragePermissionBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                permissionsScreenInterface.ExternalStoragePermissionClicked();
            }
        });


        contactAllowPermissionBtn = (RelativeLayout) view.findViewById(R.id.contact_permission_allow_btn_rl);
        contactAllowPermissionBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                permissionsScreenInterface.ContactsPermissionClicked();
            }
        });


        // The close icon runs ClosePermissionScreenOnCloseORBack, so it also triggers
        // MainActivity's backup-dialog check.
        CloseBtn = (ImageView) view.findViewById(R.id.close_btn);
        CloseBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                ClosePermissionScreenOnCloseORBack();
            }
        });


        settingsAllowedPermissionRL = (RelativeLayout) view.findViewById(R.id.settings_permission_allowed_rl);
        writeExternalAllowedStoragePermissionRL = (RelativeLayout) view.findViewById(R.id.ex_storage_permission_allowed_rl);
        contactAllowedPermissionRL = (RelativeLayout) view.findViewById(R.id.contact_permission_allowed_rl);


        // Both hint texts fill the same template's placeholder with their section word and are
        // parsed as HTML, so the template may carry markup.
        storageTapAllowTxt = (TextView) view.findViewById(R.id.storage_tap_allow_txt);
        String storageToFind = context.getString(R.string.permissions_screen_tap_allow_txt).toString();
        String storageToReplace = context.getString(R.string.permissions_screen_storage_txt);
        String finalLocalizedText = ReturnLocalizedTapAllowText(storageToFind, storageToReplace);
        Log.i("finalLocalizedText", "finalLocalizedText" + finalLocalizedText);
        storageTapAllowTxt.setText(Html.fromHtml(finalLocalizedText));

        contactsTapAllowTxt = (TextView) view.findViewById(R.id.contact_tap_allow_txt);
        String contactsToFind = context.getString(R.string.permissions_screen_tap_allow_txt).toString();
        String contactsToReplace = context.getString(R.string.permissions_screen_contacts_txt);
        String contactsTextFinal = ReturnLocalizedTapAllowText(contactsToFind, contactsToReplace);
        contactsTapAllowTxt.setText(Html.fromHtml(contactsTextFinal));


        // Sets the initial visibility of each section's button, indicator and hint from the
        // current grant state; the same calls refresh it later.
        RefreshStateSettingPermission();
        RefreshStateExternalStoragePermission();

        RefreshStateContactPermission();

    }


    /*
    Ringtone – it shows Setting and Storage Permissions
    Contact Picture – it shows Contact and Storage Permissions

    */
    public enum PermissionScreenType {
        SAT_AS_RINGTONE(0),
        SAT_AS_CONTACT(1);
        private int value;

        PermissionScreenType(int value) {
            this.value = value;
        }

        /**
         * Numeric value of the type: 0 for ringtone and 1 for contact.
         */
        public int getValue() {
            return value;
        }
    }

    /**
     * Any value other than SAT_AS_RINGTONE, including null, shows the contacts section and hides
     * settings; the storage section is not touched here.
     */
    public void SetAppropriatePermissions(PermissionScreenType permissionsToMake) {

        if (permissionsToMake == PermissionScreenType.SAT_AS_RINGTONE) {

            settingsPermissionWrap.setVisibility(View.VISIBLE);
            contactPermissionWrap.setVisibility(View.GONE);

        } else {
            settingsPermissionWrap.setVisibility(View.GONE);
            contactPermissionWrap.setVisibility(View.VISIBLE);
        }

    }

    public void ShowPermissionsScreen() {
        this.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the panel without the backup-dialog check that ClosePermissionScreenOnCloseORBack
     * adds.
     */
    public void ClosePermissionsScreen() {


        this.setVisibility(View.GONE);


    }

    /**
     * Called by the close icon; it hides the panel first, then lets MainActivity decide whether to
     * show its backup dialog.
     */
    public void ClosePermissionScreenOnCloseORBack() {

        this.setVisibility(View.GONE);

        MainActivity.mainActivityInstance.ShowBackupDialogForPermissionsIfNeeded();

    }


    /**
     * Granted shows the allowed indicator and hides the button, and not granted does the reverse;
     * this section has no hint text to update.
     */
    public void RefreshStateSettingPermission() {

        boolean settingPermission = MainActivity.mainActivityInstance.IsSettingsPermisionGranted();

        if (settingPermission) {
            settingsAllowedPermissionRL.setVisibility(View.VISIBLE);
            settingsAllowPermissionBtn.setVisibility(View.GONE);
        } else {
            settingsAllowedPermissionRL.setVisibility(View.GONE);
            settingsAllowPermissionBtn.setVisibility(View.VISIBLE);
        }

    }


    /**
     * When granted, the hint is hidden too. When not granted, the hint appears only if the stored
     * refused-once flag, keyed by the prefix plus '2000', is true; it defaults to false, so the
     * hint stays hidden until that flag is written.
     */
    public void RefreshStateExternalStoragePermission() {


        boolean exStorgePermission = MainActivity.mainActivityInstance.IsExternalStoragePermisionGranted();

        if (exStorgePermission) {
            writeExternalAllowedStoragePermissionRL.setVisibility(View.VISIBLE);
            writeExternalAllowStoragePermissionBtn.setVisibility(View.GONE);
            storageTapAllowTxt.setVisibility(View.GONE);

        } else {
            writeExternalAllowedStoragePermissionRL.setVisibility(View.GONE);
            writeExternalAllowStoragePermissionBtn.setVisibility(View.VISIBLE);

            boolean userRefusedOnce = AppClass.getSharedPreferences().getBoolean("SP_KEY_USER_REFUSED_PERMISSION_ONCE_PREFIX" + Integer.toString(2000), false);
            if (userRefusedOnce == false) {
                storageTapAllowTxt.setVisibility(View.GONE);

            } else {
                storageTapAllowTxt.setVisibility(View.VISIBLE);

            }

        }

    }


    /**
     * Same rule as the storage section, but it reads the flag whose key ends in '2001'.
     */
    public void RefreshStateContactPermission() {

        boolean contactPickserPermission = MainActivity.mainActivityInstance.IsContactPermisionGranted();

        if (contactPickserPermission) {
            contactAllowedPermissionRL.setVisibility(View.VISIBLE);
            contactAllowPermissionBtn.setVisibility(View.GONE);
            contactsTapAllowTxt.setVisibility(View.GONE);

        } else {
            contactAllowedPermissionRL.setVisibility(View.GONE);
            contactAllowPermissionBtn.setVisibility(View.VISIBLE);

            boolean userRefusedOnce = AppClass.getSharedPreferences().getBoolean("SP_KEY_USER_REFUSED_PERMISSION_ONCE_PREFIX" + Integer.toString(2001), false);

            if (userRefusedOnce == false) {
                contactsTapAllowTxt.setVisibility(View.GONE);
            } else {
                contactsTapAllowTxt.setVisibility(View.VISIBLE);
            }

        }


    }


    public interface PermissionsScreenInterface {
        public void SettingsPermissionClicked();

        public void ExternalStoragePermissionClicked();

        public void ContactsPermissionClicked();

        public void CloseScreenClicked();
    }

    /**
     * Replaces every '{{CONTACT_STORAGE}}' in the template with the section word, so 'Tap
     * {{CONTACT_STORAGE}} and Allow' with 'Storage' gives 'Tap Storage and Allow'; a template
     * without the placeholder is returned unchanged.
     */
    private String ReturnLocalizedTapAllowText(String stringToFind, String stringToReplace) {

        String toSearch = "{{CONTACT_STORAGE}}";

        String ret = stringToFind.replace(toSearch, stringToReplace);
        return ret;
    }


}
