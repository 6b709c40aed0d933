/*
 * Holds one placement's channel polling order and per-channel weights, parsed from cached JSON or
 * filled with a one-channel default.
 */
package com.duapps.ad.videocache;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class PlacementConfig implements Serializable {
    /**
     * 推广位ID
     */
    public int sid;

    /**
     * 广告轮询顺序
     */
    public List<String> priority = new ArrayList<String>();

    /**
     * 各渠道的wt值 (缺省为2000)
     */
    public Map<String, Long> weights = new HashMap<String, Long>();

    /**
     * A missing "sid" gives 0. Weights get an entry only for channels listed in priority, taking
     * the "wt" value, or 2000 when that key or the whole "wt" object is absent. A channel listed
     * twice appears twice in priority but only once in weights.
     */
    private static PlacementConfig fromJson(JSONObject jo) {
        final PlacementConfig config = new PlacementConfig();
        config.sid = jo.optInt("sid");
        JSONArray array = jo.optJSONArray("priority");
        if (null != array && array.length() > 0) {
            final int length = array.length();
            for (int i = 0; i < length; i++) {
                config.priority.add(array.optString(i));
            }
        }
        jo = jo.optJSONObject("wt");
        for (String channel : config.priority) {
            config.weights.put(channel, null == jo ? 2000L : jo.optLong(channel, 2000L));
        }
        return config;
    }

    /**
     * A null, empty or malformed cache falls back to the given sid, priority ["download"] and no
     * weights. A parsed cache uses its own sid and ignores the argument.
     */
    public static PlacementConfig parseOrDefault(int sid, String cache) {
        try {
            if (!TextUtils.isEmpty(cache)) {
                return fromJson(new JSONObject(cache));
            }
        } catch (JSONException e) {
            // do nothing
        }
        PlacementConfig config = new PlacementConfig();
        config.sid = sid;
        config.priority = new ArrayList<String>(2);
        config.priority.add("download");
        return config;
    }
}
