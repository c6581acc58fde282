/*
 * Runs a request's completion after the delay held in delayMillis, on one shared background
 * thread. Requests with a delay of zero or less are not scheduled here and nothing happens to
 * them. The handler and its HandlerThread are made lazily on the first delayed request and reused
 * afterward.
 */
package app.fragment.lifecycle;

import app.navigation.core.util.Log2;
import app.navigation.core.util.SafeRunner;

import android.os.Handler;
import android.os.HandlerThread;

import com.jni.strings.NativeStringDecoder;

public class DelayedTaskScheduler
{
    public static Handler sHandler;
    
    public static void scheduleDelayed(final UriRequest uriRequest, final FragmentRequest fragmentRequest) {
        // Delay in milliseconds; postDelayed measures it from the moment of posting.
        final long timestamp = uriRequest.delayMillis;
        if (timestamp > 0L) {
            ensureHandler();
            Log2.getInstance().log(NativeStringDecoder.decodeString(new byte[]{}, 161), uriRequest.getTag(), timestamp);
            // Runs on the background handler once the delay has passed
            sHandler.postDelayed(() -> SafeRunner.runSafely(() -> RequestCompleter.complete(uriRequest,
                    NativeStringDecoder.decodeString(new byte[]{}, 179))), timestamp);
        }
    }
    
    /**
     * The second null check inside the lock stops two racing callers from each starting a thread.
     */
    public static void ensureHandler() {
        if (sHandler == null) {
            synchronized (DelayedTaskScheduler.class) {
                if (sHandler == null) {
                    final HandlerThread handlerThread = new HandlerThread(NativeStringDecoder.decodeString(new byte[]{}, 176));
                    handlerThread.start();
                    sHandler = new Handler(handlerThread.getLooper());
                }
            }
        }
    }
}
