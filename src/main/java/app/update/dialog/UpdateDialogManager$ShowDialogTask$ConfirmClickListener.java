/*
 * Handles a click on the dialog's confirm control. It reports an analytics event carrying the
 * listener's type value, with an event name and parameter key that depend on whether the update is
 * forced. It then cancels any pending download keyed by the APK URL and dismisses the dialog. The
 * update info and manager come from the enclosing task.
 */
package app.update.dialog;

import app.cache.work.DownloadScheduler;
import app.crypt.strings.StringDecoder;

import android.app.Dialog;
import android.view.View;

import com.jni.strings.NativeStringDecoder;
import com.torvinix.analytics.EventReporter;

import java.util.HashMap;
import java.util.Map;

public class UpdateDialogManager$ShowDialogTask$ConfirmClickListener implements View.OnClickListener {
  public final UpdateDialogManager$ShowDialogTask showDialogTask;
  public final int type;
  public final Dialog singleDialog;

  public UpdateDialogManager$ShowDialogTask$ConfirmClickListener(UpdateDialogManager$ShowDialogTask showDialogTask, int i, Dialog dialog) {
    this.showDialogTask = showDialogTask;
    type = i;
    singleDialog = dialog;
  }

  @Override
  public void onClick(View view) {
    Map<String, Object> map;
    String str;
    // Forced and optional updates are reported under different decoded event names and keys; only
    // the names differ, and both carry the same type value.
    if (showDialogTask.updateInfo.isForceUpdate()) {
      map = new HashMap<String, Object>();
      map.put(NativeStringDecoder.decodeString(new byte[] {}, 147), Integer.valueOf(type));
      str = StringDecoder.decodeAndDecrypt(new byte[] {}, 152);
    } else {
      map = new HashMap<String, Object>();
      map.put(NativeStringDecoder.decodeString(new byte[] {}, 149), Integer.valueOf(type));
      str = NativeStringDecoder.decodeString(new byte[] {}, 153);
    }
    EventReporter.onEventMap(str, map);
    // The manager's scheduler may be null, in which case nothing is cancelled; the APK URL serves
    // as the cancellation key, so it must equal the key the download was scheduled under.
    DownloadScheduler downloadscheduler = showDialogTask.manager.downloadManager;
    if (downloadscheduler != null) {
      downloadscheduler.cancelByKey(showDialogTask.updateInfo.getApkUrl());
    }
    singleDialog.dismiss();
  }
}
