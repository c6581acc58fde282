/*
 * Sends a commercial event through CommercialLogger as a report-type message. Each call to report
 * builds one CommercialMessage and logs it at debug level. The message carries a decoded business
 * type, a ratio of 1, a decoded tag pair and the event itself as its message.
 */
package com.kwad.sdk.m.commercial;

import app.crypt.strings.codec.impl.StringDecoder;

import com.jni.strings.NativeStringDecoder;
import com.kwad.sdk.commercial.CommercialLogger;
import com.kwad.sdk.commercial.CommercialMessage;
import com.kwad.sdk.dynamic.commercial.payload.CommercialEvent;
import com.kwai.adclient.kscommerciallogger.model.LogType;

public class CommercialReporter {
	public static final String TAG = StringDecoder.decodeAndDecrypt(new byte[]{}, 61) + CommercialReporter.class.getSimpleName();

	public static void report(CommercialEvent event) {
		final String bizType = StringDecoder.decodeAndDecrypt(new byte[]{}, 225);
		final double msgId = 1d;
		CommercialLogger.d(CommercialMessage.obtain().setBizType(bizType)
				.setRatio(msgId)
				.setTag(StringDecoder.decodeAndDecrypt(new byte[]{}, 103), NativeStringDecoder.decodeString(new byte[]{}, 83))
				.setMsg(event)
				.setType(LogType.REPORT));
	}
}
