/*
 * Downloads a hybrid package file through FileDownloadManager, tells the caller's
 * DownloadListener2 the outcome, and reports the start and any failure through LoadStatsReporter.
 * download calls onPrepare, sets the info's download id to the current time, and reports a start
 * event. It then starts a forced re-download to the info's fileName, whose callbacks later call
 * onSuccess or onError.
 */
package com.kwad.sdk.core.webview.download;

import app.crypt.strings.text.decode.StringDecoder;

import androidx.annotation.NonNull;

import com.kwad.framework.filedownloader.DownloadTask;
import com.kwad.framework.filedownloader.FileDownloadManager;
import com.kwad.framework.filedownloader.SimpleDownloadListener;
import com.kwad.sdk.context.AppContextHelper;
import com.kwad.sdk.core.log.Logger;
import com.kwad.sdk.core.webview.cache2.LoadStatsReporter;
import com.kwad.sdk.download.model.ApkDownloadInfo;
import com.jni.strings.NativeStringDecoder;

/**
 * 负责下载包，并上报下载结果
 */
public final class PackageDownloader {

  public static void download(final ApkDownloadInfo apkDownloadInfo,
                              @NonNull final DownloadListener2 listener) {
    Logger.d(NativeStringDecoder.decode(new byte[]{}, 165),
        NativeStringDecoder.decode(new byte[]{}, 23) + apkDownloadInfo.packageUrl);
    listener.onPrepare(apkDownloadInfo);
    // Set before reportHybridLoad, which measures elapsed time from this value, so the start
    // report's interval is close to zero.
    apkDownloadInfo.setDownloadId(System.currentTimeMillis());
    LoadStatsReporter.reportHybridLoad(apkDownloadInfo, 1);
    // setup runs on every download, and getImpl follows it before the task is built.
    FileDownloadManager.setup(AppContextHelper.getApplication2());
    FileDownloadManager.getImpl();

    FileDownloadManager.create(apkDownloadInfo.packageUrl)
        .setTag(apkDownloadInfo)
        .setPath(apkDownloadInfo.fileName)
        .setForceReDownload(true)
        .setListener(new SimpleDownloadListener() {
          @Override
          public final void completed(DownloadTask task) {
            super.completed(task);
            // Only status -3 counts as success. Any other status calls onError and reports a
            // failure whose reason ends with the status number.
            if (task.getStatus() == -3) {
              listener.onSuccess(apkDownloadInfo);
            } else {
              listener.onError(apkDownloadInfo);
              LoadStatsReporter
                  .reportHybridFailure(apkDownloadInfo, 0, 1,
                      StringDecoder.decode(new byte[]{}, 98) + task.getStatus());
            }
          }

          @Override
          public final void error(DownloadTask task, Throwable throwable) {
            super.error(task, throwable);
            LoadStatsReporter
                .reportHybridFailure(apkDownloadInfo, 0, 1, throwable.getMessage());
            // The tag was set to apkDownloadInfo when the task was built. In this path the failure
            // is reported before the listener is told, the reverse of the order in completed.
            listener.onError((ApkDownloadInfo)task.getTag());
          }
        }).start();
  }

  public interface DownloadListener2 {
    public void onPrepare(ApkDownloadInfo info);

    public void onSuccess(ApkDownloadInfo info);

    public void onError(ApkDownloadInfo info);
  }

}
