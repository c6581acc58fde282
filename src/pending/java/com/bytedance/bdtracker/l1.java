/*
 * A log processor that routes LogInfo records to android.util.Log by level. Levels 4 and 5 go to
 * Log.e with any throwable, 3 goes to Log.w with its throwable, and 2 goes to Log.i. Any other
 * level goes to Log.d, including the level-1 record sent from the constructor. Each branch writes
 * the record's lite string form under its own tag.
 */
package com.bytedance.bdtracker;

import kit.text.codec.string.impl.StringDecoder;

import android.util.Log;

import com.jni.strings.NativeStringDecoder;
import com.bytedance.applog.log.ILogProcessor;
import com.bytedance.applog.log.LogInfo;

public class l1 implements ILogProcessor {
    /**
     * Construction at once logs one level-1 record stamped with the current thread name; it falls
     * to the default branch and reaches Log.d.
     */
    public l1(d config) {
        onLog(LogInfo.builder()
                .appId(config.m)
                .level(1)
                .thread(Thread.currentThread().getName())
                .message(a.a(StringDecoder.decode(new byte[]{}, 130)).append(config.G).toString())
                .build());
    }

    @Override
    public void onLog(LogInfo info) {
        String message;
        switch (info.getLevel()) {
            case 4:
            case 5:
                message = info.toLiteString();
                Throwable throwable = info.getThrowable();
                Log.e(NativeStringDecoder.decode(new byte[]{}, 159), message, throwable);
                break;
            case 3:
                message = info.toLiteString();
                Throwable throwable2 = info.getThrowable();
                Log.w(NativeStringDecoder.decode(new byte[]{}, 208), message, throwable2);
                break;
            case 2:
                message = info.toLiteString();
                Log.i(StringDecoder.decode(new byte[]{}, 173), message);
                break;
            default:
                message = info.toLiteString();
                Log.d(NativeStringDecoder.decode(new byte[]{}, 93), message);
        }
    }
}
