/*
 * Checks that DownloadHelper hands a URL to the system DownloadManager once and does not enqueue
 * it again when asked a second time. It also checks how the file name is taken from the URL.
 */
package app.download.view.downloader;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDownloadManager;

@RunWith(RobolectricTestRunner.class)
public class DownloadHelperTest {

    @Test
    public void aPageDownloadIsHandedToTheSystemOnceAndRemembered() throws Exception {
        String url = "http://127.0.0.1:1/files/app.apk?x=1";
        ShadowDownloadManager downloads = shadowOf(RuntimeEnvironment.getApplication().getSystemService(DownloadManager.class));
        DownloadHelper.INSTANCE.downloadFile(url);
        // The request is enqueued asynchronously, so this polls for up to 100 × 50 ms = 5 s.
        for (int i = 0; i < 100 && downloads.getRequestCount() == 0; i++) {
            Thread.sleep(50);
        }
        assertEquals(1, downloads.getRequestCount());

        // Gives the first download time to be recorded before the same URL is requested again.
        Thread.sleep(300);
        DownloadHelper.INSTANCE.downloadFile(url);   // already started: only its state is checked
        Thread.sleep(500);
        assertEquals(1, downloads.getRequestCount());
        // The path's last segment is kept and the query "?x=1" is dropped.
        assertEquals("app.apk", DownloadHelper.INSTANCE.extractFileName(url));
    }
}
