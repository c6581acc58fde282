/*
 * Holds slot, page and item indexes, each starting at -1, as a JSON-annotated CommercialInfo
 * subtype. toString joins them with decoded labels and a closing brace.
 */
package com.kwad.sdk.utils.position;

import app.crypt.strings.codec.text.StringDecoder;

import com.jni.strings.NativeStringDecoder;
import com.kwad.sdk.commercial.event.CommercialInfo;
import com.ksad.json.annotation.KsJson;

@KsJson
public class PositionInfo extends CommercialInfo {
    public int slotIndex = -1;

    public int pageIndex = -1;

    public int itemIndex = -1;

    @Override
    public String toString() {
        return StringDecoder.decode(
                new byte[]{},
                149) + slotIndex +
                NativeStringDecoder.decode(new byte[]{}, 231) + pageIndex +
                StringDecoder.decode(new byte[]{}, 32) + itemIndex +
                '}';
    }
}
