/*
 * Tracks two daily show counts, primary and secondary, in a single JSON record stored through
 * IoUtils, sharing one lastShowTime as the day stamp. The getters parse the record on every call.
 * They return a count only when the stamp falls on today, and 0 when it is from another day,
 * missing or unparsable. The record methods load, update and save the whole record, so both counts
 * are written together.
 */
package com.kwad.components.ad.interstitial.record;

import android.content.Context;
import android.text.TextUtils;

import com.jni.strings.NativeStringDecoder;
import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.log.Logger;
import com.kwad.sdk.core.response.model.JsonModel;
import com.kwad.sdk.utils.IoUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

@KsJson
public class ShowCounter extends JsonModel {

    private static SimpleDateFormat dateFormat = new SimpleDateFormat(NativeStringDecoder.decodeString(new byte[]{}, 161));

    /**
     * Set only when a day starts, by whichever record method runs first that day. Later increments
     * leave it unchanged.
     */
    public long lastShowTime = -1;
    public int primaryCount = 0;
    public int secondaryCount = 0;

    // Both timestamps must be positive and format to the same date string.
    private static boolean isSameDay(long time1, long time2) {
        if (time1 > 0 && time2 > 0) {
            try {
                return dateFormat.format(new Date(time1)).equals(dateFormat.format(new Date(time2)));
            } catch (Exception e) {
                Logger.printStackTraceOnly(e);
                return false;
            }
        }
        return false;
    }

    public static int getPrimaryCount() {
        String str = IoUtils.loadShowCounter();
        if (TextUtils.isEmpty(str)) return 0;
        
        ShowCounter counter = new ShowCounter();
        try {
            counter.parseJson(new JSONObject(str));
            // A count from an earlier day reads as 0 here, even though the stored number stays
            // until the next record call overwrites it.
            return isSameDay(counter.lastShowTime, System.currentTimeMillis()) ? counter.primaryCount : 0;
        } catch (Exception e) {
            Logger.printStackTraceOnly(e);
            return 0;
        }
    }

    public static int getSecondaryCount() {
        String str = IoUtils.loadShowCounter();
        if (TextUtils.isEmpty(str)) return 0;
        
        ShowCounter counter = new ShowCounter();
        try {
            counter.parseJson(new JSONObject(str));
            return isSameDay(counter.lastShowTime, System.currentTimeMillis()) ? counter.secondaryCount : 0;
        } catch (Exception e) {
            Logger.printStackTraceOnly(e);
            return 0;
        }
    }

    /**
     * Increments primaryCount within the same day. On a fresh record, secondaryCount keeps its
     * default 0. If the stamp is from another day, primary 5 and secondary 2 from yesterday become
     * primary 1, secondary 0, stamped now. A parse failure is logged and nothing is saved.
     */
    public static void recordPrimaryCount(Context context) {
        String str = IoUtils.loadShowCounter();
        ShowCounter counter = new ShowCounter();
        
        if (TextUtils.isEmpty(str)) {
            counter.primaryCount = 1;
            counter.lastShowTime = System.currentTimeMillis();
            IoUtils.saveShowCounter(context, counter.toJson().toString());
        } else {
            try {
                counter.parseJson(new JSONObject(str));
                if (isSameDay(counter.lastShowTime, System.currentTimeMillis())) {
                    counter.primaryCount++;
                } else {
                    // New day: restart both counters.
                    counter.primaryCount = 1;
                    counter.secondaryCount = 0;
                    counter.lastShowTime = System.currentTimeMillis();
                }
                IoUtils.saveShowCounter(context, counter.toJson().toString());
            } catch (Exception e) {
                Logger.printStackTraceOnly(e);
            }
        }
    }

    /**
     * Mirrors recordPrimaryCount with the roles swapped. A new day leaves secondary 1 and primary
     * 0, so getPrimaryCount returns 0 until primary is recorded again.
     */
    public static void recordSecondaryCount(Context context) {
        String str = IoUtils.loadShowCounter();
        ShowCounter counter = new ShowCounter();
        
        if (TextUtils.isEmpty(str)) {
            counter.secondaryCount = 1;
            counter.lastShowTime = System.currentTimeMillis();
            IoUtils.saveShowCounter(context, counter.toJson().toString());
        } else {
            try {
                counter.parseJson(new JSONObject(str));
                if (isSameDay(counter.lastShowTime, System.currentTimeMillis())) {
                    counter.secondaryCount++;
                } else {
                    // New day: restart both counters.
                    counter.secondaryCount = 1;
                    counter.primaryCount = 0;
                    counter.lastShowTime = System.currentTimeMillis();
                }
                IoUtils.saveShowCounter(context, counter.toJson().toString());
            } catch (Exception e) {
                Logger.printStackTraceOnly(e);
            }
        }
    }
}
