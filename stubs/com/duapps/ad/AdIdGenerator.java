package com.duapps.ad;

import org.json.JSONException;
import org.json.JSONObject;

/** Stand-in for the DU Ad Platform SDK's ad record (AdIdGenerator; not in the repository): called members only. */
public class AdIdGenerator {
    public long adId;
    public String labelId;
    public int labelSource;
    public String labelTag;
    public long startTime;
    public int rank;
    public String packageName;
    public int actionType;
    public String url;
    public String originalUrl;
    public int index;
    public String campaignId;
    public String description;
    public int sequence;
    public int status;
    public int maxClicks;
    public boolean clicked;
    public int type;
    public int priority;
    public String placement;
    public String sourceKey;

    public static JSONObject toJson(AdIdGenerator data) throws JSONException {
        JSONObject json = new JSONObject();
        json.put("id", data.adId);
        json.put("pkg", data.packageName);
        json.put("url", data.url);
        json.put("channel", data.sourceKey);
        return json;
    }

    public static AdIdGenerator fromJson(JSONObject json) {
        AdIdGenerator data = new AdIdGenerator();
        data.adId = json.optLong("id");
        data.packageName = json.optString("pkg");
        data.url = json.optString("url");
        data.sourceKey = json.optString("channel");
        return data;
    }
}
