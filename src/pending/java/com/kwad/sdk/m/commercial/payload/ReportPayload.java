/*
 * Serializes a report as JSON. toJson copies every entry's key and value into one inner object and
 * adds eventCount under a decoded key. It then nests that inner object under another decoded key
 * in the envelope it returns.
 */
package com.kwad.sdk.m.commercial.payload;

import com.jni.strings.NativeStringDecoder;
import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.commercial.event.CommercialInfo;
import com.kwad.sdk.utils.JsonUtils;

import java.util.List;

import org.json.JSONObject;

@KsJson
public class ReportPayload extends CommercialInfo {
	public int eventCount;
	public List<GroupItem> entries;

	/* Entries and the count go into one object, which is wrapped under a single key. */
	@Override
	public JSONObject toJson() {
		JSONObject wrapper = new JSONObject();
		// A null entries list throws NullPointerException at this loop.
		for (GroupItem it : this.entries) {
			JsonUtils.putValue(wrapper, it.key, it.value);
		}
		JsonUtils.putValue(wrapper, NativeStringDecoder.decodeString(new byte[]{}, 208), this.eventCount);

		JSONObject envelope = new JSONObject();
		JsonUtils.putValue(envelope, NativeStringDecoder.decodeString(new byte[]{}, 111), wrapper);
		return envelope;
	}
}
