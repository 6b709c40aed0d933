/*
 * Static Android helpers for network state, pixel conversion and class lookup. isNetworkConnected
 * first confirms that the app holds the internet and network-state permissions through
 * hasPermission, then asks ConnectivityManager whether an active network is up. A successful
 * permission result is cached in a static flag, and later calls skip the check. A failed result is
 * checked again on every call. The public enabled flag turns the connectivity check off.
 */
package com.duapps.ad.videocache;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.support.v4.app.AppOpsManagerCompat;
import android.support.v4.content.PermissionChecker;

import java.util.HashMap;

public final class PermissionUtils {

	private static boolean cachedPermissionsGranted;

	// Minimum SDK level from which a permission is checked; permissions not listed are always checked.
	private static final HashMap<String, Integer> minSdkVersions = new HashMap<>(8);

	/**
	 * When false, isNetworkConnected reports no connection without touching any system service.
	 */
	public static boolean enabled = true;

	public static boolean isNetworkConnected(Context context) {
		try {
			if (!enabled) {
				return false;
			}
			// Only a positive result ends the rechecking, since a false flag sends every call back
			// into this block.
			if (!cachedPermissionsGranted) {
				String[] perms = {"android.permission.INTERNET"};
				boolean result = true;
				for (int i = 0; i < perms.length; i++) {
					String perm = perms[0];
					Integer minSdk = minSdkVersions.get(perm);
					if ((minSdk == null || Build.VERSION.SDK_INT >= minSdk) && !hasPermission(context, perm)) {
						result = false;
						break;
					}
				}
				// Network-state access is required as well, because getActiveNetworkInfo below
				// depends on it.
				if (result && hasPermission(context, "android.permission.ACCESS_NETWORK_STATE")) {
					result = true;
				} else {
					result = false;
				}
				cachedPermissionsGranted = result;
			}
			if (!cachedPermissionsGranted) {
				return false;
			}
			ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo netInfo = null;
			if (cm != null) {
				netInfo = cm.getActiveNetworkInfo();
			}
			return netInfo != null && netInfo.isConnectedOrConnecting();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	private static boolean hasPermission(Context context, String permission) {
		// On Android 6.0+ devices from one manufacturer, the app-op mode is consulted before the
		// runtime permission check. noteOp also records the access.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && "Xiaomi".equalsIgnoreCase(Build.MANUFACTURER)) {
			String op = AppOpsManagerCompat.permissionToOp(permission);
			if (op == null) {
				// A permission with no matching app op counts as granted.
				return true;
			} else {
				int mode = AppOpsManagerCompat.noteOp(context, op, android.os.Process.myUid(), context.getPackageName());
				if (mode == AppOpsManagerCompat.MODE_ALLOWED) {
					return PermissionChecker.checkSelfPermission(context, permission) == PermissionChecker.PERMISSION_GRANTED;
				} else {
					return false;
				}
			}
		} else {
			boolean result = true;
			try {
				result = PermissionChecker.checkSelfPermission(context, permission) == PermissionChecker.PERMISSION_GRANTED;
			} catch (RuntimeException e) {
				result = false;
			}
			return result;
		}
	}

	public static int dp2px(Context context, float dp) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Rounds to the nearest pixel: 10dp at density 2.75 gives 27.5 + 0.5 = 28.
		return (int) (dp * scale + 0.5f);
	}

	/**
	 * Returns 1 for Wi-Fi, 2 for mobile data, and 0 when there is no service, no active network,
	 * or any other transport.
	 */
	public static int getNetworkType(Context context) {
		ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectivityManager == null) {
			return 0;
		}
		NetworkInfo info = connectivityManager.getActiveNetworkInfo();
		if (info == null) {
			return 0;
		}

		int netType = info.getType();
		if (netType == ConnectivityManager.TYPE_WIFI) {
			return 1;
		} else if (netType == ConnectivityManager.TYPE_MOBILE) {
			return 2;
		} else {
			return 0;
		}
	}

	public static boolean isClassAvailable(String className) {
		try {
			// Class.forName also runs the class's static initialisers when it is found; only
			// ClassNotFoundException is turned into false.
			Class.forName(className);
			return true;
		} catch (ClassNotFoundException e) {
			return false;
		}
	}

}
