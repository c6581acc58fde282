/*
 * Reads and writes the cardSwitch flag and the showTime long of an
 * AdMatrixInfo.InstalledActivateInfo against a JSONObject. The b_2-typed interface methods cast
 * their argument and delegate to private static overloads: a changes the model in place, and b
 * fills a JSON object and returns it.
 */
package com.kwad.sdk.core.b.a;

import app.crypt.strings.codec.runtime.StringDecoder;

import com.jni.strings.NativeStringDecoder;
import com.kwad.sdk.core.b_2;
import com.kwad.sdk.core.d_2;
import com.kwad.sdk.core.response.model.AdMatrixInfo;

import org.json.JSONObject;

public final class fz implements d_2 {
	@Override
	public final void a(b_2 jsonModel, JSONObject jsonObject) {
		a((AdMatrixInfo.InstalledActivateInfo) jsonModel, jsonObject);
	}

	@Override
	public final JSONObject b(b_2 jsonModel, JSONObject jsonObject) {
		return b((AdMatrixInfo.InstalledActivateInfo) jsonModel, jsonObject);
	}

	private static void a(AdMatrixInfo.InstalledActivateInfo installedActivateInfo, JSONObject jsonObject) {
		if (jsonObject == null) {
			return;
		}
		// optBoolean gives false and optLong gives 0 for a missing or unconvertible value, so a
		// sparse object resets both fields.
		installedActivateInfo.cardSwitch = jsonObject.optBoolean(NativeStringDecoder.decodeString(new byte[]{}, 6));
		installedActivateInfo.showTime = jsonObject.optLong(StringDecoder.decrypt(new byte[]{}, 96));
	}

	private static JSONObject b(AdMatrixInfo.InstalledActivateInfo installedActivateInfo, JSONObject jsonObject) {
		if (jsonObject == null) {
			jsonObject = new JSONObject();
		}
		// Only a true flag is written. False stays absent and reads back as false through
		// optBoolean.
		if (installedActivateInfo.cardSwitch) {
			com.kwad.sdk.utils.z.putValue(jsonObject, NativeStringDecoder.decodeString(new byte[]{}, 245), installedActivateInfo.cardSwitch);
		}
		if (installedActivateInfo.showTime != 0) {
			com.kwad.sdk.utils.z.putValue(jsonObject, NativeStringDecoder.decodeString(new byte[]{}, 22), installedActivateInfo.showTime);
		}
		return jsonObject;
	}
}
