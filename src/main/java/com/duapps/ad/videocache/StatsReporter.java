/*
 * Builds event reports as JSON objects, each tagged with an event code under "key" and a "ts"
 * timestamp, and routes them by kind. Show reports go through reportShow to reportImpression with
 * a channel name. The check report goes through reportWithKey to reportClick, and all other
 * reports go through reportRaw to reportBehavior. The per-network helpers differ only in the
 * channel name they pass.
 */
package com.duapps.ad.videocache;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONStringer;

/**
 * Every report is built as JSON and handed to VideoSdkCore.delegate. JSON errors are dropped,
 * and nothing is sent in that case.
 */
public final class StatsReporter {

    /**
     * One extra field for a show report; only String, Integer and long[] values are written.
     */
    public static final class StatsParam {
        public String key;
        public Object value;

        public StatsParam(String key, Object value) {
            this.key = key;
            this.value = value;
        }
    }

    /**
     * Sends through reportClick, passing the channel name as its second argument.
     */
    private static void reportWithKey(Context c, String encrypt, String plains) {
        VideoSdkCore.delegate.reportClick(c, encrypt, plains);
    }

    /**
     * Passes the finished JSON through reportBehavior.
     */
    public static void reportRaw(Context c, String dataLess) {
        VideoSdkCore.delegate.reportBehavior(c, dataLess);
    }

    /**
     * Params are written after "vs" and "ts" and before "vpt". A Long or null value is skipped
     * without error. A long[] becomes a JSON array, e.g. ids {42} gives "ids":[42]. "vpt" is added
     * only for a positive playTime, so the -1 passed by every helper here leaves it out. Any
     * exception, including one thrown by the delegate, is caught here.
     */
    private static void reportShow(Context c, String what, int sid, int playType, long playTime, StatsParam... params) {
        try {
            JSONStringer dataLess = new JSONStringer().object().key("key").value("show").key("sid").value(sid)
                    .key("vs").value(playType)
                    .key("ts").value(System.currentTimeMillis());
            if (null != params && params.length > 0) {
                for (StatsParam p : params) {
                    if (p.value instanceof String || p.value instanceof Integer) {
                        dataLess.key(p.key).value(p.value);
                    } else if (p.value instanceof long[]) {
                        dataLess = dataLess.key(p.key).array();
                        for (long val : (long[]) p.value) {
                            dataLess.value(val);
                        }
                        dataLess.endArray();
                    }
                }
            }
            if (playTime > 0) {
                dataLess.key("vpt").value(playTime);
            }
            dataLess.endObject();
            VideoSdkCore.delegate.reportImpression(c, what, dataLess.toString());
        } catch (Exception e) {
            //do nothing
        }
    }

    /**
     * Uses event code "tctc" with no "co" field, and is the only report sent through reportClick.
     */
    public static void reportCheck(Context c, String what, int sid) {
        try {
            JSONStringer dataLess = new JSONStringer().object().key("key").value("tctc")
                    .key("sid").value(sid).key("ts").value(System.currentTimeMillis()).endObject();

            reportWithKey(c, what, dataLess.toString());
        } catch (Exception e) {
            //do nothing
        }
    }

    /**
     * Shortcuts for reportEvent with the codes "ute" and "ise".
     */
    public static void reportTimeToUse(Context c, int sid, int co) {
        reportEvent(c, sid, co, "ute");
    }

    public static void reportInstallSuccess(Context c, int sid, int co) {
        reportEvent(c, sid, co, "ise");
    }

    /**
     * Only JSONException is caught, so unlike reportShow, an exception thrown by the delegate
     * reaches the caller.
     */
    public static void reportEvent(Context c, int sid, int co, String key) {
        try {
            reportRaw(c, new JSONStringer().object().key("key").value(key)
                    .key("sid").value(sid).key("co").value(co).key("ts").value(System.currentTimeMillis()).endObject().toString());
        } catch (JSONException e) {
            //do nothing
        }
    }

    /**
     * Each network helper from here sends a show report with no play time and no extra params;
     * only the channel name differs.
     */
    public static void reportUnityAd(Context c, int sid, int co) {
        reportAdEvent(c, "unity", sid, co, -1L);
    }

    public static void reportIronSourceAd(Context c, int sid, int co) {
        reportAdEvent(c, "ironsource", sid, co, -1L);
    }

    public static void reportVungleAd(Context c, int sid, int co) {
        reportAdEvent(c, "vungle", sid, co, -1L);
    }

    public static void reportFacebookAd(Context c, int sid, int co) {
        reportAdEvent(c, "facebook", sid, co, -1L);
    }

    public static void reportAdmobAd(Context c, int sid, int co) {
        reportAdEvent(c, "admobv", sid, co, -1L);
    }

    public static void reportIntowowAd(Context c, int sid, int co) {
        reportAdEvent(c, "intowow", sid, co, -1L);
    }

    public static void reportApplovinAd(Context c, int sid, int co) {
        reportAdEvent(c, "applovin", sid, co, -1L);
    }

    public static void reportAdEvent(Context c, String what, int sid, int playType, long playTime, StatsParam... params) {
        reportShow(c, what, sid, playType, playTime, params);
    }

    /**
     * mute and originType are boxed to Integer and so are written. adId is wrapped in a
     * one-element array so it is sent as "ids".
     */
    public static void reportDownloadEvent(Context c, int sid, int playType, String logId, long adId, int mute, int originType) {
        reportAdEvent(c, "download", sid, playType, -1L,
                new StatsParam("logid", logId), new StatsParam("ids", new long[]{adId}),
                new StatsParam("mute", mute), new StatsParam("ot", originType));
    }

    /**
     * Unlike the other events, the sid value is written under "co" and adId under "tsi", and there
     * is no "sid" key.
     */
    public static void reportVideoCompletion(Context c, int sid, long adId) {
        try {
            reportRaw(c, new JSONStringer().object().key("key").value("vce").key("co").value(sid)
                    .key("tsi").value(adId)
                    .key("ts").value(System.currentTimeMillis()).endObject().toString());
        } catch (JSONException e) {
            //do nothing
        }
    }

    /**
     * Sends percent under "co" and qid under "tsi". The three helpers after this one build the
     * same shape with their own event code. All four take VideoSdkCore.appContext as the Context
     * instead of a parameter.
     */
    public static void reportFacebookVideo(int sid, int percent, long qid) {
        try {
            String dataLess = new JSONStringer().object().key("key").value("fbve").key("sid").value(sid).key("co").value(percent).key("tsi").value(qid).key("ts").value(System.currentTimeMillis()).endObject().toString();
            reportRaw(VideoSdkCore.appContext, dataLess);
        } catch (JSONException e) {
            //do nothing
        }
    }

    public static void reportAdmobVideo(int sid, int percent, long qid) {
        try {
            reportRaw(VideoSdkCore.appContext, new JSONStringer().object().key("key").value("amve").key("sid").value(sid).key("co").value(percent).key("tsi").value(qid).key("ts").value(System.currentTimeMillis()).endObject().toString());
        } catch (JSONException e) {
            //do nothing
        }
    }

    public static void reportIntowowVideo(int sid, int percent, long qid) {
        try {
            reportRaw(VideoSdkCore.appContext, new JSONStringer().object().key("key").value("itwve").key("sid").value(sid).key("co").value(percent).key("tsi").value(qid).key("ts").value(System.currentTimeMillis()).endObject().toString());
        } catch (JSONException e) {
            //do nothing
        }
    }

    public static void reportApplovinVideo(int sid, int percent, long qid) {
        try {
            reportRaw(VideoSdkCore.appContext, new JSONStringer().object().key("key").value("aplve").key("sid").value(sid).key("co").value(percent).key("tsi").value(qid).key("ts").value(System.currentTimeMillis()).endObject().toString());
        } catch (JSONException e) {
            //do nothing
        }
    }
}
