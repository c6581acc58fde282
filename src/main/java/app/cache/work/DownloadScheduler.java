/*
 * Builds the input data for a DownloadWorker and enqueues it as unique work named by the URL. That
 * makes the URL itself the handle that cancelByKey needs. One scheduler is kept per process.
 */
package app.cache.work;

import android.content.Context;

import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.crypt.strings.base.decoder.StringDecoder;
import com.jni.strings.NativeStringDecoder;

/**
 * Starts a file download as a {@link DownloadWorker} work request, one per URL, into the app's
 * files folder, and cancels it by its URL.
 */
public class DownloadScheduler {
    private static DownloadScheduler instance;
    private final Context context;

    /** A download: its URL, the title shown for it and its name. */
    public static class TaskInfo {
        public final String url;
        public String stamp;
        public String category;

        public TaskInfo(String url) {
            this.url = url;
        }

        public TaskInfo setStamp(String stamp) {
            this.stamp = stamp;
            return this;
        }

        public TaskInfo setCategory(String category) {
            this.category = category;
            return this;
        }
    }

    private DownloadScheduler(Context context) {
        // The application context is kept so that the process-wide instance does not hold on to an
        // activity passed in.
        this.context = context.getApplicationContext();
    }

    /**
     * synchronized so that two racing first calls create only one instance; later calls ignore
     * their context argument.
     */
    public static synchronized DownloadScheduler getInstance(Context context) {
        if (instance == null) {
            instance = new DownloadScheduler(context);
        }
        return instance;
    }

    // The keys are those that DownloadWorker reads.
    public void submit(TaskInfo info) {
        // The URL's hashCode is stored as a long, so equal URLs get the same id while different
        // URLs can collide; stamp and category may be null.
        Data data = new Data.Builder()
                .putString(StringDecoder.decodeAndDecrypt(new byte[]{}, 0x27), info.url)
                .putString(NativeStringDecoder.decodeString(new byte[]{}, 0x99), context.getFilesDir().getPath())
                .putLong(StringDecoder.decodeAndDecrypt(new byte[]{}, 0x24), info.url.hashCode())
                .putString(StringDecoder.decodeAndDecrypt(new byte[]{}, 0x1F), info.stamp)
                .putString(StringDecoder.decodeAndDecrypt(new byte[]{}, 0xEA), info.category)
                .build();
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(DownloadWorker.class).setInputData(data).build();
        // KEEP: while work under this URL's name is pending or running, a second submit is
        // dropped; once that work ends, a new submit runs.
        WorkManager.getInstance(context).enqueueUniqueWork(info.url, ExistingWorkPolicy.KEEP, request);
    }

    public void cancelByKey(String key) {
        // key must be the URL that was given to submit, since that is the unique work name.
        WorkManager.getInstance(context).cancelUniqueWork(key);
    }
}
