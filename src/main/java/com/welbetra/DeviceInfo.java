package com.welbetra;
// P8-TEMP (part 10 owns this)
public class DeviceInfo {
    static android.content.Context c;
    public static void init2(android.content.Context ctx) { c = ctx; }
    public static boolean shareViaApps(String pkg) { return false; }
    public static boolean openUrl(String url) { return false; }
}
