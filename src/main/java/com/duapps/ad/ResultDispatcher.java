/*
 * Shared helpers that turn a resolution outcome into a ParseResult and hand it to a ParseListener,
 * plus the User-Agent that subclasses send.
 */
package com.duapps.ad;

import android.text.TextUtils;

public abstract class ResultDispatcher {

    public static String userAgent;

    static {
        // The platform's http.agent property is used when set; otherwise the fixed string below.
        userAgent = System.getProperty("http.agent");
        if (TextUtils.isEmpty(userAgent)) {
            userAgent = "exampleosbs/3.2 (Linux; Android; Example OTA) Mozilla/5.0 (X11; U; Linux x86_64; en-US; rv:1.9.2.18) Gecko/20110628 Ubuntu/10.04 (lucid) Firefox/3.6.18";
        }
    }

    /**
     * Fills every ParseResult field from the request and arguments, stamping wall-clock time, then
     * calls onParseFinished before onParseSuccess; a null listener drops the result.
     */
    protected static void dispatchResult(ParseListener listener, AdIdGenerator request, int resultType, String destinationUrl, int redirectCount,
                                         long timeSpent) {
        ParseResult result = new ParseResult();

        result.originalUrl = request.originalUrl;
        result.url = destinationUrl;
        result.sourceKey = request.sourceKey;
        result.timestampMillis = System.currentTimeMillis();
        result.resultType = resultType;
        result.durationMillis = timeSpent;
        result.redirectCount = redirectCount;
        if (listener != null) {
            listener.onParseFinished(request, result);
            listener.onParseSuccess(request, result);
        }
    }

    /**
     * Interim report with only url, redirectCount and type 2 set; originalUrl, sourceKey and the
     * times stay null or 0.
     */
    protected static void dispatchError(ParseListener listener, AdIdGenerator request, String destinationUrl, int redirectCount) {
        ParseResult result = new ParseResult();

        result.url = destinationUrl;
        result.redirectCount = redirectCount;
        result.resultType = 2;

        if (listener != null) {
            listener.onParseError(request, result);
        }
    }
}
