/*
 * Builds the name-value list sent with ad requests. Device and app values that do not change are
 * computed once into a static list under the class lock. Each call then copies that list and
 * appends per-call values such as operator, hashed advertising ID, locale, network type, load
 * source, Android ID, package key and channel, skipping empty optional ones. It calls
 * AdvertisingIdReader, which blocks and throws on the main thread, so it must run on a background
 * thread.
 */
package com.duapps.ad;

import android.content.Context;
import android.text.TextUtils;

import com.duapps.ad.base.DuAdNetwork;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public final class RequestParamBuilder {
    /**
     * Read and written only under the class lock, and set after all static pairs are added.
     */
    private static boolean initialized;
    @SuppressWarnings("unchecked")
    private static final List<NameValuePair> staticParams = new ArrayList();

    private RequestParamBuilder() {

    }

    public static List<NameValuePair> buildParams(Context context, String loadSource, boolean isCache) {
        // One caller fills the list once; a concurrent caller waits, then sees it already filled.
        synchronized (RequestParamBuilder.class) {
            if (!initialized) {
                staticParams.add(new BasicNameValuePair("h", DeviceInfo.getHeight(context)));
                staticParams.add(new BasicNameValuePair("w", DeviceInfo.getWidth(context)));
                staticParams.add(new BasicNameValuePair("model", DeviceInfo.getModel()));
                staticParams.add(new BasicNameValuePair("vendor", DeviceInfo.getVendor()));
                staticParams.add(new BasicNameValuePair("sdk", DeviceInfo.getSdkVersion()));
                staticParams.add(new BasicNameValuePair("dpi", DeviceInfo.getDpi(context)));
                staticParams.add(new BasicNameValuePair("sv", SdkInfo.version));
                staticParams.add(new BasicNameValuePair("svn", "CW-1.2.0"));

                staticParams.add(new BasicNameValuePair("pkg", DeviceInfo.getPackageName(context)));
                staticParams.add(new BasicNameValuePair("v", String.valueOf(DeviceInfo.getVersionCode(context))));
                staticParams.add(new BasicNameValuePair("vn", DeviceInfo.getVersionName(context)));
                initialized = true;
            }
        }
        // Copies the list so per-call pairs never end up in the shared static list.
        List params = new ArrayList(staticParams);
        String operator = DeviceInfo.getOperator(context);
        if (!TextUtils.isEmpty(operator)) {
            params.add(new BasicNameValuePair("op", operator));
        }
        String advertisingId = AdvertisingIdReader.getAdvertisingId(context);
        if (!TextUtils.isEmpty(advertisingId)) {
            // Sends a prefixed hash of the advertising ID, not the raw value.
            params.add(new BasicNameValuePair("goid", "RSB_" + CommonUtils.hash(advertisingId)));
        }
        params.add(new BasicNameValuePair("locale", DeviceInfo.getLocale(context)));
        params.add(new BasicNameValuePair("ntt", DeviceInfo.getNetworkType(context)));
        params.add(new BasicNameValuePair("ls", loadSource));
        String aid = CommonUtils.getAndroidId(context);
        if (!TextUtils.isEmpty(aid)) {
            params.add(new BasicNameValuePair("aid", aid));
        }
        if (isCache) {
            // The package key is added only for cache requests.
            params.add(new BasicNameValuePair("pk", AdCacheConfig.getPackageKey(context)));
        }
        String customizeChannel = DuAdNetwork.getChannel();
        if (!TextUtils.isEmpty(customizeChannel)) {
            params.add(new BasicNameValuePair("lc", customizeChannel));
        }
        return params;
    }
}
