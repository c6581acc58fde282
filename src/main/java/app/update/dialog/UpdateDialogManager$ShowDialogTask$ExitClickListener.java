/*
 * Handles the exit control. It reports an analytics event chosen by whether the update is forced,
 * cancels the download keyed by the APK URL if a scheduler exists, then finishes the activity and
 * ends the process.
 */
package app.update.dialog;

import app.cache.work.DownloadScheduler;
import app.crypt.strings.StringDecoder;

import android.view.View;

import com.jni.strings.NativeStringDecoder;
import com.torvinix.analytics.EventReporter;

import java.util.HashMap;
import java.util.Map;

public class UpdateDialogManager$ShowDialogTask$ExitClickListener implements View.OnClickListener {
  public final UpdateDialogManager$ShowDialogTask showDialogTask;
  public final int type;

  public UpdateDialogManager$ShowDialogTask$ExitClickListener(UpdateDialogManager$ShowDialogTask showDialogTask, int i) {
    this.showDialogTask = showDialogTask;
    type = i;
  }

  @Override
  public void onClick(View view) {
    Map<String, Object> map;
    String str;
    if (showDialogTask.updateInfo.isForceUpdate()) {
      map = new HashMap<String, Object>();
      map.put(StringDecoder.decodeAndDecrypt(new byte[] {}, 252), Integer.valueOf(type));
      str = NativeStringDecoder.decodeString(new byte[] {}, 81);
    } else {
      map = new HashMap<String, Object>();
      map.put(NativeStringDecoder.decodeString(new byte[] {}, 251), Integer.valueOf(type));
      str = StringDecoder.decodeAndDecrypt(new byte[] {}, 50);
    }
    EventReporter.onEventMap(str, map);
    // The cancellation has to come before the exit, because System.exit(0) stops the process and
    // nothing after it runs.
    DownloadScheduler downloadscheduler = showDialogTask.manager.downloadManager;
    if (downloadscheduler != null) {
      downloadscheduler.cancelByKey(showDialogTask.updateInfo.getApkUrl());
    }
    showDialogTask.activity.finish();
    // Terminates the whole process with status 0, not only this activity.
    System.exit(0);
  }
}
