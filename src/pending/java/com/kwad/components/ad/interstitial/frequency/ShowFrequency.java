/*
 * Keeps a per-day show count in one JSON record stored through IoUtils, together with the time of
 * the day's first show. getShowCount reports the count only while that time falls on today's date.
 * recordShow reads the record, bumps or restarts the count, and writes it back. Both compare days
 * through the shared date formatter.
 */
package com.kwad.components.ad.interstitial.frequency;

import app.crypt.strings.decoder.impl.StringDecoder;

import android.content.Context;
import android.text.TextUtils;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.log.Logger;
import com.kwad.sdk.core.response.model.JsonModel;
import com.kwad.sdk.utils.IoUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

@KsJson
public class ShowFrequency extends JsonModel {
    private static SimpleDateFormat dateFormat = new SimpleDateFormat(StringDecoder.decodeAndDecrypt(new byte[]{}, 161));
    public long lastShowTime = -1;
    public int showCount = 0;

    /**
     * Two times are the same day only when both are positive and format to equal strings. The
     * default lastShowTime of -1 therefore always reads as a different day.
     */
    private static boolean isSameDay(long time1, long time2) {
        if (time1 > 0 && time2 > 0) {
            try {
                return dateFormat.format(new Date(time1)).equals(dateFormat.format(new Date(time2)));
            } catch (Exception e) {
                Logger.printStackTrace(e);
                return false;
            }
        }
        return false;
    }

    public static int getShowCount() {
        String record = IoUtils.loadShowFrequency();
        if (TextUtils.isEmpty(record)) {
            return 0;
        }
        ShowFrequency frequency = new ShowFrequency();
        try {
            frequency.parseJson(new JSONObject(record));
            if (isSameDay(frequency.lastShowTime, System.currentTimeMillis())) {
                return frequency.showCount;
            } else {
                return 0;
            }
        } catch (Exception e) {
            Logger.printStackTrace(e);
            return 0;
        }
    }

    /**
     * With no stored record, starts at count 1 stamped now. On the same day the count rises but
     * lastShowTime keeps the first show's time. A record from yesterday with count 4 becomes count
     * 1 stamped now. A parse failure is logged and nothing is saved.
     */
    public static void recordShow(Context context) {
        String record = IoUtils.loadShowFrequency();
        ShowFrequency frequency = new ShowFrequency();
        if (TextUtils.isEmpty(record)) {
            frequency.showCount = 1;
            frequency.lastShowTime = System.currentTimeMillis();
            IoUtils.saveShowFrequency(context, frequency.toJson().toString());
            return;
        }
        try {
            frequency.parseJson(new JSONObject(record));
            if (isSameDay(frequency.lastShowTime, System.currentTimeMillis())) {
                frequency.showCount++;
            } else {
                frequency.showCount = 1;
                frequency.lastShowTime = System.currentTimeMillis();
            }
            IoUtils.saveShowFrequency(context, frequency.toJson().toString());
        } catch (Exception e) {
            Logger.printStackTrace(e);
        }
    }
}
