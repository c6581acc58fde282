/*
 * Handles a broadcast about a tracked file. It reads a key and two integer flags from the intent
 * and looks up the file through NotificationHelper. For one specific action, it may open the file,
 * then dismisses its notification and cancels the scheduled download under the same key. Nothing
 * happens when no file is found for the key.
 */
package com.lornerex.analytics;

import app.asset.crypto.FileOpener;
import app.asset.crypto.MainHandler;
import app.cache.work.DownloadScheduler;
import app.crypt.strings.codec.impl.StringDecoder;
import app.notify.NotificationHelper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.jni.strings.NativeStringDecoder;

import java.io.File;

public class FileActionReceiver extends BroadcastReceiver
{
    @Override
    public void onReceive(final Context context, final Intent intent) {
        // The intent is read inside the posted runnable, so all handling runs later through
        // MainHandler.
        MainHandler.post(new Runnable() {
            @Override
            public void run() {
                final String action = intent.getAction();
                final String stringExtra = intent.getStringExtra(NativeStringDecoder.decodeString(new byte[0], 254));
                final int intExtra = intent.getIntExtra(NativeStringDecoder.decodeString(new byte[0], 124), -1);
                final File file = NotificationHelper.getInstance(context).getFile(stringExtra);
                if (file != null) {
                    if (action.equals(StringDecoder.decodeAndDecrypt(new byte[0], 194))) {
                        final int intExtra2 = intent.getIntExtra(NativeStringDecoder.decodeString(new byte[0], 66), 0);
                        // Only a flag of exactly 1 opens the file. The default of -1, used when
                        // the extra is absent, skips opening but still cancels.
                        if (intExtra == 1) {
                            FileOpener.openFile(context, file);
                        }
                        // The notification id defaults to 0 when the extra is missing.
                        NotificationHelper.getInstance(context).cancel(intExtra2);
                        DownloadScheduler.getInstance(context).cancelByKey(stringExtra);
                    }
                }
            }
        });
    }
}
