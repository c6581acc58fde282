/*
 * Hands a bitmap decoded by a LoadTask to the main handler, which passes it with the task's url to
 * the task's callback.
 */
package app.image.cache;

import android.graphics.Bitmap;

public class DeliverBitmapRunnable implements Runnable {

    public final LoadTask loadTask;
    public final Bitmap bitmap;

    public DeliverBitmapRunnable(LoadTask loadTask, Bitmap bitmap) {
        this.loadTask = loadTask;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        try {
            // If the callback throws, the throwable is printed here and does not reach the main
            // thread's loop.
            loadTask.callback.onLoadSuccess(loadTask.url, bitmap);

        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }
}
