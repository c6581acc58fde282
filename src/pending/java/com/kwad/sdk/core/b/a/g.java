/*
 * Converts the single showHeaderBar flag of AdMatrixInfo.ActivityMiddlePageInfo between the model
 * and a JSONObject. The b_2-typed interface methods cast their argument and delegate to private
 * static overloads.
 */
package com.kwad.sdk.core.b.a;

import app.crypt.strings.codec.runtime.StringDecoder;

import com.jni.strings.NativeStringDecoder;
import com.kwad.sdk.core.b_2;
import com.kwad.sdk.core.d_2;
import com.kwad.sdk.core.response.model.AdMatrixInfo;

import org.json.JSONObject;

public final class g implements d_2 {
	@Override
	public final void a(b_2 jsonModel, JSONObject jsonObject) {
		a((AdMatrixInfo.ActivityMiddlePageInfo) jsonModel, jsonObject);
	}

	@Override
	public final JSONObject b(b_2 jsonModel, JSONObject jsonObject) {
		return b((AdMatrixInfo.ActivityMiddlePageInfo) jsonModel, jsonObject);
	}

	/**
	 * A null object leaves the current flag untouched. Otherwise a missing or non-boolean value
	 * sets it to false.
	 */
	private static void a(AdMatrixInfo.ActivityMiddlePageInfo activityMiddlePageInfo, JSONObject jsonObject) {
		if (jsonObject == null) {
			return;
		}
		activityMiddlePageInfo.showHeaderBar = jsonObject.optBoolean(NativeStringDecoder.decodeString(new byte[]{}, 193));
	}

	/**
	 * Given null, a new JSONObject is created and returned; otherwise the caller's object is
	 * filled and returned. The key is added only when the flag is true.
	 */
	private static JSONObject b(AdMatrixInfo.ActivityMiddlePageInfo activityMiddlePageInfo, JSONObject jsonObject) {
		if (jsonObject == null) {
			jsonObject = new JSONObject();
		}
		if (activityMiddlePageInfo.showHeaderBar) {
			com.kwad.sdk.utils.z.putValue(jsonObject, StringDecoder.decrypt(new byte[]{}, 216), activityMiddlePageInfo.showHeaderBar);
		}
		return jsonObject;
	}
}
