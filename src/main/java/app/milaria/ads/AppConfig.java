/*
 * Holds one set of static configuration values that two remote sources fill in and many getters
 * read back. loadConfigDelayed schedules a task that fetches a JSON string from the SDK manager's
 * remote config. The task reads top-level fields, then parses four of the stored strings as nested
 * JSON objects to fill more fields. loadSettings registers a state listener that, once the SDK
 * reports READY with SUCCESS, sets five boolean flags by comparing RemoteConfig values with
 * expected strings. Both paths run only inside callbacks, so every reader sees the initial
 * defaults until the matching callback has finished.
 */
package app.milaria.ads;

import app.asset.crypto.AdLog;
import app.asset.crypto.MainHandler;
import app.shared.security.text.decode.StringDecoder;
import app.core.base.sdk.manager.InfoState;
import app.init.lifecycle.ResultCode;
import app.init.lifecycle.SdkManager;

import android.text.TextUtils;

import com.jni.strings.NativeStringDecoder;
import com.payment.RemoteConfig;

import org.json.JSONObject;

/**
 * Every member is static, so all callers share one copy of each value.
 */
public class AppConfig {
	/**
	 * String fields start as "" so the TextUtils.isEmpty checks and the string concatenation in
	 * log calls work before any load.
	 */
	private static String sessionToken = "";
	private static String hostUrl = "";
	private static String pageTitle = "";
	private static String appVersion = "";
	private static String apiKey = "";
	private static String cdnUrl = "";
	private static String title = "";
	private static String logTag = "";
	private static String clientId = "";
	/**
	 * No initializer, so this stays null until setConfigJson runs, and getConfigJson returns null
	 * until then; TextUtils.isEmpty treats null as empty, so the nested parse is skipped in that
	 * case.
	 */
	private static String configJson;
	private static String userAgent = "";
	/**
	 * Boolean flags default to false, so a feature counts as off until a load sets it.
	 */
	private static boolean splashEnabled = false;
	private static boolean adsEnabled = false;
	private static boolean debugMode = false;
	private static int sessionTimeout = 0;
	private static int fetchDelay = 0;
	private static int retryCount = 0;
	private static int minVersion = 0;
	private static int reloadTime = 0;
	private static boolean nightMode = false;
	private static int loadMode = 0;
	private static int viewCount = 0;
	private static int dataVersion = 0;
	private static int threadCount = 0;
	private static int sizeLimit = 0;
	private static int requestTimeout = 0;
	private static int maxPages = 0;
	/**
	 * Tag passed to every AdLog call in this class; nothing in the class assigns it again.
	 */
	private static String configTag = "XFounConfig";
	private static boolean pushEnabled = false;
	private static int refreshRate = 0;
	/**
	 * lastId, startPage, endPage and versionCode start at -1, the same fallback the nested parse
	 * uses when a key is absent, so a reader can't tell whether the load ran or the key was
	 * missing.
	 */
	private static int lastId = -1;
	private static int priority = 0;
	private static int startPage = -1;
	private static int retryLimit = 0;
	private static int pollInterval = 0;
	private static int batchSize = 0;
	private static int sampleRate = 0;
	private static int launchCount = 0;
	/**
	 * loggingEnabled, cacheEnabled, adsEnabled, nightMode and splashEnabled are written only by
	 * loadSettings, not by the delayed JSON load.
	 */
	private static boolean loggingEnabled = false;
	private static int endPage = -1;
	private static int maxCacheAge = 0;
	private static int pageSize = 0;
	private static boolean trackingEnabled = false;
	private static int versionCode = -1;
	private static boolean cacheEnabled = false;
	private static boolean uploadEnabled = false;
	private static int cacheSize = 0;
	private static int reservedValue = 0;

	// Reads the SDK's config JSON after a 7 second delay and stores its values.
	public static void loadConfigDelayed() {
		// The method returns at once and the work runs 7000 ms later, so values read right after
		// calling this are still the defaults.
		MainHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				// A null remote config ends the task with no retry, leaving every field at its
				// previous value.
				app.link.RemoteConfig config_class = SdkManager.getInstance().getRemoteConfig();
				if (config_class != null) {
					String configData = config_class.getConfigData();
					// The raw data is logged before the emptiness check, so an empty or null
					// payload is still logged.
					AdLog.logDebugTraced(getConfigTag(), NativeStringDecoder.decodeString(new byte[]{}, 120) + configData);
					if (!TextUtils.isEmpty(configData)) {
						// Any parse failure, top-level or nested, jumps to the catch. Fields set
						// before the failure keep their new values and later ones keep their old
						// values. For example, if the title string is not valid JSON, reloadTime
						// through sessionTimeout and every field from viewCount on stay unchanged.
						try {
							JSONObject sparseArray = new JSONObject(configData);
							// optInt without a fallback gives 0 when the key is missing or not
							// numeric, unlike the -1 fallback used in the nested blocks.
							setRequestTimeout(sparseArray.optInt(NativeStringDecoder.decodeString(new byte[]{}, 187)));
							setDataVersion(sparseArray.optInt(NativeStringDecoder.decodeString(new byte[]{}, 145)));
							setMaxPages(sparseArray.optInt(StringDecoder.decodeAndDecrypt(new byte[]{}, 51)));
							setRetryLimit(sparseArray.optInt(NativeStringDecoder.decodeString(new byte[]{}, 38)));
							setThreadCount(sparseArray.optInt(StringDecoder.decodeAndDecrypt(new byte[]{}, 34)));
							// Each flag is an int turned into a boolean: any nonzero value gives
							// true, so 2 or -1 enable it, while 0 or a missing key disable it.
							setPushEnabled(sparseArray.optInt(NativeStringDecoder.decodeString(new byte[]{}, 165), 0) != 0);
							setDebugMode(sparseArray.optInt(NativeStringDecoder.decodeString(new byte[]{}, 26), 0) != 0);
							setTrackingEnabled(sparseArray.optInt(StringDecoder.decodeAndDecrypt(new byte[]{}, 119), 0) != 0);
							setUploadEnabled(sparseArray.optInt(StringDecoder.decodeAndDecrypt(new byte[]{}, 244), 0) != 0);
							AdLog.logDebugTraced(getConfigTag(), NativeStringDecoder.decodeString(new byte[]{}, 232) + isPushEnabled() + StringDecoder.decodeAndDecrypt(new byte[]{}, 211) + isDebugModeOn()
									+ StringDecoder.decodeAndDecrypt(new byte[]{}, 7) + isTrackingOn() + NativeStringDecoder.decodeString(new byte[]{}, 65) + isUploadOn());
							// The "" fallback means configJson becomes "" rather than null when
							// the key is absent, which the later isEmpty check treats the same
							// way.
							setConfigJson(sparseArray.optString(StringDecoder.decodeAndDecrypt(new byte[]{}, 170), ""));
							normalizeUrl(sparseArray.optString(NativeStringDecoder.decodeString(new byte[]{}, 254)));
							// String fields here and in the next few lines never become null.
							// optString with no fallback also returns "" for a missing key.
							setClientId(sparseArray.optString(NativeStringDecoder.decodeString(new byte[]{}, 8), ""));
							setCdnUrl(sparseArray.optString(StringDecoder.decodeAndDecrypt(new byte[]{}, 225), ""));
							setBatchSize(sparseArray.optInt(StringDecoder.decodeAndDecrypt(new byte[]{}, 55)));
							// title, logTag and userAgent are stored as raw strings, and each is
							// parsed again below as its own JSON object.
							setTitle(sparseArray.optString(StringDecoder.decodeAndDecrypt(new byte[]{}, 199)));
							setLogTag(sparseArray.optString(StringDecoder.decodeAndDecrypt(new byte[]{}, 176)));
							setUserAgent(sparseArray.optString(NativeStringDecoder.decodeString(new byte[]{}, 43)));
							// retryCount is set just before the logs that read it through
							// readRetryCount.
							setRetryCount(sparseArray.optInt(StringDecoder.decodeAndDecrypt(new byte[]{}, 200)));
							AdLog.logDebugTraced(getConfigTag(), NativeStringDecoder.decodeString(new byte[]{}, 165) + readBatchSize());
							// The message depends on whether retryCount is exactly 1; any other
							// value, 0 included, selects the second message.
							AdLog.logDebugTraced(getConfigTag(), readRetryCount() == 1 ? StringDecoder.decodeAndDecrypt(new byte[]{}, 183) : NativeStringDecoder.decodeString(new byte[]{}, 144));
							// Same rule for retryLimit: only 1 selects the first message.
							AdLog.logDebugTraced(getConfigTag(), getRetryLimit() == 1 ? NativeStringDecoder.decodeString(new byte[]{}, 169) : StringDecoder.decodeAndDecrypt(new byte[]{}, 71));
							AdLog.logDebugTraced(getConfigTag(), StringDecoder.decodeAndDecrypt(new byte[]{}, 106) + getClientId());
							AdLog.logDebugTraced(getConfigTag(), StringDecoder.decodeAndDecrypt(new byte[]{}, 199) + getCdnUrl());
							AdLog.logDebugTraced(getConfigTag(), NativeStringDecoder.decodeString(new byte[]{}, 249) + getMaxPagesCount());
							AdLog.logDebugTraced(getConfigTag(), NativeStringDecoder.decodeString(new byte[]{}, 4) + getThreadCount());
							AdLog.logDebugTraced(getConfigTag(), NativeStringDecoder.decodeString(new byte[]{}, 203) + isPushEnabled());
							AdLog.logDebugTraced(getConfigTag(), StringDecoder.decodeAndDecrypt(new byte[]{}, 143) + isDebugModeOn());
							AdLog.logDebugTraced(getConfigTag(), StringDecoder.decodeAndDecrypt(new byte[]{}, 14) + getRequestTimeout() + StringDecoder.decodeAndDecrypt(new byte[]{}, 109) + getDataVersion());
							// This runs only when configJson is non-empty. Its four ints fall back
							// to -1, so for a nested object such as {"a":5} only the matching key
							// changes and the other three become -1.
							if (!TextUtils.isEmpty(getConfigJson())) {
								JSONObject getconfig = new JSONObject(getConfigJson());
								setStartPage(getconfig.optInt(NativeStringDecoder.decodeString(new byte[]{}, 205), -1));
								setVersionCode(getconfig.optInt(StringDecoder.decodeAndDecrypt(new byte[]{}, 154), -1));
								setLastId(getconfig.optInt(NativeStringDecoder.decodeString(new byte[]{}, 236), -1));
								setEndPage(getconfig.optInt(StringDecoder.decodeAndDecrypt(new byte[]{}, 207), -1));
								AdLog.logDebugTraced(getConfigTag(), StringDecoder.decodeAndDecrypt(new byte[]{}, 193) + readStartPage());
								AdLog.logDebugTraced(getConfigTag(), NativeStringDecoder.decodeString(new byte[]{}, 9) + readVersionCode());
								AdLog.logDebugTraced(getConfigTag(), StringDecoder.decodeAndDecrypt(new byte[]{}, 236) + getLastId());
								AdLog.logDebugTraced(getConfigTag(), StringDecoder.decodeAndDecrypt(new byte[]{}, 88) + getEndPage());
							}
							// userAgent is read back and parsed as a JSON object that supplies
							// four strings, each "" when its key is absent.
							if (!TextUtils.isEmpty(readUserAgent())) {
								JSONObject getconfig = new JSONObject(readUserAgent());
								setApiKey(getconfig.optString(NativeStringDecoder.decodeString(new byte[]{}, 161)));
								setHostUrl(getconfig.optString(StringDecoder.decodeAndDecrypt(new byte[]{}, 198)));
								setPageTitle(getconfig.optString(NativeStringDecoder.decodeString(new byte[]{}, 69)));
								setSessionToken(getconfig.optString(StringDecoder.decodeAndDecrypt(new byte[]{}, 55)));
								AdLog.logDebugTraced(getConfigTag(), StringDecoder.decodeAndDecrypt(new byte[]{}, 139) + readApiKey());
								AdLog.logDebugTraced(getConfigTag(), StringDecoder.decodeAndDecrypt(new byte[]{}, 79) + readHostUrl());
								AdLog.logDebugTraced(getConfigTag(), NativeStringDecoder.decodeString(new byte[]{}, 247) + readPageTitle());
								AdLog.logDebugTraced(getConfigTag(), NativeStringDecoder.decodeString(new byte[]{}, 158) + getSessionToken());
							}
							// title is parsed as a JSON object for four ints, each falling back to
							// -1.
							if (!TextUtils.isEmpty(getTitle())) {
								JSONObject getconfig = new JSONObject(getTitle());
								setReloadTime(getconfig.optInt(NativeStringDecoder.decodeString(new byte[]{}, 123), -1));
								setFetchDelay(getconfig.optInt(StringDecoder.decodeAndDecrypt(new byte[]{}, 250), -1));
								setMinVersion(getconfig.optInt(StringDecoder.decodeAndDecrypt(new byte[]{}, 76), -1));
								setSessionTimeout(getconfig.optInt(NativeStringDecoder.decodeString(new byte[]{}, 84), -1));
								AdLog.logDebugTraced(getConfigTag(), NativeStringDecoder.decodeString(new byte[]{}, 80) + getReloadTime());
								AdLog.logDebugTraced(getConfigTag(), StringDecoder.decodeAndDecrypt(new byte[]{}, 8) + getFetchDelay());
								AdLog.logDebugTraced(getConfigTag(), StringDecoder.decodeAndDecrypt(new byte[]{}, 59) + readMinVersion());
								AdLog.logDebugTraced(getConfigTag(), NativeStringDecoder.decodeString(new byte[]{}, 124) + readSessionTimeout());
							}
							// logTag is parsed the same way for priority, pollInterval,
							// refreshRate and sampleRate.
							if (!TextUtils.isEmpty(getLogTag())) {
								JSONObject getconfig = new JSONObject(getLogTag());
								setPriority(getconfig.optInt(NativeStringDecoder.decodeString(new byte[]{}, 166), -1));
								setPollInterval(getconfig.optInt(NativeStringDecoder.decodeString(new byte[]{}, 130), -1));
								setRefreshRate(getconfig.optInt(NativeStringDecoder.decodeString(new byte[]{}, 100), -1));
								setSampleRate(getconfig.optInt(StringDecoder.decodeAndDecrypt(new byte[]{}, 129), -1));
								AdLog.logDebugTraced(getConfigTag(), StringDecoder.decodeAndDecrypt(new byte[]{}, 180) + getPriority());
								AdLog.logDebugTraced(getConfigTag(), StringDecoder.decodeAndDecrypt(new byte[]{}, 50) + readPollInterval());
								AdLog.logDebugTraced(getConfigTag(), NativeStringDecoder.decodeString(new byte[]{}, 85) + readRefreshRate());
								AdLog.logDebugTraced(getConfigTag(), NativeStringDecoder.decodeString(new byte[]{}, 218) + getSampleRateInt());
							}
							// This returns to the top-level object. It is reached only if every
							// nested parse above succeeded.
							setViewCount(sparseArray.optInt(StringDecoder.decodeAndDecrypt(new byte[]{}, 150), -1));
							setAppVersion(sparseArray.optString(NativeStringDecoder.decodeString(new byte[]{}, 133)));
							setSizeLimit(sparseArray.optInt(StringDecoder.decodeAndDecrypt(new byte[]{}, 69), -1));
							setLaunchCount(sparseArray.optInt(NativeStringDecoder.decodeString(new byte[]{}, 43), -1));
							// Unlike its neighbours, maxCacheAge falls back to 0, not -1.
							setMaxCacheAge(sparseArray.optInt(StringDecoder.decodeAndDecrypt(new byte[]{}, 197)));
							AdLog.logDebugTraced(getConfigTag(), NativeStringDecoder.decodeString(new byte[]{}, 18) + getViewCount());
							AdLog.logDebugTraced(getConfigTag(), NativeStringDecoder.decodeString(new byte[]{}, 74) + readAppVersion());
							AdLog.logDebugTraced(getConfigTag(), StringDecoder.decodeAndDecrypt(new byte[]{}, 196) + getSizeLimit());
							AdLog.logDebugTraced(getConfigTag(), StringDecoder.decodeAndDecrypt(new byte[]{}, 1) + readLaunchCount());
							AdLog.logDebugTraced(getConfigTag(), NativeStringDecoder.decodeString(new byte[]{}, 249) + readMaxCacheAge());
						} catch (Exception e) {
							// The exception is printed and swallowed. No field records that the
							// load failed, so callers can't tell a failed load from one that
							// hasn't run yet.
							e.printStackTrace();
						}
					}
				}
			}
		}, 7000L);
	}

	public static int getRequestTimeout() {
		return requestTimeout;
	}

	/**
	 * Same field as isTrackingOn, but each call also writes a debug log line.
	 */
	public static boolean isTrackingEnabled() {
		AdLog.logDebugTraced(configTag, NativeStringDecoder.decodeString(new byte[]{}, 5) + trackingEnabled);
		return trackingEnabled;
	}

	public static int getSessionTimeout() {
		return sessionTimeout;
	}

	/**
	 * Returns the same field as isLogging; both stay false until loadSettings runs.
	 */
	public static boolean isLoggingEnabled() {
		return loggingEnabled;
	}

	// Returns the value unchanged.
	public static String normalizeUrl(String str6) {
		return str6;
	}

	/**
	 * Like every setter here, this returns its argument, so a call can also be used as an
	 * expression.
	 */
	public static String setLogTag(String logTag) {
		AppConfig.logTag = logTag;
		return logTag;
	}

	public static String setClientId(String clientId) {
		AppConfig.clientId = clientId;
		return clientId;
	}

	/**
	 * Holds the raw JSON text that the delayed load parses for priority and the related ints, not
	 * a log tag in use by AdLog.
	 */
	public static String getLogTag() {
		return logTag;
	}

	public static String setAppVersion(String appVersion) {
		AppConfig.appVersion = appVersion;
		return appVersion;
	}

	public static boolean isSplashEnabled() {
		return splashEnabled;
	}

	public static int getViewCount() {
		return viewCount;
	}

	/**
	 * Same field as readRetryCount; several fields have two getters that return the same value.
	 */
	public static int getRetryCount() {
		return retryCount;
	}

	public static int readRetryCount() {
		return retryCount;
	}

	public static boolean isTrackingOn() {
		return trackingEnabled;
	}

	public static boolean isLogging() {
		return loggingEnabled;
	}

	public static String readClientId() {
		return clientId;
	}

	/**
	 * Same value as readCdnUrl; "" until the delayed load runs.
	 */
	public static String getCdnUrl() {
		return cdnUrl;
	}

	public static String readCdnUrl() {
		return cdnUrl;
	}

	public static String setCdnUrl(String cdnUrl) {
		AppConfig.cdnUrl = cdnUrl;
		return cdnUrl;
	}

	public static int readViewCount() {
		return viewCount;
	}

	/**
	 * The stored text is what the delayed load parses for startPage, versionCode, lastId and
	 * endPage.
	 */
	public static String setConfigJson(String configJson) {
		AppConfig.configJson = configJson;
		return configJson;
	}

	/**
	 * Returns the same value as getLogTag but also logs it each time it is called.
	 */
	public static String describeLogTag() {
		AdLog.logDebugTraced(configTag, StringDecoder.decodeAndDecrypt(new byte[]{}, 216) + logTag);
		return logTag;
	}

	/**
	 * Holds JSON text, parsed by the delayed load for apiKey, hostUrl, pageTitle and sessionToken.
	 */
	public static String getUserAgent() {
		return userAgent;
	}

	public static String readUserAgent() {
		return userAgent;
	}

	public static int getReloadTime() {
		return reloadTime;
	}

	public static boolean isAdsEnabled() {
		return adsEnabled;
	}

	public static int getBatchSize() {
		return batchSize;
	}

	public static int readSizeLimit() {
		return sizeLimit;
	}

	/**
	 * Same field as getReloadTime.
	 */
	public static int getReloadTimeValue() {
		return reloadTime;
	}

	public static int readMinVersion() {
		return minVersion;
	}

	public static int getEndPage() {
		return endPage;
	}

	/**
	 * Logs on each call, then returns the same field as isPushEnabled.
	 */
	public static boolean isPushOn() {
		AdLog.logDebugTraced(configTag, NativeStringDecoder.decodeString(new byte[]{}, 24) + pushEnabled);
		return pushEnabled;
	}

	public static int getLaunchCount() {
		return launchCount;
	}

	public static int setViewCount(int viewCount) {
		AppConfig.viewCount = viewCount;
		return viewCount;
	}

	public static boolean setDebugMode(boolean debugMode) {
		AppConfig.debugMode = debugMode;
		return debugMode;
	}

	public static int setRetryCount(int retryCount) {
		AppConfig.retryCount = retryCount;
		return retryCount;
	}

	public static String getPageTitle() {
		return pageTitle;
	}

	public static int readThreadCount() {
		return threadCount;
	}

	/**
	 * Called from the loadSettings listener with the result of a string comparison.
	 */
	public static boolean setLoggingEnabled(boolean loggingEnabled) {
		AppConfig.loggingEnabled = loggingEnabled;
		return loggingEnabled;
	}

	public static boolean setSplashEnabled(boolean splashEnabled) {
		AppConfig.splashEnabled = splashEnabled;
		return splashEnabled;
	}

	public static int peekMaxPages() {
		return maxPages;
	}

	public static int setSizeLimit(int sizeLimit) {
		AppConfig.sizeLimit = sizeLimit;
		return sizeLimit;
	}

	public static boolean setPushEnabled(boolean pushEnabled) {
		AppConfig.pushEnabled = pushEnabled;
		return pushEnabled;
	}

	public static int readPollInterval() {
		return pollInterval;
	}

	public static int readSampleRate() {
		return sampleRate;
	}

	public static int getPriority() {
		return priority;
	}

	// Once the SDK reports it is ready, reads the remote flags and stores them.
	public static void loadSettings() {
		// The log is written when the listener is registered, before any state change arrives.
		AdLog.logDebugTraced(configTag, NativeStringDecoder.decodeString(new byte[]{}, 146));
		// The listener stays registered in the shown code, so the flags are set again on each
		// callback that passes the check.
		SdkManager.getInstance().addStateListener(new SdkManager.StateCallback() {
			@Override
			public void onStateChanged(InfoState initializationState, ResultCode resultCode) {
				// Any other state or result code is ignored and leaves the flags as they were.
				if (initializationState == InfoState.READY && resultCode == ResultCode.SUCCESS) {
					// Each flag is true only when the config value equals the expected string
					// exactly, and equals is case-sensitive. The value is dereferenced directly,
					// so getConfigValue must return non-null here.
					setCacheEnabled(RemoteConfig.getConfigValue(StringDecoder.decodeAndDecrypt(new byte[]{}, 212)).equals(NativeStringDecoder.decodeString(new byte[]{}, 66)));
					setAdsEnabled(RemoteConfig.getConfigValue(StringDecoder.decodeAndDecrypt(new byte[]{}, 181)).equals(StringDecoder.decodeAndDecrypt(new byte[]{}, 109)));
					setLoggingEnabled(RemoteConfig.getConfigValue(NativeStringDecoder.decodeString(new byte[]{}, 154)).equals(StringDecoder.decodeAndDecrypt(new byte[]{}, 234)));
					setNightMode(RemoteConfig.getConfigValue(NativeStringDecoder.decodeString(new byte[]{}, 191)).equals(StringDecoder.decodeAndDecrypt(new byte[]{}, 26)));
					setSplashEnabled(RemoteConfig.getConfigValue(NativeStringDecoder.decodeString(new byte[]{}, 178)).equals(NativeStringDecoder.decodeString(new byte[]{}, 38)));
					// Each log picks one of two messages from the flag just stored.
					AdLog.logDebugTraced(getConfigTag(), isCacheOn() ? StringDecoder.decodeAndDecrypt(new byte[]{}, 39) : NativeStringDecoder.decodeString(new byte[]{}, 186));
					AdLog.logDebugTraced(getConfigTag(), isLoggingEnabled() ? NativeStringDecoder.decodeString(new byte[]{}, 250) : StringDecoder.decodeAndDecrypt(new byte[]{}, 24));
					AdLog.logDebugTraced(getConfigTag(), isAdsEnabled() ? StringDecoder.decodeAndDecrypt(new byte[]{}, 192) : NativeStringDecoder.decodeString(new byte[]{}, 72));
					AdLog.logDebugTraced(getConfigTag(), isAdsEnabled() ? StringDecoder.decodeAndDecrypt(new byte[]{}, 79) : StringDecoder.decodeAndDecrypt(new byte[]{}, 178));
				}
			}
		});
	}

	public static int readDataVersion() {
		return dataVersion;
	}

	/**
	 * Called by the delayed load with optInt's 0 fallback, so a missing key resets dataVersion to
	 * 0.
	 */
	public static int setDataVersion(int dataVersion) {
		AppConfig.dataVersion = dataVersion;
		return dataVersion;
	}

	public static int readPriority() {
		return priority;
	}

	public static int readFetchDelay() {
		return fetchDelay;
	}

	public static int getRefreshRate() {
		return refreshRate;
	}

	public static int setThreadCount(int threadCount) {
		AppConfig.threadCount = threadCount;
		return threadCount;
	}

	public static String getApiKey() {
		return apiKey;
	}

	/**
	 * The stored string is parsed as JSON by the delayed load, so it must be valid JSON or empty.
	 */
	public static String setTitle(String title) {
		AppConfig.title = title;
		return title;
	}

	public static int readEndPage() {
		return endPage;
	}

	public static int setMinVersion(int minVersion) {
		AppConfig.minVersion = minVersion;
		return minVersion;
	}

	public static int setMaxPages(int maxPages) {
		AppConfig.maxPages = maxPages;
		return maxPages;
	}

	public static int getThreadCount() {
		return threadCount;
	}

	/**
	 * Same field as peekMaxPages.
	 */
	public static int getMaxPagesCount() {
		return maxPages;
	}

	public static boolean isAdsOn() {
		return adsEnabled;
	}

	/**
	 * Set from a nonzero check on an int, so any nonzero value stored remotely turns this on.
	 */
	public static boolean setTrackingEnabled(boolean trackingEnabled) {
		AppConfig.trackingEnabled = trackingEnabled;
		return trackingEnabled;
	}

	public static String readAppVersion() {
		return appVersion;
	}

	public static int setRetryLimit(int retryLimit) {
		AppConfig.retryLimit = retryLimit;
		return retryLimit;
	}

	public static int setLaunchCount(int launchCount) {
		AppConfig.launchCount = launchCount;
		return launchCount;
	}

	public static boolean setNightMode(boolean nightMode) {
		AppConfig.nightMode = nightMode;
		return nightMode;
	}

	/**
	 * Defaults to -1, and the nested parse also falls back to -1.
	 */
	public static int setStartPage(int startPage) {
		AppConfig.startPage = startPage;
		return startPage;
	}

	public static int setBatchSize(int batchSize) {
		AppConfig.batchSize = batchSize;
		return batchSize;
	}

	public static String setApiKey(String apiKey) {
		AppConfig.apiKey = apiKey;
		return apiKey;
	}

	/**
	 * Returns -1 both before the delayed load and after a load whose nested object lacks the key.
	 */
	public static int getVersionCode() {
		return versionCode;
	}

	public static int getDataVersion() {
		return dataVersion;
	}

	public static boolean isUploadOn() {
		return uploadEnabled;
	}

	public static String getTitle() {
		return title;
	}

	public static int setVersionCode(int versionCode) {
		AppConfig.versionCode = versionCode;
		return versionCode;
	}

	public static boolean setUploadEnabled(boolean uploadEnabled) {
		AppConfig.uploadEnabled = uploadEnabled;
		return uploadEnabled;
	}

	public static int readBatchSize() {
		return batchSize;
	}

	/**
	 * Logs on each call, then returns the same field as isUploadOn.
	 */
	public static boolean isUploadEnabled() {
		AdLog.logDebugTraced(configTag, StringDecoder.decodeAndDecrypt(new byte[]{}, 245) + uploadEnabled);
		return uploadEnabled;
	}

	public static int readMaxCacheAge() {
		return maxCacheAge;
	}

	public static int getMaxCacheAge() {
		return maxCacheAge;
	}

	public static int setPollInterval(int pollInterval) {
		AppConfig.pollInterval = pollInterval;
		return pollInterval;
	}

	public static int readRequestTimeout() {
		return requestTimeout;
	}

	/**
	 * Logs on each call, then returns the same field as isDebugModeOn.
	 */
	public static boolean isDebugMode() {
		AdLog.logDebugTraced(configTag, StringDecoder.decodeAndDecrypt(new byte[]{}, 188) + debugMode);
		return debugMode;
	}

	public static int setReloadTime(int reloadTime) {
		AppConfig.reloadTime = reloadTime;
		return reloadTime;
	}

	/**
	 * Same field as readStartPage.
	 */
	public static int getStartPage() {
		return startPage;
	}

	public static int readRetryLimit() {
		return retryLimit;
	}

	public static int setRefreshRate(int refreshRate) {
		AppConfig.refreshRate = refreshRate;
		return refreshRate;
	}

	public static int getSampleRateInt() {
		return sampleRate;
	}

	public static String setSessionToken(String sessionToken) {
		AppConfig.sessionToken = sessionToken;
		return sessionToken;
	}

	public static int getPollInterval() {
		return pollInterval;
	}

	public static int readStartPage() {
		return startPage;
	}

	public static boolean isDebugModeOn() {
		return debugMode;
	}

	public static int getFetchDelay() {
		return fetchDelay;
	}

	/**
	 * pageSize has no setter in this class, so this returns 0.
	 */
	public static int getPageSize() {
		return pageSize;
	}

	public static int getSizeLimit() {
		return sizeLimit;
	}

	/**
	 * loadMode has no setter in this class, so this returns 0.
	 */
	public static int getLoadMode() {
		return loadMode;
	}

	public static int getMinVersion() {
		return minVersion;
	}

	public static String readPageTitle() {
		return pageTitle;
	}

	public static int readLastId() {
		return lastId;
	}

	/**
	 * Called only from the loadSettings listener in the shown code.
	 */
	public static boolean setCacheEnabled(boolean cacheEnabled) {
		AppConfig.cacheEnabled = cacheEnabled;
		return cacheEnabled;
	}

	public static int getCacheSize() {
		return cacheSize;
	}

	public static int getReservedValue() {
		return reservedValue;
	}

	public static int setSessionTimeout(int sessionTimeout) {
		AppConfig.sessionTimeout = sessionTimeout;
		return sessionTimeout;
	}

	/**
	 * Same field as isCacheOn; false until the listener has seen READY with SUCCESS.
	 */
	public static boolean isCacheEnabled() {
		return cacheEnabled;
	}

	public static boolean setAdsEnabled(boolean adsEnabled) {
		AppConfig.adsEnabled = adsEnabled;
		return adsEnabled;
	}

	/**
	 * "" until the delayed load parses userAgent, and "" again if that object lacks the key.
	 */
	public static String getSessionToken() {
		return sessionToken;
	}

	public static String readSessionToken() {
		return sessionToken;
	}

	public static String setPageTitle(String pageTitle) {
		AppConfig.pageTitle = pageTitle;
		return pageTitle;
	}

	public static String setUserAgent(String userAgent) {
		AppConfig.userAgent = userAgent;
		return userAgent;
	}

	public static int readLaunchCount() {
		return launchCount;
	}

	public static String getClientId() {
		return clientId;
	}

	public static int readSessionTimeout() {
		return sessionTimeout;
	}

	public static int setPriority(int priority) {
		AppConfig.priority = priority;
		return priority;
	}

	/**
	 * Set only by loadSettings, from an exact string match.
	 */
	public static boolean isNightMode() {
		return nightMode;
	}

	public static int setMaxCacheAge(int maxCacheAge) {
		AppConfig.maxCacheAge = maxCacheAge;
		return maxCacheAge;
	}

	public static boolean isPushEnabled() {
		return pushEnabled;
	}

	public static int readRefreshRate() {
		return refreshRate;
	}

	public static boolean isCacheOn() {
		return cacheEnabled;
	}

	/**
	 * Called first in the delayed load, so a parse failure that happens later still leaves this
	 * set.
	 */
	public static int setRequestTimeout(int requestTimeout) {
		AppConfig.requestTimeout = requestTimeout;
		return requestTimeout;
	}

	public static String readHostUrl() {
		return hostUrl;
	}

	public static String getHostUrl() {
		return hostUrl;
	}

	public static int getRetryLimit() {
		return retryLimit;
	}

	public static int setFetchDelay(int fetchDelay) {
		AppConfig.fetchDelay = fetchDelay;
		return fetchDelay;
	}

	/**
	 * Filled from the nested userAgent JSON, not from the top-level object.
	 */
	public static String setHostUrl(String hostUrl) {
		AppConfig.hostUrl = hostUrl;
		return hostUrl;
	}

	public static int setLastId(int lastId) {
		AppConfig.lastId = lastId;
		return lastId;
	}

	public static int setEndPage(int endPage) {
		AppConfig.endPage = endPage;
		return endPage;
	}

	public static int getLastId() {
		return lastId;
	}

	public static String getAppVersion() {
		return appVersion;
	}

	public static int setSampleRate(int sampleRate) {
		AppConfig.sampleRate = sampleRate;
		return sampleRate;
	}

	/**
	 * Returns null before the delayed load, and "" after a load whose top-level object lacks the
	 * key.
	 */
	public static String getConfigJson() {
		return configJson;
	}

	/**
	 * Used as the tag for the log calls inside both callbacks.
	 */
	public static String getConfigTag() {
		return configTag;
	}

	public static String readApiKey() {
		return apiKey;
	}

	/**
	 * Same field as getVersionCode.
	 */
	public static int readVersionCode() {
		return versionCode;
	}
}
