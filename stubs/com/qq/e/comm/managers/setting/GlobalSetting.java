// Stand-in for the GDT ad SDK (not served by any registry): loads a placeholder ad view and reports its events; no network.
package com.qq.e.comm.managers.setting;

import java.util.Map;

public final class GlobalSetting {
    private GlobalSetting() {
    }

    /** Which personal data the user lets the SDK read. The placeholder reads none, so the choices are not kept. */
    public static void setAgreeReadPrivacyInfo(Map<String, Boolean> info) {
    }
}
