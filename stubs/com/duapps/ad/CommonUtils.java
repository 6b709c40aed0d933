package com.duapps.ad;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;

import java.lang.reflect.Method;
import java.security.MessageDigest;

/** Stand-in for the DU Ad Platform SDK's CommonUtils (not in the repository): called members only. */
public class CommonUtils {
    public static void releaseActivity(Activity activity) {
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static int dipToPx(Context context, float dip) {
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static boolean isFacebookEnabled() {
        return false;
    }

    public static Method findClassMethod(String className, String name, Class<?>[] parameterTypes) {
        try {
            return findMethod(Class.forName(className), name, parameterTypes);
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    public static Method findMethod(Class<?> type, String name, Class<?>[] parameterTypes) {
        try {
            return type.getMethod(name, parameterTypes);
        } catch (NoSuchMethodException e) {
            return null;
        }
    }

    public static Object invokeMethod(Object target, Method method, Object[] args) {
        try {
            return method.invoke(target, args);
        } catch (Exception e) {
            return null;
        }
    }

    public static String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /** A one-way hash (hex SHA-1) of the value. */
    public static String hash(String value) {
        return sha1(value);
    }

    /** The DU SDK's decryption of its stored URL rules is not here (its encoded data stays encoded): refused. */
    public static String decrypt(String encrypted) {
        throw new UnsupportedOperationException("no DU SDK decryption here");
    }

    /** The DU SDK's decoding of its URL rules is not here (its encoded data stays encoded): refused. */
    public static String decode(String encoded) {
        throw new UnsupportedOperationException("no DU SDK decoding here");
    }

    public static String md5(String value) {
        return hexDigest("MD5", value);
    }

    public static String sha1(String value) {
        return hexDigest("SHA-1", value);
    }

    /** No ad server gives a list of refused destinations, so every store URL is allowed for every source. */
    public static boolean isAllowedUrl(String url, String sourceKey) {
        return true;
    }

    private static String hexDigest(String algorithm, String value) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance(algorithm).digest(value.getBytes("UTF-8"))) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return null;
        }
    }
}
