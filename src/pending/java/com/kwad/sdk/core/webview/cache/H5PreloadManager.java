/*
 * Manages offline H5 packages: it reads package descriptors from the SDK config, downloads and
 * verifies them in the background, and answers WebView requests from their unpacked files. init
 * runs once and schedules a task that loads the persisted package list, starts preloading, and
 * registers a listener that preloads again when the network becomes Wi-Fi or mobile. Verified
 * packages live in mCachedPackages, which is persisted as a JSON array by saveCache and loadCache;
 * both rebuild mReadyUrls, which findOfflineResponse walks for requests without a package query
 * parameter. shouldInterceptRequest returns null until init has run, so WebView falls back to the
 * network.
 */
package com.kwad.sdk.core.webview.cache;

import app.crypt.strings.StringDecoder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.webkit.WebResourceResponse;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.log.core.Log2;
import com.jni.strings.NativeStringDecoder;
import com.kwad.sdk.core.ModelCreator;
import com.kwad.sdk.core.NetworkMonitor;
import com.kwad.sdk.core.config.ConfigHelper;
import com.kwad.sdk.core.config.ConfigItems;
import com.kwad.sdk.core.log.Logger;
import com.kwad.sdk.core.response.model.SdkConfigData;
import com.kwad.sdk.core.webview.download.PackageDownloader;
import com.kwad.sdk.core.webview.download.PackageVerifier;
import com.kwad.sdk.core.webview.cache2.LoadStatsReporter;
import com.kwad.sdk.core.webview.cache2.WebViewFileUtils;
import com.kwad.sdk.crash.utils.IoUtils;
import com.kwad.sdk.crash.utils.IoUtils2;
import com.kwad.sdk.download.model.ApkDownloadInfo;
import com.kwad.sdk.download.model.PreloadConfigGroup;
import com.kwad.sdk.service.ServiceProvider;
import com.kwad.sdk.service.api.ExceptionGatherer;
import com.kwad.sdk.utils.FileUtils;
import com.kwad.sdk.utils.JsonUtils;
import com.kwad.sdk.utils.NetUtils;
import com.kwad.sdk.utils.StringUtils2;
import com.kwad.sdk.utils.Task;
import com.kwad.sdk.utils.TaskExecutor;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Process-wide singleton obtained through getInstance; every request and preload path goes through
 * the one instance.
 */
public class H5PreloadManager {
    /**
     * Created lazily with double-checked locking; volatile ensures other threads see a fully
     * constructed instance.
     */
    @SuppressLint("StaticFieldLeak")
    private static volatile H5PreloadManager sInstance;
    /**
     * Set synchronously inside init before any background work, so later init calls return at once
     * even if the preload switch is off.
     */
    private volatile boolean mHasInit = false;
    private Context mContext;
    /**
     * Stays 0 until the init task has passed the switch check.
     */
    private long initTimeMillis;
    /**
     * Downloaded and verified packages; the list object is also the lock for cache reads and
     * rewrites. Copy-on-write iterators work on a snapshot, so entries can be removed while
     * iterating.
     */
    private final List<ApkDownloadInfo> mCachedPackages = new CopyOnWriteArrayList();
    /**
     * Package names (scene ids) tried in order by findOfflineResponse.
     */
    private final List<String> mReadyUrls = new CopyOnWriteArrayList();
    /**
     * Package names with a download in flight; downloadPackage skips these.
     */
    private final List<String> mLoadingUrls = new CopyOnWriteArrayList();
    private final NetworkMonitor.NetworkListener mNetworkListener = new NetworkMonitor.NetworkListener() {
        @Override
        public final void onNetworkStateChange(NetworkMonitor.NetworkState networkState) {
            // Other network states are ignored.
            if (networkState == NetworkMonitor.NetworkState.NETWORK_WIFI || networkState == NetworkMonitor.NetworkState.NETWORK_MOBILE) {
                H5PreloadManager.this.preloadPackages();
            }
        }
    };

    private H5PreloadManager() {
    }

    /**
     * Reconciles the cache with the config list. A cached package still in the config whose
     * unpacked directory exists is removed from list, so it is not downloaded again; one no longer
     * in the config has its zip deleted and leaves the cache. Example: config [A, B], cache [A,
     * C], A's directory present: list becomes [B], C is deleted, cache is [A]. Matching uses
     * ApkDownloadInfo.equals.
     */
    private void syncPackages(List<ApkDownloadInfo> list) {
        synchronized (this.mCachedPackages) {
            // Reloads from disk first so decisions use the persisted state.
            loadCache(this.mContext);
            for (ApkDownloadInfo apkDownloadInfo : this.mCachedPackages) {
                if (list.contains(apkDownloadInfo)) {
                    if (FileUtils.isPathExists(WebViewFileUtils.getDirPath(this.mContext, apkDownloadInfo.fileMd5))) {
                        list.remove(apkDownloadInfo);
                    }
                } else {
                    FileUtils.deleteFile(new File(apkDownloadInfo.fileName));
                    this.mCachedPackages.remove(apkDownloadInfo);
                }
            }
            // Persists the trimmed cache and rebuilds the ready list.
            saveCache(this.mContext);
        }
    }

    public static H5PreloadManager getInstance() {
        if (sInstance == null) {
            synchronized (H5PreloadManager.class) {
                if (sInstance == null) {
                    sInstance = new H5PreloadManager();
                }
            }
        }
        return sInstance;
    }

    @Nullable
    private List<ApkDownloadInfo> loadPackageConfigs() {
        List<PreloadConfigGroup> list;
        SdkConfigData configData = ConfigHelper.getConfigData();
        if (configData != null && (list = configData.h5PreloadConfigs) != null) {
            ArrayList arrayList = new ArrayList();
            for (PreloadConfigGroup preloadConfigGroup : list) {
                if (preloadConfigGroup != null) {
                    List<ApkDownloadInfo> list2 = preloadConfigGroup.packageInfos;
                    if (list2 != null) {
                        for (ApkDownloadInfo apkDownloadInfo : list2) {
                            fillPackageInfo(apkDownloadInfo, preloadConfigGroup);
                            if (apkDownloadInfo.isValid()) {
                                arrayList.add(apkDownloadInfo);
                            }
                        }
                    }
                }
            }
            return arrayList;
        }
        return null;
    }

    /**
     * Serves a request whose URL named a package: str is that package name, str2 the request URL.
     * Adds the name to the ready list so later requests without the parameter can be matched
     * against it, then times the lookup and reports result 1 on a hit or 2 with the miss reason,
     * with the elapsed milliseconds. Any throwable is reported as 2 with its stack trace and
     * yields null.
     */
    private WebResourceResponse loadResponse(String str, String str2) {
        long currentTimeMillis = System.currentTimeMillis();
        try {
            LoadStatsReporter.LoadInfo loadInfo = new LoadStatsReporter.LoadInfo();
            this.mReadyUrls.add(str);
            WebResourceResponse loadResponse = loadResponse(str, str2, loadInfo, false);
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (loadResponse != null) {
                Logger.d(NativeStringDecoder.decode(new byte[]{}, 211), StringDecoder.decode(new byte[]{}, 68) + currentTimeMillis2 + StringDecoder.decode(new byte[]{}, 31) + str2);
                LoadStatsReporter.reportHybridResult(str2, str, 1, "", currentTimeMillis2);
            } else {
                Logger.d(StringDecoder.decode(new byte[]{}, 0), NativeStringDecoder.decode(new byte[]{}, 154) + loadInfo.msg + NativeStringDecoder.decode(new byte[]{}, 188) + str2);
                LoadStatsReporter.reportHybridResult(str2, str, 2, loadInfo.msg, currentTimeMillis2);
            }
            return loadResponse;
        } catch (Throwable th) {
            Logger.printStackTraceOnly(th);
            LoadStatsReporter.reportHybridResult(str2, str, 2, StringDecoder.decode(new byte[]{}, 233) + Log2.getStackTraceString(th), System.currentTimeMillis() - currentTimeMillis);
            return null;
        }
    }

    /**
     * Overwrites the cache file with the whole list as JSON. A write failure is only logged; the
     * ready list is still rebuilt from memory.
     */
    private void saveCache(Context context) {
        synchronized (this.mCachedPackages) {
            FileOutputStream fileOutputStream = null;
            try {
                File createCacheFile = WebViewFileUtils.createCacheFile(context);
                String json = JsonUtils.toJson(this.mCachedPackages).toString();
                fileOutputStream = new FileOutputStream(createCacheFile);
                fileOutputStream.write(json.getBytes());
            } catch (Exception unused) {
                Logger.e(NativeStringDecoder.decode(new byte[]{}, 180), StringDecoder.decode(new byte[]{}, 216));
            } finally {
                IoUtils.closeQuietly(fileOutputStream);
            }
            // Rebuilding drops names that loadResponse added for packages not marked installable.
            this.mReadyUrls.clear();
            for (ApkDownloadInfo apkDownloadInfo : this.mCachedPackages) {
                if (apkDownloadInfo.installable) {
                    this.mReadyUrls.add(apkDownloadInfo.packageName);
                }
            }
        }
    }

    /**
     * Replaces the in-memory cache only when the file was read; if the file is missing or
     * unreadable, list stays null and the current entries are kept. Afterwards entries whose
     * unpacked directory for fileMd5 is absent are dropped, and the ready list is rebuilt from
     * installable entries.
     */
    private void loadCache(Context context) {
        synchronized (this.mCachedPackages) {
            List<ApkDownloadInfo> list = null;
            FileInputStream fileInputStream = null;
            try {
                File createCacheFile = WebViewFileUtils.createCacheFile(context);
                if (FileUtils.isFileExists(createCacheFile)) {
                    fileInputStream = new FileInputStream(createCacheFile);
                    list = parsePackages(IoUtils2.readString(new InputStreamReader(fileInputStream)), new ModelCreator<ApkDownloadInfo>() {
                        @Override
                        public final ApkDownloadInfo createInstance() {
                            return new ApkDownloadInfo();
                        }
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                IoUtils.closeQuietly(fileInputStream);
            }
            if (list != null) {
                this.mCachedPackages.clear();
                this.mCachedPackages.addAll(list);
            }
            this.mReadyUrls.clear();
            for (ApkDownloadInfo apkDownloadInfo : this.mCachedPackages) {
                // The file location comes from the argument, but the directory check uses
                // mContext.
                if (!FileUtils.isPathExists(WebViewFileUtils.getDirPath(this.mContext, apkDownloadInfo.fileMd5))) {
                    this.mCachedPackages.remove(apkDownloadInfo);
                }
                if (apkDownloadInfo.installable) {
                    this.mReadyUrls.add(apkDownloadInfo.packageName);
                }
            }
        }
    }

    /**
     * Re-reads and flattens the config on each call and returns the first entry whose packageName
     * equals str, or null.
     */
    private ApkDownloadInfo findConfigByUrl(String str) {
        List<ApkDownloadInfo> loadPackageConfigs = loadPackageConfigs();
        if (loadPackageConfigs != null && !loadPackageConfigs.isEmpty()) {
            for (ApkDownloadInfo apkDownloadInfo : loadPackageConfigs) {
                if (StringUtils2.isEquals(str, apkDownloadInfo.packageName)) {
                    return apkDownloadInfo;
                }
            }
            return null;
        }
        return null;
    }

    /**
     * Returns null for an empty name or an empty cache, otherwise the first cached package with
     * that name.
     */
    private ApkDownloadInfo findCachedPackage(String str) {
        synchronized (this.mCachedPackages) {
            if (!TextUtils.isEmpty(str) && this.mCachedPackages.size() > 0) {
                for (ApkDownloadInfo apkDownloadInfo : this.mCachedPackages) {
                    if (TextUtils.equals(str, apkDownloadInfo.packageName)) {
                        return apkDownloadInfo;
                    }
                }
                return null;
            }
            return null;
        }
    }

    /**
     * Does nothing unless preloading is enabled; the work runs on the task executor. After
     * syncPackages the list holds only packages that still need a download. Only packageType 1 is
     * considered: loadType 1 downloads on any network, loadType 2 only on Wi-Fi, any other value
     * never here. Example: a loadType 2 package on mobile waits until the listener fires for
     * Wi-Fi.
     */
    public final void preloadPackages() {
        if (!ConfigHelper.isPreloadEnabled()) {
            return;
        }
        TaskExecutor.execute(new Task() {
            @Override
            public final void doTask() {
                try {
                    List<ApkDownloadInfo> list = H5PreloadManager.this.loadPackageConfigs();
                    if (list != null && !list.isEmpty()) {
                        H5PreloadManager.this.syncPackages(list);
                        for (ApkDownloadInfo apkDownloadInfo : list) {
                            if (apkDownloadInfo.packageType == 1) {
                                int i = apkDownloadInfo.loadType;
                                if (i == 1 || (i == 2 && NetUtils.isWifiConnected(H5PreloadManager.this.mContext))) {
                                    H5PreloadManager.this.downloadPackage(apkDownloadInfo);
                                }
                            }
                        }
                    }
                } catch (Throwable th) {
                    // Failures are handed to the exception gatherer instead of escaping the
                    // executor task.
                    ServiceProvider.get(ExceptionGatherer.class).gatherException(th);
                }
            }
        });
    }

    @Nullable
    public final WebResourceResponse shouldInterceptRequest(String str, String str2) {
        if (this.mHasInit) {
            String queryParam = WebViewFileUtils.getQueryParam(str);
            if (!TextUtils.isEmpty(queryParam)) {
                LoadStatsReporter.recordResourceLoad(str2, queryParam, str);
                WebResourceResponse loadResponse = loadResponse(queryParam, str);
                LoadStatsReporter.recordResourceError(str2, queryParam, str);
                return loadResponse;
            }
            return findOfflineResponse(str);
        }
        return null;
    }

    /**
     * synchronized plus mHasInit make initialisation happen once. A null context returns without
     * setting the flag, so a later call can still initialise. If the h5PreloadSwitch config is not
     * positive, the task exits early: no cache load, no preload, no listener, yet mHasInit stays
     * true.
     */
    public final synchronized void init(final Context context) {
        if (this.mHasInit || context == null) {
            return;
        }
        this.mContext = ServiceProvider.getContext();
        this.mHasInit = true;
        TaskExecutor.execute(new Task() {
            @Override
            public final void doTask() {
                try {
                    if (!ConfigHelper.isIntConfigPositive(ConfigItems.h5PreloadSwitch)) {
                        return;
                    }
                    H5PreloadManager.this.initTimeMillis = System.currentTimeMillis();
                    // Loads the persisted cache before preloading; the network listener is
                    // registered last, so network changes before this point trigger nothing.
                    H5PreloadManager.this.loadCache(context);
                    H5PreloadManager.this.preloadPackages();
                    NetworkMonitor.getInstance().registerListener(H5PreloadManager.this.mContext, H5PreloadManager.this.mNetworkListener);
                } catch (Throwable th) {
                    ServiceProvider.get(ExceptionGatherer.class).gatherException(th);
                }
            }
        });
    }

    public final long getInitTimeMillis() {
        return this.initTimeMillis;
    }

    /**
     * Moves the download onto the executor so the request-serving path that calls it returns
     * immediately.
     */
    private void downloadPackageAsync(@NonNull final ApkDownloadInfo apkDownloadInfo) {
        TaskExecutor.execute(new Task() {
            @Override
            public final void doTask() {
                ApkDownloadInfo apkDownloadInfo2 = apkDownloadInfo;
                if (apkDownloadInfo2 != null) {
                    H5PreloadManager.this.downloadPackage(apkDownloadInfo2);
                }
            }
        });
    }

    /**
     * Skips packages already downloading or without a URL. The in-flight mark is added in
     * onPrepare and cleared on success or error, so a failed package can be retried later.
     */
    private void downloadPackage(@NonNull ApkDownloadInfo apkDownloadInfo) {
        if (this.mLoadingUrls.contains(apkDownloadInfo.packageName) || TextUtils.isEmpty(apkDownloadInfo.packageUrl)) {
            return;
        }
        PackageDownloader.download(apkDownloadInfo, new PackageDownloader.DownloadListener() {
            @Override
            public final void onPrepare(ApkDownloadInfo apkDownloadInfo2) {
                H5PreloadManager.this.mLoadingUrls.add(apkDownloadInfo2.packageName);
                Logger.d(NativeStringDecoder.decode(new byte[]{}, 105), StringDecoder.decode(new byte[]{}, 61) + apkDownloadInfo2.toString());
            }

            @Override
            public final void onSuccess(ApkDownloadInfo apkDownloadInfo2) {
                Logger.d(StringDecoder.decode(new byte[]{}, 191), StringDecoder.decode(new byte[]{}, 183) + apkDownloadInfo2.toString());
                // Only verified packages enter the cache; saveCache then persists it and rebuilds
                // the ready list, and the load is reported with code 4. An unverified package
                // still has its in-flight mark cleared below.
                if (PackageVerifier.verify(H5PreloadManager.this.mContext, apkDownloadInfo2)) {
                    Logger.d(NativeStringDecoder.decode(new byte[]{}, 36), StringDecoder.decode(new byte[]{}, 202) + apkDownloadInfo2.toString());
                    H5PreloadManager.this.mCachedPackages.add(apkDownloadInfo2);
                    H5PreloadManager h5PreloadManager = H5PreloadManager.this;
                    h5PreloadManager.saveCache(h5PreloadManager.mContext);
                    LoadStatsReporter.reportHybridLoad(apkDownloadInfo2, 4);
                }
                H5PreloadManager.this.mLoadingUrls.remove(apkDownloadInfo2.packageName);
            }

            @Override
            public final void onError(ApkDownloadInfo apkDownloadInfo2) {
                Logger.d(StringDecoder.decode(new byte[]{}, 206), NativeStringDecoder.decode(new byte[]{}, 122) + apkDownloadInfo2.toString());
                H5PreloadManager.this.mLoadingUrls.remove(apkDownloadInfo2.packageName);
            }
        });
    }

    /**
     * On a cache hit the response comes from OfflineResourceLoader. On a miss, a package known to
     * the config is scheduled for download and its loadType goes into the miss message; null is
     * returned either way, so the first request for a new package goes to the network.
     */
    private WebResourceResponse loadResponse(@NonNull String str, String str2, LoadStatsReporter.LoadInfo loadInfo, boolean z) {
        ApkDownloadInfo findCachedPackage = findCachedPackage(str);
        if (findCachedPackage == null) {
            ApkDownloadInfo findConfigByUrl = findConfigByUrl(str);
            if (findConfigByUrl == null) {
                loadInfo.msg = NativeStringDecoder.decode(new byte[]{}, 178);
            } else {
                loadInfo.msg = NativeStringDecoder.decode(new byte[]{}, 83) + findConfigByUrl.loadType;
                downloadPackageAsync(findConfigByUrl);
            }
            return null;
        }
        return OfflineResourceLoader.loadResponse(this.mContext, str2, findCachedPackage, loadInfo, z);
    }

    /**
     * packageName is always set from the group's sceneId. fileMd5 and fileName are set only when
     * the package URL yields a non-empty file name; that name keys both the unpacked directory and
     * the zip path, and otherwise the fields are left as they were.
     */
    private void fillPackageInfo(ApkDownloadInfo apkDownloadInfo, PreloadConfigGroup preloadConfigGroup) {
        String fileNameFromUrl;
        apkDownloadInfo.packageName = preloadConfigGroup.sceneId;
        if (TextUtils.isEmpty(apkDownloadInfo.packageUrl) || (fileNameFromUrl = WebViewFileUtils.getFileNameFromUrl(apkDownloadInfo.packageUrl)) == null || TextUtils.isEmpty(fileNameFromUrl)) {
            return;
        }
        apkDownloadInfo.fileMd5 = fileNameFromUrl;
        apkDownloadInfo.fileName = WebViewFileUtils.getZipPath(this.mContext, fileNameFromUrl);
    }

    /**
     * Holds the cache lock while walking the ready list, so a concurrent saveCache or loadCache
     * cannot rebuild it mid-search. The first non-null response wins; one LoadInfo is shared by
     * all attempts and errors give null.
     */
    private WebResourceResponse findOfflineResponse(String str) {
        try {
            LoadStatsReporter.LoadInfo loadInfo = new LoadStatsReporter.LoadInfo();
            synchronized (this.mCachedPackages) {
                for (String str2 : this.mReadyUrls) {
                    WebResourceResponse loadResponse = loadResponse(str2, str, loadInfo, true);
                    if (loadResponse != null) {
                        return loadResponse;
                    }
                }
                return null;
            }
        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        }
    }

    @Deprecated
    private static List<ApkDownloadInfo> parsePackages(String str, @NonNull ModelCreator<ApkDownloadInfo> modelCreator) {
        ArrayList arrayList = new ArrayList();
        if (TextUtils.isEmpty(str)) {
            return arrayList;
        }
        try {
            JSONArray jSONArray = new JSONArray(str);
            for (int i = 0; i < jSONArray.length(); i++) {
                JSONObject jSONObject = jSONArray.getJSONObject(i);
                ApkDownloadInfo packageInfo = modelCreator.createInstance();
                packageInfo.parseJson(jSONObject);
                arrayList.add(packageInfo);
            }
            return arrayList;
        } catch (Throwable unused) {
            return arrayList;
        }
    }
}
