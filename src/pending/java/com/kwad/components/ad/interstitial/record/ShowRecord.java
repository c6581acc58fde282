/*
 * JSON model holding a last show time that defaults to -1 and a show count starting at 0, plus a
 * shared date formatter. It declares no methods of its own.
 */
package com.kwad.components.ad.interstitial.record;

import com.jni.strings.NativeStringDecoder;
import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.model.JsonModel;

import java.text.SimpleDateFormat;

@KsJson
public class ShowRecord extends JsonModel {
    private static SimpleDateFormat dateFormat = new SimpleDateFormat(NativeStringDecoder.decodeString(new byte[]{}, 100));
    public long lastShowTime = -1;
    public int showCount = 0;
}
