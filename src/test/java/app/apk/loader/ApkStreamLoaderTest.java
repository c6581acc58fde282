/*
 * Writes a real zip file as an APK and reads its entries through ApkStreamLoader's Glide
 * DataFetcher. The fetcher is keyed by a StringPair of archive path and entry name. Each load
 * fills one result slot with either the entry's bytes or an exception.
 */
package app.apk.loader;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ApkStreamLoaderTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Holds the last outcome: a byte array on success, an exception otherwise. Each load
     * overwrites it.
     */
    private final Object[] result = new Object[1];

    private final DataFetcher.DataCallback<InputStream> callback = new DataFetcher.DataCallback<InputStream>() {
        @Override
        public void onDataReady(InputStream data) {
            try {
                // The stream is read inside the callback, before load calls cleanup, and a read
                // failure is stored like a load failure.
                result[0] = data.readAllBytes();
            } catch (Exception e) {
                result[0] = e;
            }
        }

        @Override
        public void onLoadFailed(Exception e) {
            result[0] = e;
        }
    };

    private void load(String apk, String entry) {
        DataFetcher<InputStream> fetcher = new ApkStreamLoader()
                .buildLoadData(StringPair.of(apk, entry), 0, 0, new Options()).fetcher;
        fetcher.loadData(Priority.NORMAL, callback);
        fetcher.cleanup();
    }

    @Test
    public void readsTheNamedEntryOfTheApk() throws Exception {
        File apk = folder.newFile("app.apk");
        byte[] icon = {1, 2, 3, 4};
        // try-with-resources closes the zip, which writes its central directory before the loader
        // opens the file.
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
            zip.putNextEntry(new ZipEntry("res/icon.png"));
            zip.write(icon);
            zip.closeEntry();
        }

        load(apk.getPath(), "res/icon.png");
        assertArrayEquals(icon, (byte[]) result[0]);

        // Asking for an entry the archive lacks must replace the earlier bytes with an exception.
        load(apk.getPath(), "res/missing.png");
        assertTrue(result[0] instanceof Exception);
    }
}
