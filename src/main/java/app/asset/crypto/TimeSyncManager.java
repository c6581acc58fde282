/*
 * Keeps a network-corrected clock. A background task asks NTP servers through SntpClient and
 * stores the monotonic elapsed time and the offset-corrected system time at the first success.
 * getCurrentDate then adds the monotonic time passed since then, so later device clock changes
 * don't shift it. Before any sync it falls back to the device clock.
 */
package app.asset.crypto;

import android.os.SystemClock;

import app.crypt.strings.StringDecoder;
import app.message.TaskExecutor;

import java.util.Date;

public class TimeSyncManager {
    private static TimeSyncManager instance;

    private String[] ntpServers = {};

    private long elapsedAtSync;
    private long systemTimeAtSync;

    public static String TAG = "DNTimeUtils";

    public boolean synced = false;

    public static TimeSyncManager getInstance(){
        if (instance == null) {
            instance = new TimeSyncManager();
        }
        return instance;
    }

    public long getElapsedRealtime(){
        return SystemClock.elapsedRealtime();
    }

    public static String[] getNtpServers(TimeSyncManager obj) {
        return obj.ntpServers;
    }

    public static long setElapsedAtSync(TimeSyncManager obj, long newVal) {
        obj.elapsedAtSync = newVal;

        return obj.elapsedAtSync;
    }

    public static long setSystemTimeAtSync(TimeSyncManager obj, long newVal) {
        obj.systemTimeAtSync = newVal;

        return obj.systemTimeAtSync;
    }

    public void refreshInBackground(){
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                SntpClient sntpClient = new SntpClient();

                for (String ntpServer : getNtpServers(TimeSyncManager.this)) {
                    // Servers are tried in array order with a 30000 ms timeout each; a failure
                    // moves to the next, and the first success ends the loop.
                    if (!sntpClient.requestTime(ntpServer, 30000)) {
                        continue;
                    }

                    long ntpTime = sntpClient.getCorrectedTime();
                    long ntpTimeReference = sntpClient.getReceiveElapsedRealtime();

                    // current NTP time in seconds
                    long now = (ntpTime + SystemClock.elapsedRealtime() - ntpTimeReference) / 1000;

                    // The corrected time plus the time elapsed since the response, in seconds, is
                    // only logged.
                    AdLog.logDebugMessage(TAG, StringDecoder.decodeAndDecrypt(new byte[]{}, 159) + now);

                    setElapsedAtSync(TimeSyncManager.this, SystemClock.elapsedRealtime());
                    // Both values are taken together so getCurrentDate can add the time elapsed
                    // since this point to the corrected clock.
                    setSystemTimeAtSync(TimeSyncManager.this, System.currentTimeMillis() + sntpClient.getClockOffset());

                    synced = true;

                    return;
                }
            }
        });
    }

    public Date getCurrentDate(){
        long nowAsPerDeviceTimeVar = SystemClock.elapsedRealtime();

        // Zero means no sync yet; the expression then reduces to the device's own
        // currentTimeMillis.
        if (elapsedAtSync == 0) {
            return new Date(System.currentTimeMillis() - SystemClock.elapsedRealtime() + nowAsPerDeviceTimeVar);
        }

        // For example, a sync at elapsed 10000 with systemTimeAtSync 1000000 gives 1005000 for a
        // call at elapsed 15000.
        return new Date(nowAsPerDeviceTimeVar - elapsedAtSync + systemTimeAtSync);
    }
}
