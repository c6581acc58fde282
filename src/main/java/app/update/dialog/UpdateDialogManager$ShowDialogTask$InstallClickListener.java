/*
 * Reacts to the install button by picking a delivery route from the update type. Type 0 goes
 * straight to the manager's download-state update. Type 1 first tries DeviceInfo.shareViaApps with
 * the app's package name, and type 2 first tries opening the APK URL. For types 1 and 2, a false
 * result from the helper falls through to the download path; any other type does nothing. The
 * stored value read from NamespacedPrefs, keyed by the APK URL, is passed to the manager.
 */
package app.update.dialog;

import app.asset.crypto.AdLog;
import app.asset.crypto.NamespacedPrefs;
import app.crypt.strings.StringDecoder;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jni.strings.NativeStringDecoder;
import com.welbetra.DeviceInfo;

public class UpdateDialogManager$ShowDialogTask$InstallClickListener implements View.OnClickListener {
  public final UpdateDialogManager$ShowDialogTask showDialogTask;
  public final TextView titleView;
  public final TextView subtitleView;
  public final ProgressBar progressView;
  public final int downloadState;

  public UpdateDialogManager$ShowDialogTask$InstallClickListener(UpdateDialogManager$ShowDialogTask showDialogTask, TextView textview, TextView textview1, ProgressBar progressbar, int i) {
    this.showDialogTask = showDialogTask;
    titleView = textview;
    subtitleView = textview1;
    progressView = progressbar;
    downloadState = i;
  }

  @Override
  public void onClick(View view) {
    // Defaults to an empty string when nothing is stored for this URL, so the manager always
    // receives a non-null value.
    String s = NamespacedPrefs.getString(com.crypt.strings.base.decoder.StringDecoder.decodeAndDecrypt(new byte[]{}, 0x8C), showDialogTask.updateInfo.getApkUrl(), "");
    if (showDialogTask.updateInfo.getUpdateType() != 0) {
      if (showDialogTask.updateInfo.getUpdateType() == 1) {
        AdLog.logDebug(NativeStringDecoder.decodeString(new byte[] {}, 1), NativeStringDecoder.decodeString(new byte[] {}, 101));
        String s1 = showDialogTask.activity.getPackageName();
        DeviceInfo.init(showDialogTask.activity);
        if (DeviceInfo.shareViaApps(s1)) {
          return;
        }
      } else
      if (showDialogTask.updateInfo.getUpdateType() == 2) {
        AdLog.logDebug(NativeStringDecoder.decodeString(new byte[] {}, 205), NativeStringDecoder.decodeString(new byte[] {}, 125));
        if (DeviceInfo.openUrl(showDialogTask.updateInfo.getApkUrl())) {
          return;
        }
      } else {
        return;
      }
    }
    showDialogTask.manager.updateDownloadState(showDialogTask.activity, s, showDialogTask.updateInfo, titleView, subtitleView, progressView, downloadState);
  }
}
