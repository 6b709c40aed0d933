/*
 * Sets up and exposes the video ad SDK's shared state. init must run first: it binds a
 * SharedPreferences into PrefStore (every PrefStore read or write before that throws
 * IllegalStateException), splits the JSON placement config into preference entries keyed by prefix
 * plus pid, and registers activity lifecycle tracking. It then hands the one-time setup of the
 * download cache directory, the VideoCacheManager and a background pull timer to a worker thread.
 * The static getters read those entries back by the same key scheme, and the anonymous delegate
 * serves session ids, stored request params, event reporting and per-placement native ad managers.
 */
package com.duapps.ad.videocache;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.HandlerThread;
import android.os.Process;
import android.text.TextUtils;
import android.util.Log;

import com.duapps.ad.list.AdListArrivalListener;
import com.duapps.ad.list.DuNativeAdsManager;
import com.duapps.ad.stats.ToolStatsCore;
import com.duapps.ad.video.DuVideoAdSDK;
import com.duapps.ad.video.NetworkStateReceiver;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Worker container class
 */
@SuppressLint("StaticFieldLeak")
@SuppressWarnings("deprecation")
public class VideoSdkCore {
	private static final String logTag = "ci";
	/**
	 * Guards only the worker-thread setup of caches and the pull thread; it is set at the end of
	 * that block, so the config parsing and lifecycle registration run on every init call.
	 */
	private static boolean initialized; // avoiding double init
	private static boolean debugMode;

	public static DuVideoAdSDK.Callback callback;
	/**
	 * Holds each positive pid seen in any init call; duplicates collapse because it is a set.
	 */
	private static HashSet<Integer> pidSet = new HashSet<>();
	// cache for converted ut params
	private static List<NameValuePair> cachedParams;

	public static Context appContext;
	private static final Map<Integer, DuNativeAdsManager> nativeAdsManagers = new ConcurrentHashMap<>();

	public static Context getContext() {
		return appContext;
	}

	public static void onCacheDirFailure() {
	}

	/**
	 * Order matters: the preferences must be bound before the config loop, since every
	 * PrefStore.putString goes through PrefStore's initialized check.
	 */
	public static void init(final Context context, String pidsJson) {
		appContext = context;

		if (delegate.prefs == null) {
			delegate.prefs = context.getSharedPreferences(PrefStore.PrefConstants.VIDEO_PREF_DEF, Context.MODE_PRIVATE);
		}
		PrefStore.setPrefs(delegate.prefs);
		try {
			// An empty or null config throws IllegalArgumentException, which the JSONException
			// handler does not catch, so it reaches the caller before lifecycle registration or
			// the worker task; a malformed but non-empty config is silently dropped instead.
			if (TextUtils.isEmpty(pidsJson)) {
				throw new IllegalArgumentException("pidsJson cannot be null");
			}
			JSONObject json = new JSONObject(pidsJson);
			JSONArray videoArr = json.optJSONArray("video");
			ArrayList<String> allVgids = new ArrayList<>();
			if (videoArr != null) {
				int size = videoArr.length();
				for (int i = 0; i < size; i++) {
					JSONObject pidObj = videoArr.getJSONObject(i);
					// Entries without a usable pid get -1, which skips the per-placement block
					// below but still lets their common fields be saved.
					int pid = pidObj.optInt("pid", -1);

					// common fields
					String ut_gid = pidObj.optString("ut_gid");
					String fansadsGid = pidObj.optString("ironsource_appkey");

					// placement fields
					String ut_pid = pidObj.optString("ut_pid");
					String vg_pid = pidObj.optString("vg_pid");
					String vg_app_id = pidObj.optString("vg_app_id");
					String fbid = pidObj.optString("fbid");
					String amid = pidObj.optString("amid");
					String intowowId = pidObj.optString("intowow_id");
					String applovinId = pidObj.optString("applovin_zone_id");
					String ironsource_id = pidObj.optString("ironsource_id");

					// Common fields are global rather than per pid, so when several entries carry
					// them the last non-empty value in array order wins.
					if (!TextUtils.isEmpty(ut_gid)) {
						PrefStore.putString(PrefStore.COMMON_UT_GID, ut_gid);
					}
					if (!TextUtils.isEmpty(vg_app_id)) {
						PrefStore.putString(PrefStore.COMMON_VG_APP_ID, vg_app_id);
					}
					if (!TextUtils.isEmpty(fansadsGid)) {
						PrefStore.putString(PrefStore.COMMON_IRONSOURCE_KEY, fansadsGid);
					}
					// retrieve pid-specific params
					if (pid > 0) {
						// Per-placement keys are the prefix concatenated with the pid, e.g. pid 7
						// with fbid "x" is stored under "fbid7"; empty values never overwrite an
						// earlier entry.
						if (!TextUtils.isEmpty(fbid)) {
							PrefStore.putString(PrefStore.PK_FBID + pid, fbid);
						}
						if (!TextUtils.isEmpty(amid)) {
							PrefStore.putString(PrefStore.PK_AMID + pid, amid);
						}
						if (!TextUtils.isEmpty(intowowId)) {
							PrefStore.putString(PrefStore.PK_INTOWOW_ID + pid, intowowId);
						}
						if (!TextUtils.isEmpty(applovinId)) {
							PrefStore.putString(PrefStore.PK_APPLOVIN_ID + pid, applovinId);
						}
						if (!TextUtils.isEmpty(ironsource_id)) {
							PrefStore.putString(PrefStore.PK_IRONSOURCE + pid, ironsource_id);
						}
						if (!TextUtils.isEmpty(ut_pid)) {
							PrefStore.putString(PrefStore.PK_UTID + pid, ut_pid);
						}
						if (!TextUtils.isEmpty(vg_pid)) {
							PrefStore.putString(PrefStore.PK_VGID + pid, vg_pid);
							allVgids.add(vg_pid);
						}
						pidSet.add(pid);
					}
				}
			}
			// Skipped when empty because saveAllVgids trims the trailing separator and an empty
			// builder cannot be shortened.
			if (!allVgids.isEmpty()) {
				saveAllVgids(allVgids);
			}
		} catch (JSONException jsonException) {
			// malformed pid config is ignored
		}
		ActivityLifecycleTracker tracker = ActivityLifecycleTracker.getInstance();
		Application application = null;
		try {
			// Lifecycle callbacks can only be registered on an Application, so a plain Context is
			// unwrapped through getApplicationContext; if neither is one, only an error is logged.
			if (context instanceof Application) {
				application = (Application) context;
			} else {
				Context applicationContext = context.getApplicationContext();
				if (applicationContext instanceof Application) {
					application = (Application) applicationContext;
				}
			}
			if (application == null) {
				Log.e(ActivityLifecycleTracker.TAG,
						"not Application instance is achieved, malfunction of some mediation SDK may be found");
			} else {
				application.registerActivityLifecycleCallbacks(tracker.lifecycleCallbacks);
				ActivityLifecycleTracker.registered = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		WorkExecutor.getInstance().execute(new Runnable() {
			@Override
			public void run() {

				// check if du network libs are present
				try {
					Class.forName("com.duapps.ad.base.DuAdNetwork");
				} catch (ClassNotFoundException e) {
					e.printStackTrace();
					Log.e("DU_VIDEO_ENV_ERROR",
							"cannot find DuAdNetwork, du video sdk cannot function normally without its support");
				}
				// Reads a status value written elsewhere; a missing key reads as 0 and counts as
				// not initialized.
				if (PrefStore.getInt2(PrefStore.DU_AD_NETWORK_INIT_STATUS, 0) <= 0) {
					Log.e("DU_VIDEO_ENV_ERROR",
							"cannot find DuAdNetwork libs, du video sdk cannot function normally without its support");
					Log.e("DU_VIDEO_ENV_ERROR",
							"cannot find DuAdNetwork libs, du video sdk cannot function normally without its support");
				}
				NetworkStateReceiver.networkAvailable = PermissionUtils.isNetworkConnected(context);
				if (!initialized) {
					DownloadManager downloadManager = DownloadManager.getInstance();
					downloadManager.context = context;
					// prefer a writable external cache dir, else the internal one
					File externalDir = null;
					// External storage is tried only on API 19 and up with media mounted;
					// otherwise, or when it is absent or unwritable, the app's internal cache dir
					// is used.
					if (Build.VERSION.SDK_INT >= 19 && Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
						try {
							externalDir = context.getExternalCacheDir();
						} catch (Exception e) {
							// fall back to the internal cache dir
						}
					}
					File baseDir = externalDir == null || !externalDir.canWrite() ? context.getCacheDir() : externalDir;
					File cacheDir = new File(baseDir, PrefStore.PrefConstants.VIDEO_CACHE_DIR);
					// When the directory neither exists nor can be created, baseDir is left unset
					// and the DiskCache.open call below still runs on that path.
					if (cacheDir.exists()) {
						downloadManager.baseDir = cacheDir.getAbsolutePath();
					} else if (cacheDir.mkdirs()) {
						downloadManager.baseDir = cacheDir.getAbsolutePath();
					} else {
						onCacheDirFailure();
					}
					try {
						downloadManager.cache = DiskCache.open(cacheDir);
						downloadManager.cache.listener = downloadManager.resumeCallback;
						if (downloadManager.cache == null) {
							onCacheDirFailure();
						}
					} catch (Exception e) {
						e.printStackTrace();
					}

					VideoCacheManager.Builder builder = new VideoCacheManager.Builder(context);
					// A disk cache limit of 30 MB (31457280 = 30 * 1024 * 1024 bytes).
					builder.diskCacheSize = 31457280L;
					Executor taskExecutor = builder.taskExecutor;
					// A builder-supplied executor is kept and flagged as custom; otherwise one is
					// built from the builder's pool size, priority and queue type. The cached-task
					// executor follows the same rule.
					if (taskExecutor == null) {
						builder.taskExecutor = CacheFactory.createExecutor(builder.threadPoolSize, builder.threadPriority,
								builder.queueType);
					} else {
						builder.customTaskExecutor = true;
					}
					if (builder.cachedTaskExecutor == null) {
						builder.cachedTaskExecutor = CacheFactory.createExecutor(builder.threadPoolSize,
								builder.threadPriority, builder.queueType);
					} else {
						builder.customCachedTaskExecutor = true;
					}
					if (builder.diskCache == null) {
						if (builder.fileNameGenerator == null) {
							builder.fileNameGenerator = new HashFileNameGenerator();
						}
						builder.diskCache = CacheFactory.createDiskCache(builder.context, builder.fileNameGenerator,
								builder.diskCacheSize, builder.diskCacheFileCount);
					}
					if (builder.memoryCache == null) {
						Context builderContext = builder.context;
						int memoryCacheSize = builder.memoryCacheSize;
						// A zero size means no explicit size was given, so it is derived from the
						// heap class.
						if (memoryCacheSize == 0) {
							// an eighth of the app's heap, using the large heap when it is requested
							ActivityManager activityManager = (ActivityManager) builderContext
									.getSystemService(Context.ACTIVITY_SERVICE);
							int memoryClass = activityManager.getMemoryClass();
							// The mask is the application's large-heap flag. Example: a memory
							// class of 64 MB without large heap gives 1048576 * 64 / 8 = 8388608
							// bytes, an 8 MB cache.
							boolean largeHeap = Build.VERSION.SDK_INT >= 11
									&& (builderContext.getApplicationInfo().flags & 0x100000) != 0;
							memoryCacheSize = 1048576 * (largeHeap ? activityManager.getLargeMemoryClass() : memoryClass) / 8;
						}
						builder.memoryCache = new SizedMemoryCache(memoryCacheSize);
					}
					// Wrapping happens after the default is chosen, so both a builder-supplied
					// cache and the sized default are wrapped with the key comparator.
					if (builder.wrapMemoryCache) {
						builder.memoryCache = new KeyMatchingMemoryCache(builder.memoryCache,
								MemoryCacheKeys.createKeyComparator());
					}
					if (builder.downloader == null) {
						builder.downloader = new BaseDownloader(builder.context);
					}
					if (builder.decoder == null) {
						builder.decoder = new BaseDecoder(builder.writeLogs);
					}
					if (builder.defaultOptions == null) {
						builder.defaultOptions = new CacheOptions.Builder().build();
					}
					VideoCacheManager vcm = new VideoCacheManager(builder);
					TaskDispatcher.getInstance().execute(vcm);
					// The handler is created inside onLooperPrepared because only then does the
					// thread's looper exist.
					new HandlerThread("vcPuller", Process.THREAD_PRIORITY_BACKGROUND) {

						@Override
						protected void onLooperPrepared() {
							super.onLooperPrepared();
							VideoPullHandler vph = new VideoPullHandler(context, getLooper());
							if (PermissionUtils.isNetworkConnected(vph.context)) {
								// The delay is first the time elapsed since the last client load;
								// an unset time reads as 0, so the elapsed time is large and the
								// message is sent immediately.
								long delay = VideoSdkCore.getClientLoadTime();
								delay = System.currentTimeMillis() - delay;
								// A negative elapsed time means the stored time lies in the
								// future; the time is reset to now and nothing is scheduled on
								// this start.
								if (delay < 0) {
									VideoSdkCore.markClientLoadNow();
									return;
								}
								// 28800000 ms is 8 hours. Example: a last load 2 hours ago gives
								// 8h - 2h = 6 hours of delay; 9 hours ago gives 0.
								delay = delay > 28800000L ? 0 : 28800000L - delay;
								vph.sendEmptyMessageDelayed(9, delay);
							}
						}
					}.start();
					initialized = true;
				}
			}
		});
	}

	public static List<String> getSessionIds(int pid) {
		return delegate.getSids(pid);
	}

	/**
	 * Values other than "prod", "dev" or "test" still reach VideoPullHandler but leave debugMode
	 * unchanged.
	 */
	public static void setEnvironment(String env) {
		VideoPullHandler.setEnvironment(env);
		if ("prod".equals(env)) {
			debugMode = false;
		} else if ("dev".equals(env) || "test".equals(env)) {
			debugMode = true;
		}
	}

	public static void markClientLoadNow() {
		PrefStore.putLong(PrefStore.LST_VIDEO_CLT, System.currentTimeMillis());
	}

	public static void saveVideoConfig(int pid, String json) {
		PrefStore.putString(PrefStore.VIDEO_CONFIG + pid, json);
	}

	public static void markServerLoadNow() {
		PrefStore.putLong(PrefStore.LST_VIDEO_SRV, System.currentTimeMillis());
	}

	/**
	 * Returns the delegate's cached, unmodifiable list, or null when no params have been stored.
	 */
	public static List<NameValuePair> getParams() {
		return delegate.getParams();
	}

	/**
	 * Unlike the id getters, a missing config yields an empty string rather than null.
	 */
	public static String getVideoConfig(int pid) {
		return PrefStore.getString2(PrefStore.VIDEO_CONFIG + pid, "");
	}

	/**
	 * Returns the live set, so callers see pids added by later init calls.
	 */
	public static HashSet<Integer> getPids() {
		return pidSet;
	}

	public static void loadNativeAds(Context context, int placementId, AdListArrivalListener listener) {
		delegate.loadNativeAds(context, placementId, listener);
	}

	public static String getFbid(int pid) {
		return PrefStore.getString2(PrefStore.PK_FBID + pid, null);
	}

	public static String getUtid(int pid) {
		return PrefStore.getString2(PrefStore.PK_UTID + pid, null);
	}

	public static String getAmid(int pid) {
		return PrefStore.getString2(PrefStore.PK_AMID + pid, null);
	}

	public static String getVgid(int pid) {
		return PrefStore.getString2(PrefStore.PK_VGID + pid, null);
	}

	/**
	 * Returns null when nothing was saved; otherwise splits the "#"-joined list, e.g. "a#b"
	 * becomes ["a", "b"].
	 */
	public static String[] getAllVgids() {
		String vgids = PrefStore.getString2(PrefStore.COMMON_ALL_VGID, null);
		if (TextUtils.isEmpty(vgids)) {
			return null;
		} else {
			return vgids.split("#");
		}
	}

	/**
	 * Joins with "#" and then drops the final separator, so ["a", "b"] is stored as "a#b"; the
	 * list must be non-empty.
	 */
	private static void saveAllVgids(List<String> vgids) {
		StringBuilder sb = new StringBuilder();
		for (String vgid : vgids) {
			sb.append(vgid).append("#");
		}
		sb.setLength(sb.length() - 1);
		PrefStore.putString(PrefStore.COMMON_ALL_VGID, sb.toString());
	}

	public static String getIntowowId(int pid) {
		return PrefStore.getString2(PrefStore.PK_INTOWOW_ID + pid, null);
	}

	public static String getApplovinZoneId(int pid) {
		return PrefStore.getString2(PrefStore.PK_APPLOVIN_ID + pid, null);
	}

	public static String getIronsourceId(int pid) {
		return PrefStore.getString2(PrefStore.PK_IRONSOURCE + pid, null);
	}

	public static long getClientLoadTime() {
		return PrefStore.getLong2(PrefStore.LST_VIDEO_CLT);
	}

	public static void setServerLoadTime(long time) {
		PrefStore.putLong(PrefStore.LST_VIDEO_SRV, time);
	}

	public static long getServerLoadTime() {
		return PrefStore.getLong2(PrefStore.LST_VIDEO_SRV);
	}

	public static String getUtGid() {
		return PrefStore.getString2(PrefStore.COMMON_UT_GID, null);
	}

	public static String getVgAppId() {
		return PrefStore.getString2(PrefStore.COMMON_VG_APP_ID, null);
	}

	public static String getIronsourceAppKey() {
		return PrefStore.getString2(PrefStore.COMMON_IRONSOURCE_KEY, null);
	}

	static VideoSdkDelegate delegate = new VideoSdkDelegate() {
		@Override
		public List<String> getSids(int pid) {
			// Parses the string stored under "key_vsdk_sid_" plus pid, falling back to
			// PlacementConfig's default when it is absent, and returns its priority list.
			PlacementConfig config = PlacementConfig.parseOrDefault(pid,
					PrefStore.getString2("key_vsdk_sid_" + pid, null));
			return config.priority;
		}

		@Override
		public void reportBehavior(Context context, String message) {
			// Behavior events need a log level of at least 3, impressions and clicks only 1; with
			// the default level of 3 all three are reported.
			if (3 <= PrefStore.getLogLevel()) {
				ToolStatsCore.getInstance(context).reportEvent("behavior", message, 1);
			}
		}

		@Override
		public void reportImpression(Context context, String message1, String msg2) {
			if (1 <= PrefStore.getLogLevel()) {
				ToolStatsCore.getInstance(context).reportEvent(message1, msg2, 0);
			}
		}

		@Override
		public void reportClick(Context context, String msg1, String msg2) {
			if (1 <= PrefStore.getLogLevel()) {
				ToolStatsCore.getInstance(context).reportEvent(msg1, msg2, 1);
			}
		}

		@Override
		public List<NameValuePair> getParams() {
			// The list is parsed once and then reused; an empty stored array or a parse failure
			// leaves the cache null, so the next call retries.
			if (cachedParams == null) {
				try {
					String params = PrefStore.getString2(PrefStore.PK_PARAMS, null);
					if (!TextUtils.isEmpty(params)) {
						JSONArray reported = new JSONArray(params);
						int size = reported.length();
						if (size > 0) {
							List<NameValuePair> newParams = new ArrayList<>();
							for (int i = 0; i < size; i++) {
								JSONObject paramsJson = reported.optJSONObject(i);
								newParams.add(
										new BasicNameValuePair(paramsJson.optString("name"), paramsJson.optString("value")));
							}
							cachedParams = Collections.unmodifiableList(newParams);
						}
					} else {
						// No stored string returns null at once without logging.
						return null;
					}
				} catch (Exception e) {
					Log.e("DX-Toolbox-vSDK", LogFormatter.format("params ERROR",
							"no params available!\nno params available!" + e.getMessage()));
				}
			}
			return cachedParams;
		}

		@Override
		public void loadNativeAds(Context context, int placementId, AdListArrivalListener listener) {
			// Double-checked creation inside the lock makes concurrent first calls share one
			// manager per placement; the 20 is passed through unchanged.
			if (nativeAdsManagers.get(placementId) == null) {
				synchronized (nativeAdsManagers) {
					if (nativeAdsManagers.get(placementId) == null) {
						nativeAdsManagers.put(placementId,
								new DuNativeAdsManager(context, placementId, 20));
					}
				}
			}
			DuNativeAdsManager adsManager = nativeAdsManagers.get(placementId);
			// Each call replaces the listener, so only the most recent caller for a placement gets
			// the results of that load.
			adsManager.setListener(listener);
			adsManager.load();

		}
	};
}
