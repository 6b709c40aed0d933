/*
 * Holds the request strategy for one slot: the order of ad source names to try, a wait time per
 * source and a refresh interval. load builds it from the JSON strategy string that AdCacheConfig
 * stores for the slot. It falls back to built-in defaults when that string is empty or cannot be
 * parsed.
 */
package com.duapps.ad;

import android.content.Context;
import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * SlotConfig
 * 
 */
public final class SlotConfig implements Serializable {	
	
	/**
	 * 请求刷新间隔
	 */
    public int intervalMs = 10000;

    /**
     * slotId
     */
    public int sid;

    /**
     * 请求的优先级
     */
    public List<String> priorities = new ArrayList<String>();

    /**
     * 请求等待的刷新时间，key=优先级；value=刷新时间（毫秒）
     */
    public Map<String, Long> waitTimes = new HashMap<String, Long>();
    
    /**
     * 获得等待时间(毫秒)
     */
    public final long getWaitTime(String createor) {
    	// A source missing from waitTimes waits 2000 ms.
    	long waitTime = 2000;
    	if(waitTimes.containsKey(createor)){
    		waitTime = waitTimes.get(createor);
    	}
    	return waitTime;
    }

    /**
     * Every listed priority gets a wait entry: the value from the wt object, or 2000 when wt or
     * that key is missing.
     */
    private static SlotConfig fromJson(JSONObject joConfig) {
    	SlotConfig config = new SlotConfig();
    	config.sid = joConfig.optInt("sid");
    	JSONArray jsonArray = joConfig.optJSONArray("priority");
    	if (jsonArray != null && jsonArray.length() > 0) {
    		int length = jsonArray.length();
    		for (int k = 0; k < length; k++) {
    			config.priorities.add(jsonArray.optString(k));
    		}
    	}
    	JSONObject joKeyTime = joConfig.optJSONObject("wt");
    	List<String> priorities = config.priorities;
    	for (String createor : priorities) {
    		config.waitTimes.put(createor, joKeyTime == null ? 2000L : joKeyTime.optLong(createor, 2000));
    	}
    	
    	//服务端返回的是秒，单位换成毫秒
    	int interval = joConfig.optInt("intervalTime");
		// Converts seconds to milliseconds with a 10-second floor: intervalTime 3 or absent (0)
		// gives 10000, and 30 gives 30000.
		config.intervalMs = (interval < 10 ? 10 : interval) * 1000;
    	return config;
    }

	/**
	 * 加载slot配置信息，如果没有就使用默认配置
	 *
	 * @param relayOld：是否额外加入admob、dlh、inmobi
	 */
	public static SlotConfig load(Context appContext, int slot, boolean relayOld, boolean logPriority) {
		String slotUrl = AdCacheConfig.getSlotStrategy(appContext, slot);
		try {
			if (!TextUtils.isEmpty(slotUrl)) {
				JSONObject jsonObject = new JSONObject(slotUrl);
				SlotConfig slotConfig = fromJson(jsonObject);
				return slotConfig;
			}
		} catch (JSONException e) {
			// 解析失败时使用默认配置
		}
		// Defaults are two sources, plus three more when relayOld is set, each waiting 2000 ms;
		// sid is the requested slot.
		SlotConfig config = new SlotConfig();
		config.sid = slot;
		List<String> defaultPriorities = new ArrayList<String>(2);
		defaultPriorities.add("facebook");
		defaultPriorities.add("download");
		if (relayOld) {
			defaultPriorities.add("admob");
			defaultPriorities.add("dlh");
			defaultPriorities.add("inmobi");
		}
		config.priorities = defaultPriorities;
		
		Map<String, Long> keyWaitTime = new HashMap<String, Long>(2);
		keyWaitTime.put("facebook", 2000L);
		keyWaitTime.put("download", 2000L);
		if (relayOld) {
			keyWaitTime.put("dlh", 2000L);
			keyWaitTime.put("inmobi", 2000L);
			keyWaitTime.put("admob", 2000L);
		}
		config.waitTimes = keyWaitTime;
		
		// On this fallback path only, logPriority empties both collections, leaving the config
		// with no sources to try.
		if(logPriority) {
			config.priorities.clear();
			config.waitTimes.clear();			
		}
		return config;
	}
}
