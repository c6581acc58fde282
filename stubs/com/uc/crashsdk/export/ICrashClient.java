/*
 * Stand-in for the UC crash SDK's client callback (com.uc.crashsdk, shipped inside Umeng's crash SDK), which
 * no registry serves. The app implements it. Only the members that the app implements.
 */
package com.uc.crashsdk.export;

import java.io.File;

public interface ICrashClient {
    void onLogGenerated(File file, String logType);

    void onClientProcessLogGenerated(String processName, File file, String logType);

    File onBeforeUploadLog(File file);

    void onAddCrashStats(String processName, int key, int count);

    void onCrashRestarting(boolean isJava);

    String onGetCallbackInfo(String category, boolean isJava);
}
