/*
 * Builds paths for downloaded packages inside a folder under the app's files directory, reads a
 * query parameter or a file-name prefix from a URL, and extracts zip archives. Every path getter
 * goes through getCacheDir, which takes its base from getBaseDir and creates the folder if it is
 * missing, so calling any getter can create directories. unzip reads entries one after another
 * from a single ZipInputStream and writes each file in full before moving to the next entry.
 */
package com.kwad.sdk.core.webview.cache2;

import app.crypt.strings.text.decode.StringDecoder;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.kwad.sdk.core.log.Logger;
import com.kwad.sdk.crash.utils.IoUtils;
import com.jni.strings.NativeStringDecoder;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public final class WebViewFileUtils {

  public static String getFilePath(Context context, String packageId) {
    String dir = getCacheDir(context);
    if (TextUtils.isEmpty(dir)) {
      return null;
    }
    // getFilePath and getTempFilePath build the same string: the folder plus the package id.
    return dir + File.separator + packageId;
  }

  public static String getZipPath(Context context, String packageId) {
    String dir = getCacheDir(context);
    if (TextUtils.isEmpty(dir)) {
      return null;
    }
    // The same path as getFilePath, with a decoded suffix added after the package id.
    return dir + File.separator + packageId + NativeStringDecoder.decode(new byte[]{}, 195);
  }

  public static String getTempFilePath(Context context, String packageId) {
    String dir = getCacheDir(context);
    if (TextUtils.isEmpty(dir)) {
      return null;
    }
    return dir + File.separator + packageId;
  }

  public static String getDirPath(Context context, String packageId) {
    String dir = getCacheDir(context);
    if (TextUtils.isEmpty(dir)) {
      return null;
    }
    // Adds a fixed, decoded subfolder name below the package's own folder.
    return dir + File.separator + packageId + File.separator
        + StringDecoder.decode(new byte[]{}, 235);
  }

  private static File getBaseDir(Context context) {
    File baseDir = context.getFilesDir();
    // When getFilesDir returns null, the base is built from the app's package name placed between
    // two decoded strings.
    if (baseDir == null) {
      String packageName = context.getPackageName();
      baseDir = new File(NativeStringDecoder.decode(new byte[]{}, 182)
          + packageName + NativeStringDecoder.decode(new byte[]{}, 252));
    }
    return baseDir;
  }


  /**
   * 模块的根路径
   *
   * @param context 上下文
   */
  private static String getCacheDir(Context context) {
    String path = getBaseDir(context) + File.separator
        + NativeStringDecoder.decode(new byte[]{}, 254);

    File cacheDir = new File(path);
    // mkdirs also creates any missing parent folders. The path is returned whether or not creation
    // succeeded.
    if (!cacheDir.exists()) {
      cacheDir.mkdirs();
    }
    return path;
  }

  public static File createCacheFile(Context context) throws IOException {
    String cacheDir = getCacheDir(context);
    if (TextUtils.isEmpty(cacheDir)) {
      return null;
    }
    // getCacheDir has already tried to create the folder; ensureDir tries again before the file is
    // made inside it.
    ensureDir(cacheDir);
    File cacheFile = new File(cacheDir, NativeStringDecoder.decode(new byte[]{}, 184));
    // An existing file is returned as it is, with its contents kept.
    if (!cacheFile.exists()) {
      cacheFile.createNewFile();
    }
    return cacheFile;
  }

  public static String getQueryParam(String url) {
    String param = "";
    try {
      // Returns null when the parameter is absent, because that is what getQueryParameter gives.
      // Any Throwable is logged and the empty string is returned.
      param = Uri.parse(url).getQueryParameter(NativeStringDecoder.decode(new byte[]{}, 237));
    } catch (Throwable e) {
      Logger.e(StringDecoder.decode(new byte[]{}, 142),
          StringDecoder.decode(new byte[]{}, 252) + url);
    }
    return param;
  }

  public static String getFileNameFromUrl(String url) {
    String remoteFileNamePrefix = "";
    try {
      List<String> pathSegmentList = Uri.parse(url).getPathSegments();
      String packageName = null;
      if (pathSegmentList != null && pathSegmentList.size() > 0) {
        // Takes the last path segment. If it contains the first decoded string, the text before
        // the first occurrence of the second one is kept. If the second string is absent, indexOf
        // returns -1, substring throws, and the error is logged, leaving an empty result.
        packageName = pathSegmentList.get(pathSegmentList.size() - 1);
      }
      if (!TextUtils.isEmpty(packageName)
          && packageName.contains(StringDecoder.decode(new byte[]{}, 187))) {
        remoteFileNamePrefix = packageName.substring(0,
            packageName.indexOf(StringDecoder.decode(new byte[]{}, 51)));
      }
    } catch (Throwable throwable) {
      Logger.e(NativeStringDecoder.decode(new byte[]{}, 140),
          StringDecoder.decode(new byte[]{}, 185) + url);
    }
    return remoteFileNamePrefix;
  }


  private static boolean ensureDir(String dirPath) {
    File file = new File(dirPath);
    // Returns true if the folder already exists, otherwise the result of mkdirs.
    return !file.exists() ? file.mkdirs() : true;
  }

  public static void unzip(Context context, String zipFilePath,
                           String descDir) throws IOException {
    ZipInputStream inZip = new ZipInputStream(new FileInputStream(zipFilePath));
    ZipEntry zipEntry;
    String szName;
    while ((zipEntry = inZip.getNextEntry()) != null) {
      szName = zipEntry.getName();

      // stop on entries that resolve outside the destination directory
      String destPath = new File(descDir).getCanonicalPath();
      String entryPath = new File(descDir + File.separator + szName).getCanonicalPath();
      if (!entryPath.equals(destPath)
          && !entryPath.startsWith(destPath.endsWith(File.separator)
              ? destPath : destPath + File.separator)) {
        break;
      }
      if (zipEntry.isDirectory()) {
        // strip the trailing separator from the folder name
        if (!szName.contains(StringDecoder.decode(new byte[]{}, 200))) {
          szName = szName.substring(0, szName.length() - 1);
          File folder = new File(descDir + File.separator + szName);
          folder.mkdirs();
        }
      } else {
        File file = new File(descDir + File.separator + szName);
        if (!file.exists()) {
          // Parent folders are made here because a file entry can come before its folder entry, or
          // without one.
          file.getParentFile().mkdirs();
          file.createNewFile();
        }
        // write the contents of the file
        FileOutputStream out = new FileOutputStream(file);
        int len;
        byte[] buffer = new byte[1024];
        while ((len = inZip.read(buffer)) != -1) {
          out.write(buffer, 0, len);
          out.flush();
        }
        IoUtils.closeQuietly(out);
      }
    }
    IoUtils.closeQuietly(inZip);
  }

}
