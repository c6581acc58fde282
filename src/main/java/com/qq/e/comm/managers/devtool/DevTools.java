/*
 * Holds a one-shot demo game URL: testDemoGame stores it only for a non-empty URL and matching
 * package, and getDemoGameUrl returns it once.
 */
package com.qq.e.comm.managers.devtool;

import android.content.Context;
import android.text.TextUtils;

import com.jni.strings.NativeStringDecoder;

public class DevTools {
    public String demoGameUrl;

    public String getDemoGameUrl() {
        String url = demoGameUrl;
        // 一旦获取就不使用
        demoGameUrl = null;
        return url;
    }

    public void testDemoGame(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // Any other host package name leaves the stored URL unchanged.
        if (!context.getPackageName().equals(NativeStringDecoder.decodeString(
                new byte[]{}, 215))) {
            return;
        }
        demoGameUrl = url;
    }
}
