/*
 * Exposes a single native method returning a String; never instantiated.
 */
package com.talmetec.umeng;

public final class NativeStringLoader {
    private NativeStringLoader() {
    }

    public static native String sGOmPIXgKYpIQkETtG();
    
}
