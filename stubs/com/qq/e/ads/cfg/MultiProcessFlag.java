// Stand-in for the GDT ad SDK (not served by any registry): loads a placeholder ad view and reports its events; no network.
package com.qq.e.ads.cfg;

public final class MultiProcessFlag {
    private MultiProcessFlag() {
    }

    /** Whether the app shows ads from more than one process; the placeholder keeps no state across processes. */
    public static void setMultiProcess(boolean multiProcess) {
    }
}
