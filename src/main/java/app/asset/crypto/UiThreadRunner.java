/*
 * Runs the task directly on the main looper thread, otherwise posts it through MainHandler.
 */
package app.asset.crypto;

import android.os.Looper;

public class UiThreadRunner {
    public static void runOnUiThread(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            MainHandler.post(r);
        }
    }
}
