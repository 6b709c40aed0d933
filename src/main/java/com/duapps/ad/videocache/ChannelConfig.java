package com.duapps.ad.videocache;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Parses the cached per-slot configuration into a session id and one JSON object per channel name,
 * and answers two per-channel questions from it. load falls back to a default instance whenever
 * nothing is cached or parsing throws. In that default state, isForced and requiresConnectEvidence
 * both return true for any channel.
 */
public final class ChannelConfig {

    private int sessionId;

    private Map<String, JSONObject> channelConfigs;

    private List<String> channelNames;

    public boolean defaultConfig;

    /**
     * Default instance with an empty channel list and map and defaultConfig left true; load passes
     * the slot id here as the session id.
     */
    ChannelConfig(int sessionId) {
        defaultConfig = false;
        this.channelNames = new LinkedList<String>();
        channelConfigs = new HashMap<String, JSONObject>();
        this.sessionId = sessionId;
        defaultConfig = true;
    }

    private ChannelConfig(int sessionId, JSONObject channels) {
        defaultConfig = false;
        this.channelNames = new LinkedList<String>();
        this.channelConfigs = new HashMap<String, JSONObject>();
        this.sessionId = sessionId;

        // Keeps each key of the channels object in iteration order; a value that is not a JSON
        // object is stored as null, which later lookups treat like a missing channel.
        Iterator<String> keys = channels.keys();
        while (keys.hasNext()) {
            String channelName = keys.next();
            channelNames.add(channelName);
            JSONObject config = channels.optJSONObject(channelName);
            channelConfigs.put(channelName, config);
        }
    }

    public static ChannelConfig load(int slotId) {
        try {
            String cachedConfig = VideoSdkCore.getVideoConfig(slotId);
            if (!TextUtils.isEmpty(cachedConfig)) {
                JSONObject sidConfig = new JSONObject(cachedConfig);
                // The cached text must be a JSON object whose config field is itself a JSON object
                // encoded as a string; a missing sid gives session 0, and a missing config makes
                // the parse throw.
                int sessionId = sidConfig.optInt("sid");
                String config = sidConfig.optString("config");
                JSONObject jsonConfig = new JSONObject(config);
                return new ChannelConfig(sessionId, jsonConfig);
            }
        } catch (Exception e) {
            // when exception, use defaultConfig
            e.getMessage();
            VideoSdkCore.onCacheDirFailure();
        }
        return new ChannelConfig(slotId);
    }

    public final boolean isForced(String channel) {
        if (defaultConfig) {
            // 默认设置为强制加载
            return true;
        }
        try {
            JSONObject channelConfig = channelConfigs.get(channel);
            if (channelConfig != null) {
                return channelConfig.optInt("force", 0) > 0;
            }
        } catch (Exception e) {

        }
        return false;
    }

    public final boolean requiresConnectEvidence(String channel) {
        if (defaultConfig) {
            return true;
        }
        try {
            JSONObject channelConfig = channelConfigs.get(channel);
            if (channelConfig != null) {
                // A missing connectEvi counts as all, so only an explicit non-all value returns
                // true here; an unknown channel also returns true, unlike isForced.
                return !"all".equals(channelConfig.optString("connectEvi", "all"));
            }
        } catch (Exception e) {

        }
        return true;
    }
}
