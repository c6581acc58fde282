/*
 * Holds a show count and the last show time, serialized through the KsJson model base. It decides
 * whether another show is allowed. shouldShow resets the count on a new calendar day, enforces a
 * minimum gap in hours and a cap per day, and each allowed path calls recordShow to stamp the time
 * and bump the count.
 */
package com.kwad.components.core.frequency;

import app.crypt.strings.codec.runtime.StringDecoder;

import com.jni.strings.NativeStringDecoder;
import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.JsonSerializable;
import com.kwad.sdk.core.log.Logger;

import java.text.SimpleDateFormat;
import java.util.Date;

@KsJson
public class ShowFrequency extends com.kwad.sdk.core.response.base.JsonModel implements JsonSerializable {
    /**
     * Shows counted since the count was last reset on a day change.
     */
    public int showCount;
    /**
     * Epoch milliseconds of the last recorded show; 0 means none yet.
     */
    public long lastShowTime;
    /**
     * Two times count as the same day when this formatter turns them into equal strings, so its
     * pattern sets the reset period.
     */
    private static SimpleDateFormat dateFormat = new SimpleDateFormat(NativeStringDecoder.decode(new byte[]{}, 72));

    public final boolean shouldShow(int showIntervalHours, int showMaxCount) {
        Logger.d(NativeStringDecoder.decode(new byte[]{}, 69), StringDecoder.decode(new byte[]{}, 130) + showIntervalHours + StringDecoder.decode(new byte[]{}, 27) + showMaxCount);
        if (lastShowTime > 0) {
            long currentTime = System.currentTimeMillis();
            String lastShowTimeFormatStr = dateFormat.format(new Date(lastShowTime));
            String currentTimeFormatStr = dateFormat.format(new Date(currentTime));
            Logger.d(StringDecoder.decode(new byte[]{}, 226), StringDecoder.decode(new byte[]{}, 193) + lastShowTimeFormatStr + StringDecoder.decode(new byte[]{}, 254) + currentTimeFormatStr);
            // 日期不同时，重置计数
            if (!lastShowTimeFormatStr.equals(currentTimeFormatStr)) {
                // Reset before recordShow, so the first show of a new day leaves the count at 1.
                showCount = 0;
                recordShow();
                return true;
            }
            // The long literals keep the product in long arithmetic. Example: 2 hours gives
            // 7,200,000 ms, so a show at 10:00 allows the next one only after 12:00.
            final long intervalTimeMills = showIntervalHours * 60L * 60L * 1000L;
            final long nextAllowedShowTime = lastShowTime + intervalTimeMills;// 上次展示的时间+间隔小时数 = 下次允许展示时间
            Logger.d(NativeStringDecoder.decode(new byte[]{}, 42), NativeStringDecoder.decode(new byte[]{}, 85) + nextAllowedShowTime + StringDecoder.decode(new byte[]{}, 77) + showCount);
            // Both conditions must hold, and the time test is strict. Example: max 3 and count 3
            // is refused even after the gap has passed.
            if (nextAllowedShowTime < currentTime && showCount < showMaxCount) {
                recordShow();
                return true;
            }
            return false;
        } else {
            recordShow();
        }
        return true;
    }

    public final void recordShow() {
        lastShowTime = System.currentTimeMillis();
        // Only grows here; the sole reset is the day change in shouldShow.
        showCount = showCount + 1;
        Logger.d(StringDecoder.decode(new byte[]{}, 88), StringDecoder.decode(new byte[]{}, 68) + lastShowTime + StringDecoder.decode(new byte[]{}, 92) + showCount);
    }
}
