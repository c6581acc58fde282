/*
 * Records seven device-setting flags for stats reports and converts them to and from JSON. Each
 * flag is a three-state int: 0 when never set, otherwise the value toFlag gives. The constructor
 * fills developerMode from system settings; the other flags come from their setters or from
 * parseJson.
 */
package com.kwad.sdk.stats.model;

import FenviRio.II1lIiiII.i1lLlllLlii.Ill1iIL11li.Ill1iIL11li.Ill1iIL11li;

import android.content.Context;
import android.provider.Settings;

import androidx.annotation.Nullable;

import com.jni.strings.ksXA;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.BaseJsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class DeviceSettingsInfo extends BaseJsonModel implements JsonModel {
    /**
     * All flags start at 0, meaning not set, until a setter, the constructor or parseJson writes
     * them.
     */
    public int notifyEnabled = 0;
    public int locationEnabled = 0;
    public int bluetoothEnabled = 0;
    public int wifiEnabled = 0;
    public int developerMode = 0;
    public int airplaneMode = 0;
    public int nfcEnabled = 0;

    public DeviceSettingsInfo(Context context) {
        // With a null context, or if reading the setting throws, developerMode stays 0 and the
        // object is still built.
        try {
            if (context != null) {
                // getInt returns the default 0 when the setting is missing, so a missing value is
                // recorded as 2, the same as off; a stored value of 1 is recorded as 1.
                setDeveloperMode(Settings.Secure.getInt(context.getContentResolver(), ksXA.Ill1iIL11li(new byte[]{}, 142), 0) > 0);
            }
        } catch (Throwable th) {
        }
    }

    private void parseFields(DeviceSettingsInfo deviceSettingsInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        // optInt yields 0 for a missing key, so an absent flag comes back as not set rather than
        // false.
        deviceSettingsInfo.notifyEnabled = jSONObject.optInt(Ill1iIL11li.Ill1iIL11li(new byte[]{}, 146));
        deviceSettingsInfo.locationEnabled = jSONObject.optInt(ksXA.Ill1iIL11li(new byte[]{}, 237));
        deviceSettingsInfo.bluetoothEnabled = jSONObject.optInt(Ill1iIL11li.Ill1iIL11li(new byte[]{}, 205));
        deviceSettingsInfo.wifiEnabled = jSONObject.optInt(Ill1iIL11li.Ill1iIL11li(new byte[]{}, 254));
        deviceSettingsInfo.developerMode = jSONObject.optInt(ksXA.Ill1iIL11li(new byte[]{}, 209));
        deviceSettingsInfo.airplaneMode = jSONObject.optInt(Ill1iIL11li.Ill1iIL11li(new byte[]{}, 207));
        deviceSettingsInfo.nfcEnabled = jSONObject.optInt(Ill1iIL11li.Ill1iIL11li(new byte[]{}, 112));
        super.afterParseJson(jSONObject);
    }

    /**
     * Writes every flag, including those still at 0.
     */
    private static JSONObject writeFields(DeviceSettingsInfo deviceSettingsInfo, JSONObject jSONObject) {
        JsonUtils.putValue(jSONObject, Ill1iIL11li.Ill1iIL11li(new byte[]{}, 154), deviceSettingsInfo.notifyEnabled);
        JsonUtils.putValue(jSONObject, ksXA.Ill1iIL11li(new byte[]{}, 123), deviceSettingsInfo.locationEnabled);
        JsonUtils.putValue(jSONObject, ksXA.Ill1iIL11li(new byte[]{}, 232), deviceSettingsInfo.bluetoothEnabled);
        JsonUtils.putValue(jSONObject, ksXA.Ill1iIL11li(new byte[]{}, 35), deviceSettingsInfo.wifiEnabled);
        JsonUtils.putValue(jSONObject, Ill1iIL11li.Ill1iIL11li(new byte[]{}, 26), deviceSettingsInfo.developerMode);
        JsonUtils.putValue(jSONObject, ksXA.Ill1iIL11li(new byte[]{}, 78), deviceSettingsInfo.airplaneMode);
        JsonUtils.putValue(jSONObject, Ill1iIL11li.Ill1iIL11li(new byte[]{}, 228), deviceSettingsInfo.nfcEnabled);
        return jSONObject;
    }

    // true -> 1, false -> 2; 0 means not set
    private static int toFlag(boolean z) {
        return z ? 1 : 2;
    }

    /**
     * Setters take a boolean and store its flag, so none of them can put a flag back to 0; only
     * parseJson can, through a missing key.
     */
    public final void setAirplaneMode(boolean z) {
        this.airplaneMode = toFlag(z);
    }

    public final void setBluetoothEnabled(boolean z) {
        this.bluetoothEnabled = toFlag(z);
    }

    /**
     * Private, so only the constructor sets this flag.
     */
    private void setDeveloperMode(boolean z) {
        this.developerMode = toFlag(z);
    }

    public final void setLocationEnabled(boolean z) {
        this.locationEnabled = toFlag(z);
    }

    public final void setNfcEnabled(boolean z) {
        this.nfcEnabled = toFlag(z);
    }

    public final void setNotifyEnabled(boolean z) {
        this.notifyEnabled = toFlag(z);
    }

    @Override
    public final void parseJson(@Nullable JSONObject jSONObject) {
        parseFields(this, jSONObject);
        super.afterParseJson(jSONObject);
    }

    @Override
    public final JSONObject toJson() {
        // Writes the fields first, then runs the base class's afterToJson hook on the same object.
        JSONObject writeFields = writeFields(this, new JSONObject());
        super.afterToJson(writeFields);
        return writeFields;
    }
}
