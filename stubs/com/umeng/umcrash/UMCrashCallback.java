/*
 * Stand-in for the Umeng crash SDK's callback (com.umeng.umcrash), which no registry serves: extra text to
 * add to a crash report. Only the members that the app calls.
 */
package com.umeng.umcrash;

public interface UMCrashCallback {
    String onCallback();
}
