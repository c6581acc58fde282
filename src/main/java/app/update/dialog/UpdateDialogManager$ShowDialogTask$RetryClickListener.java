/*
 * Makes the same route choice as the install listener, but dismisses its own dialog first and ends
 * in the manager's updateDownloadButton, which takes no subtitle view. Type 0 downloads directly.
 * Type 1 tries shareViaApps and type 2 tries openUrl, each falling back to the download path when
 * the helper returns false. Other types stop after the dismissal.
 */
package app.update.dialog;

import app.asset.crypto.AdLog;
import app.asset.crypto.NamespacedPrefs;
import app.crypt.strings.StringDecoder;

import android.app.Dialog;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jni.strings.NativeStringDecoder;
import com.welbetra.DeviceInfo;

public class UpdateDialogManager$ShowDialogTask$RetryClickListener implements View.OnClickListener {
  public final UpdateDialogManager$ShowDialogTask showDialogTask;
  public final Dialog singleDialog;
  public final TextView titleView;
  public final ProgressBar progressView;
  public final int downloadState;

  public UpdateDialogManager$ShowDialogTask$RetryClickListener(UpdateDialogManager$ShowDialogTask showDialogTask, Dialog dialog, TextView textview, ProgressBar progressbar, int i) {
    this.showDialogTask = showDialogTask;
    singleDialog = dialog;
    titleView = textview;
    progressView = progressbar;
    downloadState = i;
  }

  @Override
  public void onClick(View view) {
    // The dialog closes before any branch runs, so it is gone even when an unknown update type
    // returns without further action.
    singleDialog.dismiss();
    String s = NamespacedPrefs.getString(com.crypt.strings.base.decoder.StringDecoder.decodeAndDecrypt(new byte[]{}, 0x8C), showDialogTask.updateInfo.getApkUrl(), "");
    if (showDialogTask.updateInfo.getUpdateType() != 0) {
      if (showDialogTask.updateInfo.getUpdateType() == 1) {
        AdLog.logDebug(StringDecoder.decodeAndDecrypt(new byte[] {}, 155), StringDecoder.decodeAndDecrypt(new byte[] {}, 75));
        // DeviceInfo.init receives the activity before shareViaApps is called, in the same order
        // as the install listener.
        DeviceInfo.init(showDialogTask.activity);
        if (DeviceInfo.shareViaApps(showDialogTask.activity.getPackageName())) {
          return;
        }
      } else
      if (showDialogTask.updateInfo.getUpdateType() == 2) {
        AdLog.logDebug(NativeStringDecoder.decodeString(new byte[] {}, 43), NativeStringDecoder.decodeString(new byte[] {}, 143));
        if (DeviceInfo.openUrl(showDialogTask.updateInfo.getApkUrl())) {
          return;
        }
      } else {
        return;
      }
    }
    showDialogTask.manager.updateDownloadButton(showDialogTask.activity, s, showDialogTask.updateInfo, titleView, progressView, downloadState);
  }
}
