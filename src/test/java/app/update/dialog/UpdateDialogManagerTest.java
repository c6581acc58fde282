/*
 * Shows the update dialog from UpdateDialogManager for a fixed local APK address and checks three
 * paths. Install enqueues one unique WorkManager job named by the URL, shows progress and disables
 * the button; close then dismisses the dialog and cancels the job. A failure event posted on
 * TaskEventBus with the URL's hash code replaces the dialog with a new one whose install button
 * reads as a retry. A file path already stored for the URL in NamespacedPrefs makes install open
 * that file with a view intent.
 */
package app.update.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;
import androidx.work.Configuration;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import app.asset.crypto.NamespacedPrefs;
import app.cache.work.TaskEvent;
import com.crypt.strings.base.decoder.StringDecoder;
import com.gallaren.treasure.R;
import fullscreen.appContext.AesUtil.TaskEventBus;
import java.io.File;
import java.util.List;
import java.util.concurrent.Executors;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class UpdateDialogManagerTest {
    /**
     * The same string names the unique download work and, through its hashCode, the failure event.
     */
    private static final String URL = "http://127.0.0.1:1/app.apk";

    /**
     * Every test goes through this helper, which also checks that the release notes passed in
     * UpdateInfo reach the update_content view.
     */
    private static Dialog show(Activity activity) {
        new UpdateDialogManager().show(activity, new UpdateInfo(URL, 0, false, "notes"));
        // Idled so that a dialog shown by a posted task exists before getLatestDialog is read.
        ShadowLooper.idleMainLooper();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("notes", ((TextView) dialog.findViewById(R.id.update_content)).getText().toString());
        return dialog;
    }

    @Test
    public void installStartsTheDownloadAndClosingCancelsIt() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The isInitialized check keeps WorkManager from being initialised twice; single-thread
        // executors run its work off the main thread.
        if (!WorkManager.isInitialized()) WorkManager.initialize(activity, new Configuration.Builder()
                .setExecutor(Executors.newSingleThreadExecutor()).setTaskExecutor(Executors.newSingleThreadExecutor()).build());
        Dialog dialog = show(activity);

        dialog.findViewById(R.id.update_install).performClick();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.update_progress).getVisibility());
        assertFalse(dialog.findViewById(R.id.update_install).isEnabled());
        // Looked up by the URL as the unique work name; exactly one entry means one install click
        // enqueued one job.
        List<WorkInfo> work = WorkManager.getInstance(activity).getWorkInfosForUniqueWork(URL).get();
        assertEquals(1, work.size());

        dialog.findViewById(R.id.update_close).performClick();
        assertFalse(dialog.isShowing());
        // Cancellation is read back through the same unique name after the close click.
        assertEquals(WorkInfo.State.CANCELLED, WorkManager.getInstance(activity).getWorkInfosForUniqueWork(URL).get().get(0).getState());
    }

    @Test
    public void aFailedDownloadOffersARetry() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Dialog first = show(activity);
        // The event carries URL.hashCode() as its id, which matches it to this dialog's download,
        // together with the message refused.
        TaskEventBus.getInstance().post(new TaskEvent(URL.hashCode(), 3, 0, "refused"));
        ShadowLooper.idleMainLooper();

        Dialog retry = ShadowDialog.getLatestDialog();
        // Reference inequality shows that a new dialog was shown and the first one was not reused.
        assertTrue(retry != first);
        TextView button = retry.findViewById(R.id.update_install);
        assertEquals(activity.getString(R.string.update_retry), button.getText().toString());
    }

    @Test
    public void anApkDownloadedBeforeIsOpenedAtOnce() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        File apk = new File(activity.getFilesDir(), "app.apk");
        // createNewFile must succeed, so the stored path points at a file that exists.
        assertTrue(apk.createNewFile());
        // Stores the file path under the URL, in a namespace from the string decoder, before the
        // dialog is shown.
        NamespacedPrefs.putString(StringDecoder.decodeAndDecrypt(new byte[]{}, 0x8C), URL, apk.getPath());

        show(activity).findViewById(R.id.update_install).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        // The intent's data is the file URI built from the stored path.
        assertEquals(Uri.fromFile(apk), opened.getData());
    }
}
