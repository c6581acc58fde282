/*
 * Serves WebView resource requests from an unpacked offline package on disk. loadResponse asks
 * loadEntries for the cache entry matching the requested URL. It then checks that the entry has a
 * file path, that its MIME type passes UrlWhitelist and that the file opens, writing a reason into
 * the LoadInfo msg at each failure and returning null. On the first miss, loadEntries reads a JSON
 * manifest and fills two static concurrent maps shared by all callers, one of entries and one of
 * host name by package name. buildResponse wraps the opened stream with the entry's MIME type,
 * status and headers.
 */
package com.kwad.sdk.core.webview.cache;

import app.log.core.Log2;
import app.crypt.strings.StringDecoder;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebResourceResponse;

import androidx.annotation.Nullable;

import com.jni.strings.NativeStringDecoder;
import com.kwad.sdk.core.log.Logger;
import com.kwad.sdk.core.webview.cache.model.CacheEntry;
import com.kwad.sdk.core.webview.cache2.LoadStatsReporter.LoadInfo;
import com.kwad.sdk.core.webview.cache2.UrlWhitelist;
import com.kwad.sdk.core.webview.cache2.WebViewFileUtils;
import com.kwad.sdk.crash.utils.IoUtils;
import com.kwad.sdk.crash.utils.IoUtils2;
import com.kwad.sdk.download.model.ApkDownloadInfo;
import com.kwad.sdk.utils.FileUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public final class OfflineResourceLoader {
  /**
   * Keyed by the decimal string of the key's hashCode, so two keys with equal hashes share a slot
   * and the later put replaces the earlier one; nothing in this class removes entries.
   */
  private static final Map<String, CacheEntry> entries = new ConcurrentHashMap<>();
  /**
   * Maps a package name to the host taken from its manifest; once set, later requests for that
   * package try the cached entry before reading the manifest.
   */
  private static final Map<String, String> hostNames = new ConcurrentHashMap<>();

  private static String buildCacheKey(String paramString1, String paramString2) {
    return paramString1 + Uri.parse(paramString2).getPath();
  }

  private static CacheEntry getEntry(String paramString) {
    return entries.get(String.valueOf(paramString.hashCode()));
  }

  private static String getHostName(String paramString) {
    return hostNames.get(paramString);
  }

  /**
   * Returns null instead of throwing: any exception from loadEntries is caught, and its stack
   * trace is stored in msg. When paramBoolean is true, logError writes nothing.
   */
  @Nullable
  public static WebResourceResponse loadResponse(Context paramContext, String paramString, ApkDownloadInfo paramApkDownloadInfo, LoadInfo paramLoadInfo, boolean paramBoolean) {
    CacheEntry cacheEntry;
    try {
      cacheEntry = loadEntries(paramContext, paramApkDownloadInfo, paramString, paramLoadInfo);
    } catch (Exception exception) {
      Logger.printStackTraceOnly(exception);
      StringBuilder stringBuilder = new StringBuilder(StringDecoder.decodeAndDecrypt(new byte[] {}, 182));
      stringBuilder.append(Log2.getStackTraceString(exception));
      paramLoadInfo.msg = stringBuilder.toString();
      cacheEntry = null;
    }
    // Null here means loadEntries either threw, set msg itself, or found no matching entry; in the
    // last case msg can still be empty, so a default is filled in after logging.
    if (cacheEntry == null) {
      logError(paramBoolean, paramLoadInfo.msg);
      if (TextUtils.isEmpty(paramLoadInfo.msg))
        paramLoadInfo.msg = NativeStringDecoder.decodeString(new byte[] {}, 85);
      return null;
    }
    if (TextUtils.isEmpty(cacheEntry.filePath)) {
      String str = NativeStringDecoder.decodeString(new byte[] {}, 128);
      StringBuilder stringBuilder = new StringBuilder(str);
      stringBuilder.append(paramString);
      stringBuilder.append(NativeStringDecoder.decodeString(new byte[] {}, 229));
      logError(paramBoolean, stringBuilder.toString());
      paramLoadInfo.msg = StringDecoder.decodeAndDecrypt(new byte[] {}, 109);
      return null;
    }
    // The entry is refused even though its file may exist; its type came from the manifest or was
    // guessed from the file name during loadEntries.
    if (!UrlWhitelist.isWhitelisted(cacheEntry.mimeType)) {
      StringBuilder stringBuilder = new StringBuilder(NativeStringDecoder.decodeString(new byte[] {}, 156));
      stringBuilder.append(cacheEntry.mimeType);
      stringBuilder.append(NativeStringDecoder.decodeString(new byte[] {}, 69));
      logError(paramBoolean, stringBuilder.toString());
      String str = StringDecoder.decodeAndDecrypt(new byte[] {}, 104);
      StringBuilder stringBuilder1 = new StringBuilder(str);
      stringBuilder1.append(cacheEntry.mimeType);
      stringBuilder1.append(StringDecoder.decodeAndDecrypt(new byte[] {}, 163));
      paramLoadInfo.msg = stringBuilder1.toString();
      return null;
    }
    // A null stream means the file could not be opened; otherwise the stream is handed to the
    // response for the WebView to read, so it is not closed here.
    BufferedInputStream bufferedInputStream = FileUtils.openBufferedStream(cacheEntry.filePath);
    if (bufferedInputStream == null) {
      StringBuilder stringBuilder1 = new StringBuilder(StringDecoder.decodeAndDecrypt(new byte[] {}, 238));
      stringBuilder1.append(paramString);
      stringBuilder1.append(NativeStringDecoder.decodeString(new byte[] {}, 231));
      logError(paramBoolean, stringBuilder1.toString());
      StringBuilder stringBuilder2 = new StringBuilder(StringDecoder.decodeAndDecrypt(new byte[] {}, 209));
      stringBuilder2.append(cacheEntry.filePath);
      paramLoadInfo.msg = stringBuilder2.toString();
      return null;
    }
    return buildResponse(bufferedInputStream, cacheEntry);
  }

  private static void logError(boolean paramBoolean, String paramString) {
    if (paramBoolean)
      return;
    Logger.d(StringDecoder.decodeAndDecrypt(new byte[] {}, 208), paramString);
  }

  /**
   * Canonical paths resolve ".." and symlinks, so a manifest key such as "../x" that leads out of
   * baseDir fails the check. The separator suffix keeps "/data/pkg2/f" from matching base
   * "/data/pkg". An IOException from canonicalization ends loadEntries and is caught in
   * loadResponse.
   */
  private static boolean isInsideDir(String baseDir, String path) throws IOException {
    String base = new File(baseDir).getCanonicalPath();
    String target = new File(path).getCanonicalPath();
    String prefix = base.endsWith(File.separator) ? base : base + File.separator;
    return target.startsWith(prefix);
  }

  private static void putEntry(String paramString, CacheEntry paramCacheEntry) {
    entries.put(String.valueOf(paramString.hashCode()), paramCacheEntry);
  }

  /**
   * An empty host or package name is ignored, so an existing mapping is never replaced with an
   * empty value.
   */
  private static void putHostName(String paramString1, String paramString2) {
    if (TextUtils.isEmpty(paramString2) || TextUtils.isEmpty(paramString1))
      return;
    hostNames.put(paramString1, paramString2);
  }

  private static WebResourceResponse buildResponse(InputStream paramInputStream, CacheEntry paramCacheEntry) {
    WebResourceResponse webResourceResponse;
    String str = paramCacheEntry.mimeType;
    // API 21 and above use the constructor that takes a status code, reason phrase and response
    // headers; older versions get only the MIME type, an encoding and the stream.
    if (Build.VERSION.SDK_INT >= 21) {
      Map<String, String> hashMap = new HashMap<>();
      hashMap.put(NativeStringDecoder.decodeString(new byte[] {}, 189), paramCacheEntry.headerInfo.firstHeader);
      hashMap.put(NativeStringDecoder.decodeString(new byte[] {}, 212), NativeStringDecoder.decodeString(new byte[] {}, 111));
      hashMap.put(NativeStringDecoder.decodeString(new byte[] {}, 201), paramCacheEntry.headerInfo.secondHeader);
      hashMap.put(StringDecoder.decodeAndDecrypt(new byte[] {}, 98), str);
      hashMap.put(NativeStringDecoder.decodeString(new byte[] {}, 40), paramCacheEntry.headerInfo.thirdHeader);
      hashMap.put(NativeStringDecoder.decodeString(new byte[] {}, 204), NativeStringDecoder.decodeString(new byte[] {}, 24));
      webResourceResponse = new WebResourceResponse(paramCacheEntry.mimeType, "", paramCacheEntry.status, NativeStringDecoder.decodeString(new byte[] {}, 75), hashMap, paramInputStream);
    } else {
      webResourceResponse = new WebResourceResponse(str, NativeStringDecoder.decodeString(new byte[] {}, 148), paramInputStream);
    }
    return webResourceResponse;
  }

  // Reads the package manifest once, caches every listed entry by host and path, then looks up the requested one.
  private static CacheEntry loadEntries(Context paramContext, ApkDownloadInfo paramApkDownloadInfo, String paramString, LoadInfo paramLoadInfo) throws IOException, JSONException {
    FileInputStream fileInputStream = null;
    InputStreamReader inputStreamReader = null;
    try {
      // Fast path: when the package's host is known and the entry is cached, no file is read.
      String hostName = getHostName(paramApkDownloadInfo.packageName);
      CacheEntry cacheEntry = null;
      if (!TextUtils.isEmpty(hostName))
        cacheEntry = getEntry(buildCacheKey(hostName, paramString));
      if (cacheEntry != null)
        return cacheEntry;
      // The directory comes from the package file's MD5, so packages with different contents use
      // separate locations.
      String manifestPath = WebViewFileUtils.getDirPath(paramContext, paramApkDownloadInfo.fileMd5);
      if (manifestPath == null) {
        paramLoadInfo.msg = StringDecoder.decodeAndDecrypt(new byte[] {}, 34);
        return null;
      }
      File file = new File(manifestPath);
      if (!file.exists()) {
        StringBuilder stringBuilder = new StringBuilder(NativeStringDecoder.decodeString(new byte[] {}, 23));
        stringBuilder.append(manifestPath);
        paramLoadInfo.msg = stringBuilder.toString();
        return null;
      }
      fileInputStream = new FileInputStream(file);
      inputStreamReader = new InputStreamReader(fileInputStream);
      String json = IoUtils2.readToString(inputStreamReader);
      if (TextUtils.isEmpty(json)) {
        paramLoadInfo.msg = StringDecoder.decodeAndDecrypt(new byte[] {}, 28);
        return null;
      }
      // Each top-level key names a file under the package temp directory and maps to an object
      // read by CacheEntry.parseJson; getJSONObject throws JSONException when a value is not an
      // object, which loadResponse reports.
      JSONObject jsonObject = new JSONObject(json);
      Iterator<String> iterator = jsonObject.keys();
      while (iterator.hasNext()) {
        String key = iterator.next();
        JSONObject entryJson = jsonObject.getJSONObject(key);
        CacheEntry entry = new CacheEntry();
        entry.parseJson(entryJson);
        StringBuilder stringBuilder = new StringBuilder(StringDecoder.decodeAndDecrypt(new byte[] {}, 95));
        stringBuilder.append(key);
        // The host is taken from a URL built by prefixing the key. Because hostName is reassigned
        // on every iteration, the value stored after the loop is the host of the last key read,
        // including a key that is skipped below.
        hostName = entry.host = Uri.parse(stringBuilder.toString()).getHost();
        String baseDir = WebViewFileUtils.getTempFilePath(paramContext, paramApkDownloadInfo.fileMd5);
        entry.filePath = baseDir
            + StringDecoder.decodeAndDecrypt(new byte[] {}, 213) + key;
        // An entry whose path leaves the base directory is neither cached nor served.
        if (!isInsideDir(String.valueOf(baseDir), entry.filePath))
          continue;
        // Without a manifest type, the type is guessed from the file name's extension and may
        // still be null.
        if (TextUtils.isEmpty(entry.mimeType))
          entry.mimeType = URLConnection.getFileNameMap().getContentTypeFor(entry.filePath);
        putEntry(key, entry);
      }
      putHostName(paramApkDownloadInfo.packageName, hostName);
      // The lookup uses the same host-plus-path key form as the fast path at the start of this
      // method.
      return getEntry(buildCacheKey(hostName, paramString));
    } finally {
      IoUtils.closeQuietly(fileInputStream);
      IoUtils.closeQuietly(inputStreamReader);
    }
  }
}
