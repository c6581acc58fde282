/*
 * A Runnable that, when run, starts the download through the static
 * UpdateDialogManager.startDownload, passing the enclosing task's manager, activity, update info
 * and force flag.
 */
package app.update.dialog;

public class UpdateDialogManager$ShowDialogTask$UpdateRunner implements Runnable {
  public final UpdateDialogManager$ShowDialogTask showDialogTask;

  public UpdateDialogManager$ShowDialogTask$UpdateRunner(UpdateDialogManager$ShowDialogTask showDialogTask) {
    this.showDialogTask = showDialogTask;
  }

  @Override
  public void run() {
    UpdateDialogManager.startDownload(showDialogTask.manager, showDialogTask.activity, showDialogTask.updateInfo, showDialogTask.force);
  }
}
