package com.duapps.ad;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;

import java.lang.reflect.Method;

public final class AdvertisingIdReader {
    /**
     * Returns the Google advertising ID, read through the Play services client by reflection
     * and, if that gives nothing, by binding the advertising identifier service directly.
     * - - -
     * **Note:** This is considered blocking. Calls to this should be done on a background thread.
     *
     * @param context Context to bind the service from
     * @return String representing unique identifier
     */
    public static String getAdvertisingId(Context context) {
        String result = null;
        if (Looper.myLooper() == Looper.getMainLooper()){
            throw new IllegalStateException("Cannot get advertising info on main thread.");
        }else {
            // Reflection keeps the Play services identifier library optional. If the class or
            // method is missing, or the call returns nothing, the service binding below is used.
            Method methodIdClientStatus = CommonUtils.findClassMethod("com.google.android.gms.ads.identifier.AdvertisingIdClient",
                    "getAdvertisingIdInfo", new Class[]{Context.class});
            if(methodIdClientStatus!=null){
                Object statusInfo = CommonUtils.invokeMethod(null, methodIdClientStatus,new Object[]{ context });
                if(statusInfo!=null){
                    Class<?> classStatusInfo = statusInfo.getClass();
                    Method mGetId = CommonUtils.findMethod(classStatusInfo, "getId", new Class[]{});
                    Method mIsLimitAdTracking = CommonUtils.findMethod(classStatusInfo, "isLimitAdTrackingEnabled",
                            new Class[]{});
                    // Both getters must exist, but only the ID is read.
                    if(mIsLimitAdTracking!=null && mGetId!=null){
                        result =  (String)CommonUtils.invokeMethod(statusInfo,mGetId,new Object[]{});
                    }
                }
            }
            // Also covers an empty ID from the client.
            if(TextUtils.isEmpty(result)){
                result = getIdViaService(context);
            }
        }
        return result;
    }


    /**
     * Any failure gives null instead of an exception.
     */
    private static String getIdViaService(Context context) {
        try {
            AdIdFetcher.AdIdInfo adIdInfo = AdIdFetcher.fetchAdIdInfo(context);
            if(adIdInfo==null){
                return null;
            }
            return adIdInfo.advertisingId;
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }
}
