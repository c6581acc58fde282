/*
 * Decides whether something may be shown now, keeping a ShowFrequency record as JSON in private
 * SharedPreferences. On first use no record exists, so one show is recorded and true is returned.
 * Later calls restore the record and let shouldShow apply the configured interval and cap. The
 * record is written back only when the answer is true, because only those paths change it.
 */
package com.kwad.components.core.frequency;

import app.crypt.strings.codec.runtime.StringDecoder;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.jni.strings.NativeStringDecoder;
import com.kwad.sdk.core.config.ConfigHelper;
import com.kwad.sdk.core.log.Logger;

import org.json.JSONObject;

public final class FrequencyStore {
    public static boolean checkAndSaveFrequency(android.content.Context context) {
        if (context == null) {
            return false;
        }
        final SharedPreferences sp = context.getSharedPreferences(StringDecoder.decode(new byte[]{}, 246), Context.MODE_PRIVATE);
        final ShowFrequency showFrequency = new ShowFrequency();
        boolean result;
        // Key presence alone selects the first-use branch. A stored value that is empty or fails
        // to parse leaves the defaults (lastShowTime 0), and shouldShow then treats the call as a
        // first show.
        if (sp.contains(StringDecoder.decode(new byte[]{}, 4))) {
            String jsonStr = sp.getString(NativeStringDecoder.decode(new byte[]{}, 255), null);
            if (!TextUtils.isEmpty(jsonStr)) {
                try {
                    JSONObject json = new JSONObject(jsonStr);
                    showFrequency.parseJson(json);
                } catch (Exception e) {
                    Logger.printStackTraceOnly(e);
                }
            }
            final int showIntervalHours = ConfigHelper.getShowIntervalHours();
            final int showMaxCount = ConfigHelper.getShowMaxCount();
            // Both limits come from ConfigHelper on every call, so config changes apply to the
            // next check.
            result = showFrequency.shouldShow(showIntervalHours, showMaxCount);
            Logger.d(StringDecoder.decode(new byte[]{}, 213), StringDecoder.decode(new byte[]{}, 137) + result);
        } else {
            Logger.d(StringDecoder.decode(new byte[]{}, 161), NativeStringDecoder.decode(new byte[]{}, 49));
            showFrequency.recordShow();
            result = true;
        }
        if (result) {
            // apply writes to disk asynchronously, but the same SharedPreferences instance returns
            // the new value to later reads at once.
            sp.edit().putString(NativeStringDecoder.decode(new byte[]{}, 158), showFrequency.toJson().toString()).apply();
        }
        return result;
    }
}
