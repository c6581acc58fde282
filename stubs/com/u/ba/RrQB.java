// Stand-in for the app's hidden-string decoder com.u.ba.RrQB
// (the real one is missing from the first commit).
// It returns an opaque token (standin.hiddenstring.OpaqueToken), never decoded text.
package com.u.ba;

import standin.hiddenstring.OpaqueToken;

public final class RrQB {

    public static String oO0OoOOO(byte[] encoded, int key) {
        return OpaqueToken.of(RrQB.class, key, encoded);
    }
}
