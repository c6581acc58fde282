/*
 * Prepares an ad template's video before it is shown and records on the template how that was
 * done. cacheTemplate picks a strategy from the configured preload size: a full disk download, a
 * partial preload through a video cache proxy, or nothing. It then sets download size, type and
 * status on the template and reports the start and any failure. Its boolean result is what the
 * interstitial loader uses to decide whether a video template is kept.
 */
package com.kwad.components.ad.interstitial.cache;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.jni.strings.NativeStringDecoder;
import com.kwad.components.ad.interstitial.report.CacheReporter;
import com.kwad.components.ad.interstitial.report.realtime.InterstitialRealTimeReporter;
import com.kwad.sdk.core.config.ConfigHelper;
import com.kwad.sdk.core.diskcache.manager.DiskCacheManager;
import com.kwad.sdk.core.network.http.HttpProxyDispatcher;
import com.kwad.sdk.core.response.helper.AdInfoHelper;
import com.kwad.sdk.core.response.helper.AdInfoHelper2;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.core.videocache.VideoCacheProxy;
import com.kwad.sdk.core.videocache.factory.VideoCacheFactory;
import com.kwad.sdk.service.ServiceProvider;
import com.kwad.sdk.utils.FileUtils;

import java.io.File;

public final class TemplateCache {
    /**
     * With no video URL it reports a cache error and returns false before the start report,
     * leaving the download fields unset.
     */
    public static boolean cacheTemplate(@NonNull AdTemplate adTemplate) {
        boolean success;
        String videoUrl = AdInfoHelper.getVideoUrl(AdInfoHelper2.getAdInfo(adTemplate));
        if (TextUtils.isEmpty(videoUrl)) {
            CacheReporter.getInstance().reportCacheError(adTemplate, NativeStringDecoder.decodeString(new byte[]{}, 93));
            return false;
        }
        CacheReporter.getInstance().reportCacheStart(adTemplate);
        // negative: download the whole video to disk, positive: preload that many KB, zero: no preload
        int preloadSizeKb = ConfigHelper.getVideoPreloadSizeKb();
        String errorMsg = "";
        long downloadSize = 0;
        // In the full-download branch, an existing valid disk file counts as success and nothing
        // is downloaded.
        if (preloadSizeKb < 0) {
            File cacheFile = DiskCacheManager.getInstance().getCacheFile(videoUrl);
            if (FileUtils.isValidFile(cacheFile)) {
                success = true;
            } else {
                HttpProxyDispatcher.ResultHolder resultHolder = new HttpProxyDispatcher.ResultHolder();
                boolean downloadToCache = DiskCacheManager.getInstance().downloadToCache(videoUrl, resultHolder);
                errorMsg = resultHolder.msg;
                success = downloadToCache;
            }
            // The size is the cache file's length, read after any download, when a file handle was
            // returned; otherwise it is 0. The branches record type 2 for full download, 3 for
            // preload and 1 for no preload.
            adTemplate.setDownloadSize(cacheFile != null ? cacheFile.length() : downloadSize);
            adTemplate.setDownloadType(2);
        } else if (preloadSizeKb > 0) {
            HttpProxyDispatcher.ResultHolder resultHolder2 = new HttpProxyDispatcher.ResultHolder();
            VideoCacheProxy videoCacheProxy;
            // Cache type 1 or 2 selects createWithType with a last argument of 0 or 1. Any other
            // value uses the default proxy.
            if (ConfigHelper.getVideoCacheType() == 1) {
                videoCacheProxy = VideoCacheFactory.createWithType(ServiceProvider.getContext(), 1, 0);
            } else if (ConfigHelper.getVideoCacheType() == 2) {
                videoCacheProxy = VideoCacheFactory.createWithType(ServiceProvider.getContext(), 1, 1);
            } else {
                videoCacheProxy = VideoCacheFactory.createDefault(ServiceProvider.getContext());
            }
            if (!videoCacheProxy.isCached(videoUrl)) {
                // The preload size is converted from KB to bytes; for example, 800 KB asks for
                // 819200 bytes. A video the proxy already has counts as success without fetching.
                success = videoCacheProxy.cacheVideo(videoUrl, preloadSizeKb * 1024, resultHolder2, null);
            } else {
                success = true;
            }
            errorMsg = resultHolder2.msg;
            // The recorded size is the requested byte count, not the amount actually fetched, and
            // it is recorded even when the video was already cached. For example, 500 KB gives
            // 512000.
            downloadSize = preloadSizeKb * 1024L;
            adTemplate.setDownloadSize(downloadSize);
            adTemplate.setDownloadType(3);
        } else {
            // A preload size of zero always succeeds, with size 0 and type 1.
            adTemplate.setDownloadSize(0L);
            adTemplate.setDownloadType(1);
            success = true;
        }
        // On failure the status becomes 2, and the result holder's message goes to both the cache
        // reporter and the real-time reporter. On success the status becomes 1.
        if (!success) {
            adTemplate.setDownloadStatus(2);
            CacheReporter.getInstance().reportCacheError(adTemplate, errorMsg);
            InterstitialRealTimeReporter.getInstance();
            InterstitialRealTimeReporter.reportMaterialError(errorMsg, adTemplate);
        } else {
            adTemplate.setDownloadStatus(1);
        }
        return success;
    }
}
