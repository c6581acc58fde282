/*
 * Stand-in for a settings holder of the UC crash SDK (com.uc.crashsdk), which no registry serves. Only the
 * member that the repository calls: whether the SDK's own debug logging is on. It is off here.
 */
package com.uc.crashsdk;

public final class g {
    private g() {
    }

    public static boolean P() {
        return false;
    }
}
