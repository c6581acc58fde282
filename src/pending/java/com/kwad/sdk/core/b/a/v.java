/*
 * Converts a global ad configuration between its model and JSON, covering an int, a boolean and
 * three nested configuration objects. Reading replaces each nested object with a fresh instance
 * and lets that instance parse its own sub-object, while writing hands each nested object to a
 * helper call under its key. The public overrides cast the generic model and delegate to the
 * private static methods.
 */
package com.kwad.sdk.core.b.a;

import app.crypt.strings.StringDecoder;

import com.jni.strings.NativeStringDecoder;
import com.kwad.sdk.core.b_2;
import com.kwad.sdk.core.d_2;
import com.kwad.sdk.core.response.model.AdGlobalConfigInfo;
import com.kwad.sdk.core.response.model.AdVideoPreCacheConfig;
import com.kwad.sdk.utils.z;

import org.json.JSONObject;

/**
 * JSON converter for {@link AdGlobalConfigInfo}.
 */
public final class v implements d_2 {
	@Override
	public final void a(b_2 jsonModel, JSONObject json) {
		a((AdGlobalConfigInfo) jsonModel, json);
	}
	@Override
	public final JSONObject b(b_2 jsonModel, JSONObject json) {
		return b((AdGlobalConfigInfo) jsonModel, json);
	}

	private static void a(AdGlobalConfigInfo info, JSONObject json) {
		if (json != null) {
			info.neoPageType = json.optInt(StringDecoder.decodeAndDecrypt(new byte[]{},223));
			// Each nested object is recreated on every read, even when its sub-object is absent,
			// in which case optJSONObject passes null to parseJson.
			info.neoScanAggregationSceneInfo = new AdGlobalConfigInfo.NeoScanAggregationSceneInfo();
			info.neoScanAggregationSceneInfo.parseJson(json.optJSONObject(NativeStringDecoder.decode(new byte[]{},255)));
			info.cycleAggregationInfo = new AdGlobalConfigInfo.CycleAggregationInfo();
			info.cycleAggregationInfo.parseJson(json.optJSONObject(StringDecoder.decodeAndDecrypt(new byte[]{},246)));
			// optBoolean gives false when the key is missing or its value cannot be read as a
			// boolean.
			info.uaidEnable = json.optBoolean(NativeStringDecoder.decode(new byte[]{},112));
			info.adVideoPreCacheConfig = new AdVideoPreCacheConfig();
			info.adVideoPreCacheConfig.parseJson(json.optJSONObject(StringDecoder.decodeAndDecrypt(new byte[]{},229)));
		}
	}

	private static JSONObject b(AdGlobalConfigInfo info, JSONObject json) {
		if (json == null) {
			json = new JSONObject();
		}
		// A neoPageType of 0 and a false uaidEnable are left out, so only values other than these
		// defaults appear in the output.
		if (info.neoPageType != 0) {
			z.putValue(json, NativeStringDecoder.decode(new byte[]{},47), info.neoPageType);
		}
		// The nested objects are passed on here without a null check of their own.
		z.a(json, NativeStringDecoder.decode(new byte[]{},144), info.neoScanAggregationSceneInfo);
		z.a(json, StringDecoder.decodeAndDecrypt(new byte[]{},168), info.cycleAggregationInfo);
		if (info.uaidEnable) {
			z.putValue(json, NativeStringDecoder.decode(new byte[]{},125), info.uaidEnable);
		}
		z.a(json, StringDecoder.decodeAndDecrypt(new byte[]{},187), info.adVideoPreCacheConfig);
		return json;
	}
}
