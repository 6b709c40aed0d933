package com.duapps.ad;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the DU Ad Platform SDK's AppUtils (not in the repository): called members only. */
public class AppUtils {
    /** The packages of the installed apps that open web links. */
    public static List<String> getBrowserPackages(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://"));
        List<String> packages = new ArrayList<>();
        for (ResolveInfo info : context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_ALL)) {
            packages.add(info.activityInfo.packageName);
        }
        return packages;
    }
}
