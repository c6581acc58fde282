/*
 * Holds one touch-down position as two doubles, plus an extra info string that starts as the value
 * NativeStringDecoder.decrypt returns for key 37.
 */
package com.kwad.sdk.commercial.event;

import com.jni.strings.NativeStringDecoder;

public class TouchPoint {

    public double downX;
    public double downY;
    public String extraInfo = NativeStringDecoder.decrypt(new byte[]{}, 37);
}
