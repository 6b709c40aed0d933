package com.duapps.ad;

import android.content.Context;
import android.content.pm.PackageManager;

/** Stand-in for the DU Ad Platform SDK's PermissionUtils (not in the repository): called members only. */
public class PermissionUtils {
    public static boolean hasPermission(Context context, String permission) {
        return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }
}
