package app.update.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.asset.crypto.FileOpener;
import app.cache.work.DownloadScheduler;

import java.io.File;

/** Shows a new version's update dialog and downloads its APK in the app, or opens the one already downloaded. */
public class UpdateDialogManager {
    public DownloadScheduler downloadManager;

    public void show(Activity activity, UpdateInfo updateInfo) {
        activity.runOnUiThread(new UpdateDialogManager$ShowDialogTask(this, activity, updateInfo, updateInfo.isForceUpdate()));
    }

    public static void startDownload(UpdateDialogManager manager, Activity activity, UpdateInfo updateInfo, boolean force) {
        if (manager.downloadManager == null) {
            manager.downloadManager = DownloadScheduler.getInstance(activity);
        }
        manager.downloadManager.submit(new DownloadScheduler.TaskInfo(updateInfo.getApkUrl()));
    }

    // The install button: the notes give way to the download's progress.
    public void updateDownloadState(Activity activity, String path, UpdateInfo updateInfo, TextView titleView, TextView subtitleView, ProgressBar progressView, int downloadState) {
        subtitleView.setVisibility(View.GONE);
        updateDownloadButton(activity, path, updateInfo, titleView, progressView, downloadState);
    }

    // Opens the APK downloaded before, else starts its download and shows the progress bar.
    public void updateDownloadButton(Activity activity, String path, UpdateInfo updateInfo, TextView titleView, ProgressBar progressView, int downloadState) {
        File file = new File(path);
        if (!path.isEmpty() && file.exists()) {
            FileOpener.openFile(activity, file);
            return;
        }
        progressView.setProgress(0);
        progressView.setVisibility(View.VISIBLE);
        titleView.setEnabled(false);
        startDownload(this, activity, updateInfo, updateInfo.isForceUpdate());
    }
}
