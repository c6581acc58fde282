/*
 * Stand-in for the Umeng crash SDK's UMCrashUtils (com.umeng.umcrash), which no registry serves. Only the
 * members that the app calls.
 */
package com.umeng.umcrash;

import java.nio.charset.StandardCharsets;

public final class UMCrashUtils {
    private UMCrashUtils() {
    }

    /** The longest prefix of {@code text} whose UTF-8 form fits in {@code maxBytes}; no character is cut. */
    public static String splitByByte(String text, int maxBytes) {
        if (text == null) {
            return null;
        }
        int bytes = 0;
        int end = 0;
        while (end < text.length()) {
            int cp = text.codePointAt(end);
            int len = new String(Character.toChars(cp)).getBytes(StandardCharsets.UTF_8).length;
            if (bytes + len > maxBytes) {
                break;
            }
            bytes += len;
            end += Character.charCount(cp);
        }
        return text.substring(0, end);
    }
}
