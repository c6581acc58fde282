/*
 * Binds an AdMatrixInfo.InterstitialCardInfo to a JSONObject. Two nested models, interactionInfo
 * and cycleAggregateInfo, parse and write their own sub-objects, and a closeAfterClick flag sits
 * beside them. The b_2 entry points cast their argument and delegate to the private static a and
 * b.
 */
package com.kwad.sdk.core.b.a;

import app.crypt.strings.codec.runtime.StringDecoder;

import com.jni.strings.NativeStringDecoder;
import com.kwad.sdk.core.b_2;
import com.kwad.sdk.core.d_2;
import com.kwad.sdk.core.response.model.AdMatrixInfo;

import org.json.JSONObject;

public final class gc implements d_2 {
	@Override
	public final void a(b_2 jsonModel, JSONObject jsonObject) {
		a((AdMatrixInfo.InterstitialCardInfo) jsonModel, jsonObject);
	}

	@Override
	public final JSONObject b(b_2 jsonModel, JSONObject jsonObject) {
		return b((AdMatrixInfo.InterstitialCardInfo) jsonModel, jsonObject);
	}

	private static void a(AdMatrixInfo.InterstitialCardInfo interstitialCardInfo, JSONObject jsonObject) {
		if (jsonObject == null) {
			return;
		}
		// Both nested models are replaced with new instances before parsing, so their earlier
		// contents are lost. optJSONObject passes null to parseJson when the key is missing or its
		// value is not an object.
		interstitialCardInfo.interactionInfo = new AdMatrixInfo.AdInteractionInfo();
		interstitialCardInfo.interactionInfo.parseJson(jsonObject.optJSONObject(StringDecoder.decrypt(new byte[]{}, 157)));
		interstitialCardInfo.cycleAggregateInfo = new AdMatrixInfo.CycleAggregateInfo();
		interstitialCardInfo.cycleAggregateInfo.parseJson(jsonObject.optJSONObject(StringDecoder.decrypt(new byte[]{}, 31)));
		// the default value is parsed from a decoded string
		interstitialCardInfo.closeAfterClick = jsonObject.optBoolean(StringDecoder.decrypt(new byte[]{}, 208), new Boolean(NativeStringDecoder.decodeString(new byte[]{}, 137)));
	}

	/**
	 * A null target becomes a new JSONObject.
	 */
	private static JSONObject b(AdMatrixInfo.InterstitialCardInfo interstitialCardInfo, JSONObject jsonObject) {
		if (jsonObject == null) {
			jsonObject = new JSONObject();
		}
		// All three entries are written without the zero or false checks used by the sibling
		// converters. closeAfterClick = false is therefore stored explicitly, and a reader gets
		// the stored value rather than the default used in a.
		com.kwad.sdk.utils.z.a(jsonObject, StringDecoder.decrypt(new byte[]{}, 127), interstitialCardInfo.interactionInfo);
		com.kwad.sdk.utils.z.a(jsonObject, NativeStringDecoder.decodeString(new byte[]{}, 14), interstitialCardInfo.cycleAggregateInfo);
		com.kwad.sdk.utils.z.putValue(jsonObject, StringDecoder.decrypt(new byte[]{}, 88), interstitialCardInfo.closeAfterClick);
		return jsonObject;
	}
}
