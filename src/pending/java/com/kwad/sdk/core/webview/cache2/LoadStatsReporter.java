/*
 * Collects timing stats for each page in JSON objects keyed by a page key, and sends them through
 * CommercialLogger together with the results of hybrid package downloads. The recording methods
 * add timestamped entries to the page's object, which getOrCreateStats creates on demand in the
 * shared static pageStatsMap. reportWebViewLoad reads a start-time field from that object to
 * compute the load interval, sends the whole object, then removes the entry, so anything recorded
 * afterwards starts a fresh object. The hybrid methods instead measure elapsed time from the
 * info's download id.
 */
package com.kwad.sdk.core.webview.cache2;

import app.crypt.strings.text.decode.StringDecoder;

import android.text.TextUtils;

import com.kwad.sdk.commercial.CommercialLogger;
import com.kwad.sdk.commercial.model.HybridLoadMsg;
import com.kwad.sdk.commercial.model.WebViewLoadMsg;
import com.kwad.sdk.core.log.Logger;
import com.kwad.sdk.core.webview.cache.H5PreloadManager;
import com.kwad.sdk.download.model.ApkDownloadInfo;
import com.kwad.sdk.utils.JsonUtils;
import com.jni.strings.NativeStringDecoder;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public final class LoadStatsReporter {

  /**
   * Maps a page key to its stats object. getOrCreateStats adds entries; they are dropped after a
   * load result is reported or after handleWebViewEvent handles its matching event type.
   */
  public static final Map<String, JSONObject> pageStatsMap = new HashMap<>();
  /**
   * Stays true until the first recordPageStart call. That call records 1; every later call records
   * 2.
   */
  public static boolean firstLoad = true;

  public static void reportHybridLoad(
      ApkDownloadInfo info,
      int loadType) {
    // When called from PackageDownloader.download, the download id has just been set to the
    // current time, so this is elapsed milliseconds. For example, an id of 1000 read at 4500 gives
    // 3500.
    long interval = System.currentTimeMillis() - info.getDownloadId();
    CommercialLogger.report(
        StringDecoder.decode(new byte[]{}, 128),
        new HybridLoadMsg()
            .setSceneId(info.packageName)
            .setH5Version(info.version)
            .setLoadType(info.loadType)
            .setState(loadType)
            .setPackageUrl(info.packageUrl)
            .setInterval(String.valueOf(interval)));
  }

  public static void recordPageEvent(
      String pageKey, String stage) {
    JSONObject jsonObject = getOrCreateStats(pageKey);
    // Each stage gets its own key, a decoded prefix plus the stage, so recording the same stage
    // again overwrites its earlier timestamp.
    JsonUtils.putValue(jsonObject,
        NativeStringDecoder.decode(new byte[]{}, 86) + stage, System.currentTimeMillis());

  }

  private static void reportLoadSuccess(String url, String pageKey) {
    reportWebViewLoad(url, pageKey, 1, "");
  }

  public static void reportLoadFailure(String url, String msg) {
    reportWebViewLoad(url, "", 2, msg);
  }

  public static void recordResourceLoad(
      String pageKey, String stage, String url) {
    // If the URL contains the first decoded marker, only the text after the last occurrence of the
    // second decoded string is kept; otherwise the whole URL is used. If the marker is present but
    // the second string is not, lastIndexOf returns -1, the index becomes 0, and substring(0) also
    // keeps the whole URL.
    int suffixIndex = url.contains(NativeStringDecoder.decode(new byte[]{}, 151))
        ? url.lastIndexOf(NativeStringDecoder.decode(new byte[]{}, 20)) + 1 : -1;
    String extraUrl = suffixIndex != -1 ? url.substring(suffixIndex) : url;

    JSONObject jsonObject = getOrCreateStats(pageKey);
    JsonUtils.putValue(jsonObject,
        NativeStringDecoder.decode(new byte[]{}, 236) + stage
            + StringDecoder.decode(new byte[]{}, 82) + extraUrl, System.currentTimeMillis());
  }

  public static void recordResourceError(
      String pageKey, String stage, String url) {
    // Trims the URL the same way as recordResourceLoad, using its own pair of decoded strings.
    int suffixIndex = url.contains(StringDecoder.decode(new byte[]{}, 210))
        ? url.lastIndexOf(NativeStringDecoder.decode(new byte[]{}, 129)) + 1 : -1;
    String extraUrl = suffixIndex != -1 ? url.substring(suffixIndex) : url;

    JSONObject jsonObject = getOrCreateStats(pageKey);
    // The key joins a prefix, the stage, a separator and the trimmed URL, so each pairing of
    // resource and stage keeps one timestamp.
    JsonUtils.putValue(jsonObject,
        NativeStringDecoder.decode(new byte[]{}, 107) + stage
            + StringDecoder.decode(new byte[]{}, 0) + extraUrl, System.currentTimeMillis());
  }

  /**
   * Creates and stores an empty object the first time a key is seen, so no recording method needs
   * a null check. A null pageKey is a valid HashMap key and gets its own entry.
   */
  private static JSONObject getOrCreateStats(String pageKey) {
    JSONObject jsonObject = pageStatsMap.get(pageKey);
    if (null == jsonObject) {
      jsonObject = new JSONObject();
      pageStatsMap.put(pageKey, jsonObject);
    }
    return jsonObject;
  }

  private static void removeStats(String pageKey) {
    pageStatsMap.remove(pageKey);
  }

  public static void recordPageStart(
      String pageKey) {
    final JSONObject jsonObject = getOrCreateStats(pageKey);

    // An init time of zero or less leaves the interval at -1.
    long initMillis = H5PreloadManager.getInstance().getInitTimeMillis();

    long interval = -1;
    if (initMillis > 0) {
      interval = System.currentTimeMillis() - initMillis;
    }

    JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, 98),
        System.currentTimeMillis());
    JsonUtils.putValue(jsonObject, NativeStringDecoder.decode(new byte[]{}, 206),
        interval);
    // The flag is cleared right after this write, so only the first page start since the class was
    // loaded ever records 1.
    JsonUtils.putValue(jsonObject, NativeStringDecoder.decode(new byte[]{}, 75),
        firstLoad ? 1 : 2);

    firstLoad = false;
  }

  public static void reportHybridFailure(
      ApkDownloadInfo apkDownloadInfo, int loadType, int failType, String msg) {
    long interval = System.currentTimeMillis() - apkDownloadInfo.getDownloadId();
    CommercialLogger.report(
        StringDecoder.decode(new byte[]{}, 240),
        new HybridLoadMsg()
            .setSceneId(apkDownloadInfo.packageName)
            .setH5Version(apkDownloadInfo.version)
            .setLoadType(apkDownloadInfo.loadType)
            .setState(0)
            .setPackageUrl(apkDownloadInfo.packageUrl)
            .setFailState(failType)
            .setInterval(String.valueOf(interval))
            .setFailReason(msg));
  }

  public static void reportHybridResult(
      String url, String baseUrl, int load_state, String msg, long interval) {
    String code = StringDecoder.decode(new byte[]{}, 34);
    // Only state 2 selects the second code; every other state, including 1, keeps the first.
    if (load_state == 2) {
      code = NativeStringDecoder.decode(new byte[]{}, 242);
    }
    String finalCode = code;

    long finalInterval = interval;
    // A negative interval or one above 60000 ms is sent as -1; exactly 60000 is kept.
    if (interval > 60000 || interval < 0) {
      finalInterval = -1;
    }

    CommercialLogger.reportHybrid(
        finalCode,
        new HybridLoadMsg()
            .setSceneId(baseUrl)
            .setUrl(url)
            .setState(load_state)
            .setInterval(String.valueOf(finalInterval))
            .setFailReason(msg));
  }

  public static void handleWebViewEvent(
      String url, String pageKey, String type, String mseesage) {
    // Every event type is timestamped under its own key before the type is checked.
    JSONObject stats = getOrCreateStats(pageKey);
    JsonUtils.putValue(stats,
        StringDecoder.decode(new byte[]{}, 42) + type,
        System.currentTimeMillis());
    // Only one event type with a non-empty message is parsed. For that type the message must be
    // JSON holding a code, a resource URL and an optional nested JSON snapshot.
    if (type.equals(StringDecoder.decode(new byte[]{}, 204))
        && !TextUtils.isEmpty(mseesage)) {
      try {
        JSONObject jsonObject = new JSONObject(mseesage);
        int code = jsonObject.optInt(NativeStringDecoder.decode(new byte[]{}, 141));
        String resourcesUrl = jsonObject.optString(StringDecoder.decode(new byte[]{}, 35), "");
        String snapshot = jsonObject.optString(StringDecoder.decode(new byte[]{}, 214), "");
        if (!TextUtils.isEmpty(snapshot)) {
          // Each snapshot key is copied into the page stats and overwrites any value already
          // stored under the same key.
          JSONObject extra = new JSONObject(snapshot);
          Iterator<String> iterator = extra.keys();
          while (iterator.hasNext()) {
            String key = iterator.next();
            stats.put(key, extra.opt(key));
          }
        }

        if (!TextUtils.isEmpty(url)) {
          // Code 1 reports success with this page's stats. Any other code reports failure with the
          // resource URL as the reason, and that includes a missing code, which optInt reads as 0.
          // The failure path looks up stats under the empty key, not under pageKey.
          if (code == 1) {
            reportLoadSuccess(url, pageKey);
          } else {
            reportLoadFailure(url, resourcesUrl);
          }
        }
      } catch (Exception e) {
        Logger.printStackTrace(e);
      } finally {
        // Runs even when parsing throws, so the page's stats are always dropped once this event
        // type arrives. After a success report they are already gone, and this removal does
        // nothing.
        removeStats(pageKey);
      }
    }
  }

  private static void reportWebViewLoad(String url, String pageKey,
                                        int state, String result) {
    JSONObject stats = pageStatsMap.get(pageKey);
    // -3: no stats for the page, -2: no start time, -1: interval out of range
    long interval = -3;
    if (stats != null) {
      // Example: a start time of 5000 read at 7000 gives 2000. Read at 200000, it gives 195000,
      // which is over 100000, so -1 is sent.
      long startTime = stats.optLong(NativeStringDecoder.decode(new byte[]{}, 246));
      if (startTime > 0) {
        interval = System.currentTimeMillis() - startTime;
        if (interval > 100000 || interval < 0) {
          interval = -1;
        }
      } else {
        interval = -2;
      }
    }
    String code = StringDecoder.decode(new byte[]{}, 187);
    if (state == 2) {
      code = NativeStringDecoder.decode(new byte[]{}, 177);
    }
    String finalCode = code;

    // The whole stats object is sent as text in the cost-time field; a page without stats sends an
    // empty string.
    String finalStats = "";
    if (stats != null) {
      finalStats = stats.toString();
    }
    CommercialLogger.report(
        finalCode,
        new WebViewLoadMsg()
            .setUrl(url)
            .setState(state)
            .setCostTime(finalStats)
            .setInterval(String.valueOf(interval))
            .setFailReason(result));

    // Removing the entry after every report means the next load under the same key starts from an
    // empty object.
    removeStats(pageKey);
  }

  public static final class LoadInfo {
    public String msg;
  }

}
