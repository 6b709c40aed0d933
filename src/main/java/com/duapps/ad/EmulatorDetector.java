/*
 * Decides whether the current device counts as real before ads are served. isRealDevice runs a
 * chain of checks, each switched on or off by flags in AdCacheConfig, and stops at the first one
 * that fails. It reports any negative outcome through AdStatsReporter with a result code. The
 * chain is an interval gate, then an HTTP proxy check on Wi-Fi, then a search for an su binary on
 * PATH, then EmulatorChecks. EmulatorChecks tries emulator signals in a fixed order and keeps the
 * reason of the latest probe in instance fields for its report. AdbPortChecker parses the kernel
 * TCP table.
 */
package com.duapps.ad;

import android.Manifest;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.util.ArrayList;

/**
 * 检测设备是否使用代理、是否root、是否为模拟器
 */
public class EmulatorDetector {
	private static final String TAG = "bn";
	/**
	 * Holds the application context, so the singleton does not keep an Activity alive.
	 */
	private Context context;
	
	/**
	 * Result code of the latest failing isRealDevice call: 0 means the interval has not yet
	 * passed, 1 a proxy, 2 root and 5 an emulator. It keeps its old value when every check passes.
	 */
	private int checkResult;
	private String checkSource;
	/**
	 * Takes the result of the su search, so only a positive result is remembered. A false result
	 * leaves it false, and the PATH scan runs again on the next call.
	 */
	private static boolean suChecked;


	private EmulatorDetector(Context context) {
		this.context = context.getApplicationContext();
	}

	private static volatile EmulatorDetector instance;

	/**
	 * Double-checked lazy creation; the volatile field makes the fully built instance visible to
	 * other threads. Only the first caller's context is used.
	 */
	public static EmulatorDetector getInstance(Context context) {

		if (instance == null) {
			synchronized (EmulatorDetector.class) {
				if (instance == null) {
					instance = new EmulatorDetector(context);
				}
			}
		}
		return instance;
	}

	/**
	 * Returns false when a check fails, or when the check interval has not yet passed. from is
	 * kept as the report source, and sid is passed through to the report.
	 */
	public final boolean isRealDevice(String from, int sid) {
		boolean result = true;
		this.checkSource = from;
		boolean isEnableCheckTimout = AdCacheConfig.isCheckIntervalEnabled(context);
		long elapsedRealtime = SystemClock.elapsedRealtime();
		long lastCheckTime = AdCacheConfig.getLastCheckTime(context);
		long checkInternal = AdCacheConfig.getCheckInterval(context);
		// With the interval enabled, take an interval of 14,400,000 ms, a last check at 1,000,000
		// and now at 5,000,000. The difference, 4,000,000, is below the interval, so code 0 is
		// reported and false is returned. The last check time is not written here;
		// SrcPriorityHandler seeds it when it is zero.
		if (isEnableCheckTimout) {
			boolean isOverTime = (elapsedRealtime - lastCheckTime) >= checkInternal;
			new StringBuilder("isOverTime（4H）:").append(isOverTime).append(", last check time:").append(lastCheckTime);
			if (!isOverTime) {
				// 未到检测间隔，直接上报并返回false
				checkResult = 0;
				AdStatsReporter.reportCheckResult(context, checkResult, checkSource, sid);
				return false;
			}
		}
		// 检测代理
		if(AdCacheConfig.isProxyCheckEnabled(context)  && PermissionUtils.hasPermission(context, Manifest.permission.ACCESS_WIFI_STATE)){
			// Counts as a proxy only when the active network is Wi-Fi and the JVM property
			// http.proxyHost is non-empty. The whole check is skipped without ACCESS_WIFI_STATE.
			NetworkInfo mWifi = ((ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
			boolean isProxy = mWifi != null && ConnectivityManager.TYPE_WIFI == mWifi.getType() && !TextUtils.isEmpty(System.getProperty("http.proxyHost"));
			if(isProxy){
				result = false;
				checkResult = 1;
			}
		}
		

		// Each later check runs only while result is still true, so the first failure fixes
		// checkResult.
		if (result && AdCacheConfig.isRootCheckEnabled(context)) {
			// 1.判断是否root
			boolean isRooted;
			if (suChecked) {
				isRooted = suChecked;
			} else {
				// The chained assignment gives both the static flag and the local the search
				// result.
				suChecked = isRooted = (EmulatorDetector.findSuBinary() != null);
			}
			
			if (isRooted) {
				result = false;
				checkResult = 2;
			}
		}

		// 2.判断是否模拟器
		if (result && AdCacheConfig.isEmulatorCheckEnabled(context)) {
			EmulatorChecks checks = EmulatorChecks.getInstance(context);
			boolean isEmulator = checks.checkEmulatorProperties();
			if (isEmulator) {
				result = false;
				checkResult = 5;
			}
		}

		// 3.上报检测结果
		if (!result) {
			// A passing device reports nothing; only failures, and the interval gate above, reach
			// AdStatsReporter.
			AdStatsReporter.reportCheckResult(context, checkResult, checkSource, sid);
		}
		return result;
	}

	/**
	 * Appends /su to each PATH entry in order and returns the first path that exists, or null when
	 * none does. For example, PATH /sbin:/system/bin checks /sbin/su and then /system/bin/su.
	 */
	private static String findSuBinary() {
		String[] paths_array;
		String bin = "/su";
		String env_path = System.getenv("PATH");
		paths_array = env_path.split(":");
		int length = paths_array.length;
		for (int i = 0; i < length; i++) {
			String path = paths_array[i] + bin;
			if (new File(path).exists()) {
				new StringBuilder("path:").append(path).append(" is exists");
				return path;
			}
		}
		return null;
	}


	/**
	 * Emulator probes sharing one appContext. Each positive probe calls recordReason, and
	 * checkEmulatorProperties reports the latest recorded reason and detail.
	 */
	static class EmulatorChecks {
		private static String[] devIdsEmulator = { "000000000000000", "e21833235b6eef10", "012345678912345" };
		private static String[] imsiEmulator = { "310260000000000" };
		private static String[] emulatorPorts = { "15555215554", "15555215556", "15555215558", "15555215560", "15555215562",
				"15555215564", "15555215566", "15555215568", "15555215570", "15555215572", "15555215574", "15555215576",
				"15555215578", "15555215580", "15555215582", "15555215584" };
		private static String[] qemuPipes = { "/dev/socket/qemud",
				"/dev/qemu_pipe"
		};
		private static String[] genyPaths = { "/dev/socket/genyd", "/dev/socket/baseband_genyd" };
		private static String[] qemuDrivers = { "goldfish" };
		private static PropertyPair[] buildProps = {
		        new PropertyPair("init.svc.qemud", null),
		        new PropertyPair("init.svc.qemu-props", null),
		        new PropertyPair("qemu.hw.mainkeys", null),
		        new PropertyPair("qemu.sf.fake_camera", null),
		        new PropertyPair("qemu.sf.lcd_density", null),
		        new PropertyPair("ro.bootloader", "unknown"),
		        new PropertyPair("ro.bootmode", "unknown"),
		        new PropertyPair("ro.hardware", "goldfish"),
		        new PropertyPair("ro.kernel.android.qemud", null),
		        new PropertyPair("ro.kernel.qemu.gles", null),
		        new PropertyPair("ro.kernel.qemu", "1"),
		        new PropertyPair("ro.product.device", "generic"),
		        new PropertyPair("ro.product.model", "sdk"),
		        new PropertyPair("ro.product.name", "sdk"),
		        new PropertyPair("ro.serialno", null)
		};
		/**
		 * Detail text and numeric reason from the latest recordReason call; each later probe that
		 * records overwrites both.
		 */
		private String detail;
		private int reason;
		private static int defaultCode = 5;
		private Context appContext;
		private static EmulatorChecks instance;

		private EmulatorChecks(Context appContext) {
			this.appContext = appContext;
		}

		/**
		 * Lazy singleton that wraps the application context.
		 */
		public static EmulatorChecks getInstance(Context appContext) {
			if (instance == null) {
				synchronized (EmulatorChecks.class) {
					if (instance == null) {
						instance = new EmulatorChecks(appContext.getApplicationContext());
					}
				}
			}
			return instance;
		}
		
		void recordReason(String detail, int reason) {
			this.detail = detail;
			this.reason = reason;
		}

		
		/**
		 * Returns true at the first qemu pipe path that exists and records reason 1.
		 */
		public boolean hasQemuPipes() {
			for (String pipe : qemuPipes) {
				File qemu_socket = new File(pipe);
				if (qemu_socket.exists()) {
					this.recordReason("hasPipes " + pipe, 1);
					return true;
				}
			}
			return false;
		}

		
		/**
		 * Returns true at the first listed socket file that exists and records reason 3.
		 */
		public boolean hasGenyFiles() {
			for (String path : genyPaths) {
				File qemu_drivers = new File(path);
				if (qemu_drivers.exists()) {
					this.recordReason("hasGenyFiles "+path, 3);
					return true;
				}
			}
			return false;
		}

		
		/**
		 * Reads each readable file with a single read() into a 1024-byte buffer and searches that
		 * text for a known driver name. Bytes the read does not fill stay zero, so content past
		 * the first chunk is never examined. A read error is printed, and the zeroed buffer is
		 * still searched. A match records reason 4.
		 */
		public boolean hasQemuDrivers() {
			File[] available_drivers = new File[] { new File("/proc/tty/drivers"), new File("/proc/cpuinfo") };
			for (File f : available_drivers) {
				if (f.exists() && f.canRead()) {
					byte[] data = new byte[1024];

					try {
						InputStream inputStream = new FileInputStream(f);
						inputStream.read(data);
						inputStream.close();
					} catch (Exception exception) {
						exception.printStackTrace();
					}

					String driver_data = new String(data);
					for (String known_qemu_driver : qemuDrivers) {
						if (driver_data.indexOf(known_qemu_driver) != -1) {
							this.recordReason("hasQEmuDrivers "+known_qemu_driver, 4);
							return true;
						}
					}
				}
			}

			return false;
		}

		
		/**
		 * Records reason 10 with the boolean result even when it is false, replacing any earlier
		 * detail. Any exception yields false.
		 */
		public boolean hasAdbInEmulator() {
			try {
				boolean hasAdb = AdbPortChecker.hasAdbPortOpen();
				this.recordReason("hasAdbInEmulator "+hasAdb, 10);
				return hasAdb;
			} catch (Exception e) {
				e.printStackTrace();
				return false;
			}
		}

		
		/**
		 * Tries signals in order until one is positive: ro.kernel.qemu equal to 1 (reason 11),
		 * Build fields (8), qemu pipes (1), driver text (4), socket files (3), the ADB port
		 * heuristic (10), then the operator name (9) if READ_PHONE_STATE is granted. A positive
		 * result is reported with the last recorded reason and detail.
		 */
		public boolean checkEmulatorProperties() {
			boolean sign = false;
			String qemuFlag = getSystemProperty(appContext, "ro.kernel.qemu");
			// building with android official emulator
			boolean hasQEmu = !TextUtils.isEmpty(qemuFlag) && qemuFlag.equals("1");
			if (hasQEmu) {
				this.recordReason("hasQEmu "+qemuFlag, 11);
				sign = hasQEmu;
			}
			if(!sign){
				boolean hasEmulatorBuild = false;
				String model = android.os.Build.MODEL;
				String product = android.os.Build.PRODUCT;
				String hardware = android.os.Build.HARDWARE;
				String device = android.os.Build.DEVICE;
				String brand = android.os.Build.BRAND;
				String board = android.os.Build.BOARD;
				StringBuilder recodeBuider = new StringBuilder("hasEmulatorBuild ");
				// Only the first matching Build field is recorded; for example, BOARD unknown wins
				// over HARDWARE goldfish. compareTo == 0 is exact, case-sensitive equality.
				if ((board.compareTo("unknown") == 0)) {
					hasEmulatorBuild = true;
					this.recordReason(recodeBuider.append("BOARD:" + board).toString(), 8);
				} else if ((brand.compareTo("generic") == 0)) {
					hasEmulatorBuild = true;
					this.recordReason(recodeBuider.append("BRAND:" + brand).toString(), 8);
				} else if ((device.compareTo("generic") == 0)) {
					hasEmulatorBuild = true;
					this.recordReason(recodeBuider.append("DEVICE:" + device).toString(), 8);
				} else if ((model.compareTo("sdk") == 0)) {
					hasEmulatorBuild = true;
					this.recordReason(recodeBuider.append("MODEL:" + model).toString(), 8);
				} else if ((product.compareTo("sdk") == 0)) {
					hasEmulatorBuild = true;
					this.recordReason(recodeBuider.append("PRODUCT:" + product).toString(), 8);
				} else if ((hardware.compareTo("goldfish") == 0)) {
					hasEmulatorBuild = true;
					this.recordReason(recodeBuider.append("HARDWARE:" + hardware).toString(), 8);
				}
				if (hasEmulatorBuild) {
					sign = hasEmulatorBuild;
				} else {
					// Pipes are probed only when no Build field matched.
					boolean hasQEmuPipe = hasQemuPipes();
					sign = hasQEmuPipe;
				}

			}
			if(!sign){
				boolean hasQEmuDriver = hasQemuDrivers();
				sign = hasQEmuDriver;
			}
			if(!sign){
				boolean hasGenyFiles = hasGenyFiles();
				sign = hasGenyFiles;
			}
			if(!sign){
				boolean hasAdbInEmulator = hasAdbInEmulator();
				sign = hasAdbInEmulator;
			}
			// Without READ_PHONE_STATE the operator check is skipped rather than treated as
			// positive.
			if(PermissionUtils.hasPermission(appContext, Manifest.permission.READ_PHONE_STATE)){
				if(!sign){
					//use telephony manager information
					TelephonyManager telephonyManager = (TelephonyManager) appContext.getSystemService(Context.TELEPHONY_SERVICE);									
					boolean hasNetWorkAndroid = telephonyManager == null ? false : isOperatorNameAndroid(telephonyManager);
					sign = hasNetWorkAndroid;
				}
			}
			if(sign){								
				AdStatsReporter.reportEmulator(appContext, reason, detail);
			}
			return sign;
		}
		
		/**
		 * True when the operator name is null or equals android ignoring case: "Android" gives
		 * true, an empty name gives false. Reason 9 is recorded either way.
		 */
		private boolean isOperatorNameAndroid(TelephonyManager telephonyManager) {

			String szOperatorName = telephonyManager.getNetworkOperatorName();
			boolean isAndroid = szOperatorName != null && !szOperatorName.equalsIgnoreCase("android") ? false : true;
			recordReason("isOperatorNameAndroid "+szOperatorName, 9);					
			return isAndroid;
		}

		/**
		 * Extract System Property
		 *
		 */
		public static String getSystemProperty(Context context, String propName) {

			String line = null;
			Class<?> systemProperties;
			Method get;

			try {
				// android.os.SystemProperties is hidden from the public API, so it is loaded
				// through the context's class loader and its static get(String) is called
				// reflectively. The receiver passed to invoke is ignored for a static method.
				systemProperties = context.getClassLoader().loadClass("android.os.SystemProperties");
				get = systemProperties.getMethod("get", String.class);
				line = (String) get.invoke(systemProperties, new String(propName));
			} catch (IllegalArgumentException e) {
				// IllegalArgumentException goes back to the caller; any other failure is printed
				// and null is returned.
				throw e;
			} catch (Exception e) {
				e.printStackTrace();
			}
			return line;
		}
		
	}

	final static class AdbPortChecker {

		/**
		 * 读取 /proc/net/tcp，若存在与首个未连接项状态相同的已连接项则返回true
		 */
	    public static boolean hasAdbPortOpen() throws IOException {
	    	BufferedReader bufferedReader = null;
	        boolean hasAdb = false;
	        try {
	            bufferedReader = new BufferedReader(new InputStreamReader(new FileInputStream("/proc/net/tcp")), 1000);
	            String line;

	            // The header row is skipped. Splitting a data row on non-word characters gives an
	            // empty first token from the leading spaces. That puts the hex local address,
	            // remote address and state at indexes 2, 4 and 6.
	            bufferedReader.readLine();//discard first

	            final ArrayList<TcpEntry> list = new ArrayList<TcpEntry>();
	            while ((line = bufferedReader.readLine()) != null) {
	            	final String[] parts = line.split("\\W+");
	            	list.add(new TcpEntry(parts[2],parts[4],parts[6]));
	            }

	            bufferedReader.close();
	            
	            // Takes the state of the first row whose remote address is zero. hasAdb is then
	            // set if any row with a non-zero remote address has that same state. For example,
	            // an unconnected row with state 0A and a connected row with 0A give true. With no
	            // unconnected row, the state stays -1 and the result is false.
	            int listeningState = -1;
	            for (TcpEntry entry : list) {
					if (entry.remoteAddr == 0) {
						listeningState = entry.state;
						break;
					}
				}
	            if (listeningState != -1) {
					for (TcpEntry entry : list) {
						if (entry.remoteAddr != 0) {
							if (entry.state == listeningState) {
								hasAdb = true;
							}
						}
					}
				}  
	        } catch (Exception ex) {
	            // Any read or parse error is printed and leaves hasAdb false.
	            ex.printStackTrace();
	        } finally {
	            bufferedReader.close();
	        }
	        return hasAdb;
	    }
	    
	    /**
	     * Row values parsed from hex text; for example, state 0A becomes 10.
	     */
	    public final static class TcpEntry {
	    	
	        public int localIp;
	        public long remoteAddr;
	        public int state;
	        public TcpEntry(String local, String rem, String state) {
				this.localIp = Integer.parseInt(local, 16);
				this.remoteAddr = Long.parseLong(rem, 16);
				this.state = Integer.parseInt(state, 16);
			}
	    }
	    
	}

	/**
	 * Plain name/value holder; some buildProps entries use a null value.
	 */
	final static class PropertyPair {
		/* Property name */
	    public String name;
	    /* Property value */
	    public String value;

	    public PropertyPair(String name, String value) {
	        this.name = name;
	        this.value = value;
	    }
	}
}
