/*
 * A Handler that drives two repeating jobs. Message 5 fetches the server strategy for every
 * registered slot every six hours. Message 7 processes AdRequestQueue retries at the interval
 * AdCacheConfig gives. FetchPriorityTask builds the request and sends it with the stored ETag; on
 * a 200 reply it decodes the payload, passes it to saveStrategy and stores each slot's JSON for
 * SlotConfig.load. Each outcome except 304 is reported with its duration. saveStrategy converts
 * units and applies defaults before writing each setting into AdCacheConfig.
 */
package com.duapps.ad;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.util.Base64;

import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashSet;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SrcPriorityHandler extends Handler {
	private static final String TAG = "bq";

	/**
	 * 策略拉取地址，dev与test环境使用沙箱地址
	 */
	private static String srcPriorityUrl = "https://mblapi.example/adunion/slot/getSrcPrio?";

	/**
	 * prod, dev and test each choose an endpoint; any other value leaves the current one.
	 */
	public static void setEnvironment(String env) {
		if("prod".equals(env)) {
			srcPriorityUrl = "https://mblapi.example/adunion/slot/getSrcPrio?";
		} else if("dev".equals(env) || "test".equals(env)) {
			srcPriorityUrl = "http://sandbox.example:8124/adunion/slot/getSrcPrio?";
		}
	}

	public Context context;

	public SrcPriorityHandler(Context context) {
		this.context = context;
		long lastFetch = AdCacheConfig.getLastCheckTime(this.context);
		// Seeds the last check time on first use, so EmulatorDetector's interval gate counts from
		// now rather than from zero.
		if (lastFetch == 0) {
			AdCacheConfig.setLastCheckTime(this.context, SystemClock.elapsedRealtime());
		}
	}

	@Override
	public void handleMessage(Message msg) {
		int what = msg.what;
		if (5 == what) {
			this.removeMessages(5);
			FetchPriorityTask task = new FetchPriorityTask(this.context);
			// handleMessage runs on this handler's looper. When that is the main looper, the
			// network work goes to ThreadPool; otherwise it is posted to run later on the same
			// looper.
			if (Looper.getMainLooper() == Looper.myLooper()) {
				ThreadPool.getInstance().execute(task);
			} else {
				post(task);
			}

			// 21,600,000 ms is 6 hours. The removeMessages call above keeps at most one fetch
			// pending.
			sendEmptyMessageDelayed(5, 21600000L);
		} else if (7 == what) {
			removeMessages(7);
			long retryInterval = AdCacheConfig.getRetryReportInterval(this.context);
			// 开启重试
			if (retryInterval > 0) {
				// A zero or negative interval skips the retry and does not reschedule, so message
				// 7 stops until it is sent again.
				AdRequestQueue queue = AdRequestQueue.getInstance(this.context);
				queue.processRetries();
				sendEmptyMessageDelayed(7, retryInterval);
			}
		}
		super.handleMessage(msg);
	}

	// 拉取策略信息
	static final class FetchPriorityTask implements Runnable {

		private Context context;

		public FetchPriorityTask(Context context) {
			this.context = context;
		}

		@Override
		public final void run() {
			long startTime = SystemClock.elapsedRealtime();
			try {
				List<NameValuePair> requestParams = RequestParamBuilder.buildParams(this.context, AdConfigManager.getAppKey(this.context), true);
				// 将所有的slot都请求
				HashSet<Integer> registerSlots = AdConfigManager.getInstance(this.context).getRegisteredSlots();
				StringBuilder slotBuilder = new StringBuilder();
				// Joins the ids with commas in HashSet iteration order, for example {3, 7} gives
				// "3,7,", then the trailing comma is cut. With no slots the string stays empty.
				for (Integer slot : registerSlots) {
					slotBuilder.append(slot).append(",");
				}
				String slots = slotBuilder.toString();
				if (slots.length() > 1) {
					slots = slots.substring(0, slots.length() - 1);
				}

				requestParams.add(new BasicNameValuePair("sid", slots));
				requestParams.add(new BasicNameValuePair("res", "1080*460,244*244,170*170,108*108"));
				String params = URLEncodedUtils.format(requestParams, "UTF-8");
				URL url = new URL(srcPriorityUrl + params);
				new StringBuilder("get src priority url: ").append(url);
				// Sends the stored ETag so that an unchanged strategy can come back as 304.
				HttpClient.get(url, new HttpClient.HttpCallback() {
					@Override
					public final void onSuccess(int resultCode, Object object) {
						HttpClient.HttpResponse response = (HttpClient.HttpResponse) object;
						// The ETag is saved before the body is checked, even when the body turns
						// out to be null.
						String eTag = response.eTag;
						// Update ETag
						AdCacheConfig.setETag(FetchPriorityTask.this.context, eTag);

						JSONObject responseJson = response.json;
						// A null body returns without any report.
						if (responseJson == null) {
							new StringBuilder("getSrc code :").append(resultCode).append(" ,\n responseJson is null!");
							return;
						}

						new StringBuilder("getSrc code :").append(resultCode).append(" ,\n response: ").append(responseJson.toString());
						try {
							if (HttpURLConnection.HTTP_OK == resultCode && null != responseJson) {
								JSONObject strategy = null;
								Context context = FetchPriorityTask.this.context;
								try {
									// datas is first treated as an encoded string. If decoding or
									// parsing fails, it is read as a plain JSON object, and a
									// failure there throws JSONException, reported as -101.
									String datas = CommonUtils.decode(responseJson.getString("datas"));
									strategy = new JSONObject(datas);
								} catch (Exception e) {
									strategy = responseJson.getJSONObject("datas");
									new StringBuilder("strategy decode fail").append(responseJson.toString());
								}
								// saveStrategy runs before the slot list, so an exception there,
								// such as a missing logPriority, skips storing every per-slot
								// strategy.
								saveStrategy(context, strategy);
								JSONArray slotArray = strategy.getJSONArray("list");
								for (int i = 0; i < slotArray.length(); i++) {
									JSONObject slotObject = slotArray.optJSONObject(i);
									if (slotObject != null) {
										int sid = slotObject.optInt("sid");
										String slotStrategy = slotObject.toString();
										// Stored by sid for SlotConfig.load; video slots also get
										// a copy in the video_pref_def preferences.
										AdCacheConfig.setSlotStrategy(context, sid, slotStrategy);
										if(AdConfigManager.getInstance(context).isVideoSlot(sid)) {
											try {
												SharedPreferences sp = context.getSharedPreferences("video_pref_def", Context.MODE_PRIVATE); 
												sp.edit().putString("key_vsdk_sid_" + sid, slotStrategy).apply();
											} catch (Exception e) {
												ToolboxLog.logError("priority", "error in save priorities:" + e.getMessage());
											}
										}
									}
								}
								int tcppTas = strategy.optInt("tcppTctp");
								AdCacheConfig.setTcppTctp(context, tcppTas);
								// Only a 200 reply updates the fetch time on this path.
								AdCacheConfig.updateSrcPriorityFetchTime(context);
							} else if (HttpURLConnection.HTTP_NOT_MODIFIED == resultCode) {
								// 未改变内容
								return;
							}
							// Reached for 200 and for any code other than 304, which returns above
							// without a report.
							AdStatsReporter.reportSrcPriorityFetch(FetchPriorityTask.this.context, resultCode, SystemClock.elapsedRealtime() - startTime);
						} catch (JSONException e) {
							AdStatsReporter.reportSrcPriorityFetch(FetchPriorityTask.this.context, -101, SystemClock.elapsedRealtime() - startTime);
						}
					}

					@Override
					public final void onFailure(int resultCode, String message) {
						// A failure still updates the fetch time.
						AdCacheConfig.updateSrcPriorityFetchTime(FetchPriorityTask.this.context);
						AdStatsReporter.reportSrcPriorityFetch(FetchPriorityTask.this.context, resultCode, SystemClock.elapsedRealtime() - startTime);
					}
				}, AdCacheConfig.getETag(context));
			} catch (MalformedURLException e) {
				AdStatsReporter.reportSrcPriorityFetch(context, -102, SystemClock.elapsedRealtime() - startTime);
			}

			// 检查是否需要重试
			AdRequestQueue queue = AdRequestQueue.getInstance(this.context);
			// Runs after the fetch call whatever its outcome.
			queue.processRetries();
		}
	}

	/**
	 * Copies strategy settings into AdCacheConfig in order, and optional fields fall back to
	 * defaults. logPriority, and tcppPullTime when present, are read with getInt and throw
	 * JSONException if missing or not numeric, which stops every later write.
	 */
	public static void saveStrategy(Context context, JSONObject strategy) throws JSONException {
		// start_pkg_time is in seconds, so 5 becomes 5000 ms; absent gives -1.
		int preloadTime = -1;
		if (strategy.has("start_pkg_time")) {
			preloadTime = strategy.optInt("start_pkg_time") * 1000;
		}
		// 保存start_pkg_time(毫秒)
		AdCacheConfig.setStartPkgTime(context, preloadTime);

		int isPkgT = strategy.optInt("isPkgT");
		AdCacheConfig.setPkgTrigger(context, isPkgT > 0);
		
		// SDK日志级别
		int logPriority = strategy.getInt("logPriority");
		AdCacheConfig.setLogPriority(context, logPriority);
		// video 再写一份
		try {
			SharedPreferences sp = context.getSharedPreferences("video_pref_def", Context.MODE_PRIVATE); 
			sp.edit().putInt("key_vsdk_log_pt", logPriority).apply();
		} catch (Exception e) {
			ToolboxLog.logError("log priority", "error in save log priority:" + e.getMessage());
		}
		
		// An absent dInstall or isPT means enabled; a present value enables only when above zero.
		boolean enableInstall = !strategy.has("dInstall") || strategy.optInt("dInstall") > 0;
		AdCacheConfig.setDInstallEnabled(context, enableInstall);
		boolean pkgEvt = !strategy.has("isPT") || (strategy.optInt("isPT") > 0);
		AdCacheConfig.setPkgEventEnabled(context, pkgEvt);

		String mIme = strategy.optString("imId");
		try {
			// Base64-decodes then decrypts; any failure keeps the raw string as the stored value.
			final byte[] decrypt = Base64.decode(mIme.getBytes(), Base64.DEFAULT);
			mIme = new String(DeviceInfo.decrypt("YOUR_16_CHAR_KEY", "YOUR_16_CHAR_KEY", decrypt));
		} catch (Exception e) {
			// 解密失败时保留原值
		}
		AdCacheConfig.setImId(context, mIme);
		
		//tcpp缓存失效时间,单位毫秒(策略服务返回单位为分钟)
		long tcppCacheTime = strategy.optLong("tcppCacheTime", 0);
		// Converts minutes to milliseconds, so 30 becomes 1,800,000; zero or negative values are
		// stored unchanged.
		if (tcppCacheTime > 0) {
			tcppCacheTime = 1000 * 60 * tcppCacheTime;
		}
		AdCacheConfig.setTcppCacheTime(context, tcppCacheTime);
		// 是否开启拉取
		if (strategy.has("tcppPullTime")) {
			int tcppPullTime = strategy.getInt("tcppPullTime");
			// Only 0, or values of 30 and up, are stored; for example 10 is ignored and the
			// previous setting stays.
			if (tcppPullTime == 0 || tcppPullTime >= 30) {
				AdCacheConfig.setTcppPullTime(context, tcppPullTime);
			}
		}

		// FB请求并发数
		int fbConcurrent = strategy.optInt("fbct", 0);
		// A non-positive fbct keeps the previous concurrency.
		if (fbConcurrent > 0) {
			AdCacheConfig.setFbConcurrency(context, fbConcurrent);
		}

		boolean newConfig = strategy.optInt("isAllowC", 1) > 0;
		boolean newTpl = strategy.optInt("isAllowT", 1) > 0;
		boolean newSwitch = strategy.optInt("isAllowS", 1) > 0;
		long newUpdateInterval = strategy.optLong("nuInterval", 0);
		// Converts minutes to milliseconds, so 60 gives 3,600,000; an absent or non-positive value
		// gives 14,400,000 (4 hours).
		if (newUpdateInterval <= 0) {
			newUpdateInterval = 14400000L;
		} else {
			newUpdateInterval = 1000 * 60 * newUpdateInterval;
		}

		AdCacheConfig.setAllowNewConfig(context, newConfig);
		AdCacheConfig.setAllowNewTpl(context, newTpl);
		AdCacheConfig.setAllowNewSwitch(context, newSwitch);
		// new config更新的间隔时间
		AdCacheConfig.setNewConfigUpdateInterval(context, newUpdateInterval);
		
		JSONArray priorityBrowsers = strategy.optJSONArray("priorityBrowsers");
		// Written only for a non-empty array, so an absent list keeps the stored one.
		if (priorityBrowsers != null && priorityBrowsers.length() > 0) {
			new StringBuilder("browserArray : ").append(priorityBrowsers.toString());
			AdCacheConfig.setPriorityBrowsers(context, priorityBrowsers.toString());
		}
		
		//设置pk
		AdCacheConfig.setPk(context, strategy.optString("pk"));
		//设置location
		AdCacheConfig.setLocation(context, strategy.optString("location"));
		//是否发送sus上报
		AdCacheConfig.setSusReportEnabled(context, strategy.optInt("isSus", 1)>0);
		
		AdCacheConfig.setExg(context, strategy.optString("exg"));
		
		String tps = strategy.optString("tps", "1111");
		// tps holds four flag characters, one per setting, and each is true only for '1': "1011"
		// sets the first, third and fourth. A string shorter than four falls back to all true;
		// characters past the fourth are ignored.
		if (tps.length() < 4) {
			tps = "1111";
		}
		
		AdCacheConfig.setTpsFirst(context, (tps.charAt(0) == '1'));
		AdCacheConfig.setTpsSecond(context, tps.charAt(1) == '1');
		AdCacheConfig.setTpsThird(context, tps.charAt(2) == '1');
		AdCacheConfig.setTpsFourth(context, (tps.charAt(3) == '1'));
		
		JSONObject placementInfo = strategy.optJSONObject("pInfo");
		// Without pInfo, the three placement settings keep their stored values.
		if (placementInfo != null) {
			// implimit
			int impLimit = placementInfo.optInt("implimit");
			// Negative limits are clamped to 0.
			AdCacheConfig.setImpLimit(context, impLimit < 0 ? 0 : impLimit);
			
			// itwdp
			boolean inWifiDownPic = placementInfo.optInt("itwdp", 1) > 0;
			AdCacheConfig.setInWifiDownloadPic(context, inWifiDownPic);
			
			// gp_switch
			AdCacheConfig.setGpSwitch(context, placementInfo.optInt("gp_switch", 1));
		}
	}
}
