/*
 * Memoises SlotConfig per slot id in a SparseArray guarded by its own monitor. The first load for
 * an id is kept, so later relayOld or logPriority arguments have no effect for that id. Nothing in
 * this class removes entries.
 */
package com.duapps.ad;

import android.content.Context;
import android.util.SparseArray;

/**
 * slot配置缓存
 */
public class SlotConfigCache {
	private static SlotConfigCache instance;

	private SparseArray<SlotConfig> slotCache = new SparseArray<SlotConfig>();

	private Context appContext;

	private SlotConfigCache(Context appContext) {
		this.appContext = appContext;
	}

	public static SlotConfigCache getInstance(Context context) {
		if (instance == null) {
			synchronized (SlotConfigCache.class) {
				if (instance == null) {
					instance = new SlotConfigCache(context);
				}
			}
		}
		return instance;
	}

	/**
	 * 获得slot配置
	 */
	public final SlotConfig getSlotConfig(int sid, boolean relayOld, boolean logPriority) {
		synchronized (slotCache) {
			int index = slotCache.indexOfKey(sid);
			if (index >= 0) {
				return slotCache.get(sid);
			}
		}
		// Loaded outside the lock, so two callers that miss together both load and the later put
		// wins.
		SlotConfig config = SlotConfig.load(appContext, sid, relayOld, logPriority);
		synchronized (slotCache) {
			slotCache.put(sid, config);
			return config;
		}
	}
}
