/*
 * Runs on the UI thread to build the update dialog from UpdateInfo. Its install and close buttons
 * are wired to listener classes that share this task's views, and the task registers on the task
 * event bus before the dialog is shown. Events for other tasks are dropped by comparing their id
 * with the APK URL's hash. Matching events are handled on the UI thread as progress, completion or
 * failure. On failure a second dialog of the same layout offers a retry that reuses the first
 * dialog's install and progress views.
 */
package app.update.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.cache.work.TaskEvent;
import fullscreen.appContext.AesUtil.TaskEventBus;

import com.gallaren.treasure.R;

/** Builds and shows the update dialog, and follows its APK's download: progress, and a retry dialog when it fails. */
public class UpdateDialogManager$ShowDialogTask implements Runnable, TaskEventBus.Listener {
    public final UpdateDialogManager manager;
    public final Activity activity;
    public final UpdateInfo updateInfo;
    public final boolean force;
    private TextView installView;
    private ProgressBar progressView;

    public UpdateDialogManager$ShowDialogTask(UpdateDialogManager manager, Activity activity, UpdateInfo updateInfo, boolean force) {
        this.manager = manager;
        this.activity = activity;
        this.updateInfo = updateInfo;
        this.force = force;
    }

    @Override
    public void run() {
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(R.layout.update_dialog);
        // A forced update cannot be cancelled by back or an outside touch, and its close button
        // gets the exit listener instead of the confirm one.
        dialog.setCancelable(!force);
        TextView contentView = dialog.findViewById(R.id.update_content);
        contentView.setText(updateInfo.getContent());
        installView = dialog.findViewById(R.id.update_install);
        progressView = dialog.findViewById(R.id.update_progress);
        int type = updateInfo.getUpdateType();
        installView.setOnClickListener(new UpdateDialogManager$ShowDialogTask$InstallClickListener(this, installView, contentView, progressView, type));
        dialog.findViewById(R.id.update_close).setOnClickListener(force
                ? new UpdateDialogManager$ShowDialogTask$ExitClickListener(this, type)
                : new UpdateDialogManager$ShowDialogTask$ConfirmClickListener(this, type, dialog));
        // Registration happens after the views are looked up, so progress events find progressView
        // already set.
        TaskEventBus.getInstance().register(this);
        dialog.show();
    }

    @Override
    public void onEvent(TaskEvent event) {
        // The download is matched by the URL's hashCode, so any task whose id equals that hash is
        // treated as this one.
        if (event.taskId != updateInfo.getApkUrl().hashCode()) {
            return;
        }
        activity.runOnUiThread(() -> {
            if (event.type == 1) {
                progressView.setProgress(event.progress);
            } else if (event.type == 2) {
                // On type 2 the task stops listening, and later events for this URL no longer
                // reach it.
                TaskEventBus.getInstance().unregister(this);
            } else if (event.type == 3) {
                showRetry();
            }
        });
    }

    private void showRetry() {
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(R.layout.update_dialog);
        dialog.setCancelable(!force);
        TextView retryView = dialog.findViewById(R.id.update_install);
        retryView.setText(R.string.update_retry);
        retryView.setOnClickListener(new UpdateDialogManager$ShowDialogTask$RetryClickListener(this, dialog, installView, progressView, updateInfo.getUpdateType()));
        dialog.findViewById(R.id.update_close).setOnClickListener(force
                ? new UpdateDialogManager$ShowDialogTask$ExitClickListener(this, updateInfo.getUpdateType())
                : new UpdateDialogManager$ShowDialogTask$ConfirmClickListener(this, updateInfo.getUpdateType(), dialog));
        dialog.show();
    }
}
