// Stand-in for the app's hidden-string decoder o0Oooo0.oO0oO.oO0OoOOO.oO0OoOOO.oO0OoOOO.oO0OoOOO
// (the real one is missing from the first commit).
// It returns an opaque token (standin.hiddenstring.OpaqueToken), never decoded text.
package o0Oooo0.oO0oO.oO0OoOOO.oO0OoOOO.oO0OoOOO;

import standin.hiddenstring.OpaqueToken;

public final class oO0OoOOO {

    public static String oO0OoOOO(byte[] encoded, int key) {
        return OpaqueToken.of(oO0OoOOO.class, key, encoded);
    }
}
