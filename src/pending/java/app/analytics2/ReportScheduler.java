/*
 * Sends named analytics events: report wraps the event name in a one-entry map and passes both to
 * the analytics manager, and scheduleReports queues four such reports on one background timer. The
 * scheduler object is created lazily on the first getInstance call.
 */
package app.analytics2;

import app.crypt.strings.codec.impl.StringDecoder;

import com.jni.strings.NativeStringDecoder;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

public class ReportScheduler {
    private ReportScheduler() {
    }

    private static void store(String event) {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put(StringDecoder.decodeAndDecrypt(new byte[0], 239), event);
        // The event name is used both as the event and as the value stored in the map.
        AnalyticsManager.getInstance().reportEvent(event, hashMap);
    }

    public static void report(String event) {
        store(event);
    }

    private static ReportScheduler instance;

    public static ReportScheduler getInstance() {
        if (instance == null) {
            instance = new ReportScheduler();
        }
        return instance;
    }

    // Sends delayed events after 1, 3, 5 and 10 minutes; the last one stops the timer.
    public void scheduleReports() {
        try {
            // Each call makes a new Timer with its own thread, so calling this twice queues eight
            // reports on two timers.
            final Timer timer = new Timer();
            TimerTask timerTask = new TimerTask() {
                @Override
                public void run() {
                    ReportScheduler.report(StringDecoder.decodeAndDecrypt(new byte[0], 126));
                }
            };
            TimerTask timerTask2 = new TimerTask() {
                @Override
                public void run() {
                    ReportScheduler.report(StringDecoder.decodeAndDecrypt(new byte[0], 28));
                }
            };
            TimerTask timerTask3 = new TimerTask() {
                @Override
                public void run() {
                    ReportScheduler.report(StringDecoder.decodeAndDecrypt(new byte[0], 80));
                }
            };
            TimerTask timerTask4 = new TimerTask() {
                @Override
                public void run() {
                    ReportScheduler.report(NativeStringDecoder.decodeString(new byte[0], 22));
                    // Cancelling after the last report ends the timer's thread; purge then clears
                    // its cancelled task queue.
                    Timer timer2 = timer;
                    if (timer2 != null) {
                        timer2.cancel();
                        timer.purge();
                    }
                }
            };
            // All four delays count from this call rather than from the previous task, so the gaps
            // between reports are 2, 2 and 5 minutes.
            timer.schedule(timerTask, 60000L);
            timer.schedule(timerTask2, 180000L);
            timer.schedule(timerTask3, 300000L);
            timer.schedule(timerTask4, 600000L);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
