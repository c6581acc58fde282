/*
 * Stand-in for a state holder of the UC crash SDK (com.uc.crashsdk), which no registry serves. Only the
 * member that the repository reads: whether the native crash library is loaded. It never is here.
 */
package com.uc.crashsdk;

public final class b {
    public static boolean d_3 = false;

    private b() {
    }
}
