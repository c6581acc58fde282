/*
 * Decides whether a crash should be ignored, using the filter and exclude class lists from
 * CrashConfig and a set of thread-name tests. shouldIgnoreThrowable gathers the stack arrays of a
 * throwable and its causes and passes them to matchesAnyStack. That method runs matchesFilter on
 * each stack; a stack passes when some frame's class name contains a filter entry and no frame's
 * class name contains an exclude entry. isIgnoredStack applies the same filter-then-exclude rule
 * to a whole stack trace string. shouldIgnore tests a thread name against a keyword, prefixes,
 * PluginManager3 and a fixed name set, and configuration is read fresh on every call.
 */
package com.kwad.sdk.crash.filter;

import app.crypt.strings.codec.impl.StringDecoder;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.jni.strings.NativeStringDecoder;
import com.kwad.library.solder.lib.PluginManager3;
import com.kwad.sdk.core.log.Logger;
import com.kwad.sdk.crash.CrashConfig;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class StackFilter {
    /**
     * Exact names that shouldIgnore compares a thread name against; filled once when the class
     * loads and only read afterwards in this class.
     */
    private static Set<String> IGNORED_NAMES = new HashSet<>();

    static {
        IGNORED_NAMES.add(StringDecoder.decodeAndDecrypt(new byte[]{}, 240));
        IGNORED_NAMES.add(StringDecoder.decodeAndDecrypt(new byte[]{}, 38));
        IGNORED_NAMES.add(NativeStringDecoder.decodeString(new byte[]{}, 36));
        IGNORED_NAMES.add(NativeStringDecoder.decodeString(new byte[]{}, 31));
        IGNORED_NAMES.add(NativeStringDecoder.decodeString(new byte[]{}, 85));
        IGNORED_NAMES.add(StringDecoder.decodeAndDecrypt(new byte[]{}, 111));
        IGNORED_NAMES.add(StringDecoder.decodeAndDecrypt(new byte[]{}, 34));
        IGNORED_NAMES.add(StringDecoder.decodeAndDecrypt(new byte[]{}, 121));
    }

    /**
     * Returns true at the first stack that passes matchesFilter; an empty list yields false.
     * Example: a throwable with one cause gives two stacks, and if only the cause's stack passes,
     * the result is still true.
     */
    private static boolean matchesAnyStack(@NonNull List<StackTraceElement[]> stacks) {
        for (StackTraceElement[] stack : stacks) {
            if (matchesFilter(stack)) {
                return true;
            }
        }
        return false;
    }

    /**
     * A null or empty stack returns false before any configuration is read.
     */
    private static boolean matchesFilter(StackTraceElement[] stack) {
        if (stack == null || stack.length == 0) {
            return false;
        }
        String[] filterFrames = CrashConfig.getInstance().getFilterClasses();
        // No configured filter means every stack matches
        if (filterFrames == null || filterFrames.length == 0) {
            return true;
        }
        boolean matched = false;
        for (String filter : filterFrames) {
            if (matchesFrame(stack, filter)) {
                matched = true;
                break;
            }
        }
        // A stack with no filter hit is rejected here, before the exclude list is consulted.
        if (!matched) {
            return false;
        }
        String[] excludeFrames = CrashConfig.getInstance().getExcludeClasses();
        // A single exclude hit anywhere in the stack overrides the earlier filter hit.
        for (String exclude : excludeFrames) {
            if (isExcludedFrame(stack, exclude)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Substring test on each frame's class name, skipping frames whose class name is empty; the
     * first hit is logged and ends the scan.
     */
    private static boolean isExcludedFrame(StackTraceElement[] stack, String exclude) {
        for (StackTraceElement frame : stack) {
            String className = frame.getClassName();
            if (!TextUtils.isEmpty(className) && className.contains(exclude)) {
                Logger.d(NativeStringDecoder.decodeString(new byte[]{}, 121), StringDecoder.decodeAndDecrypt(new byte[]{}, 202) + className + StringDecoder.decodeAndDecrypt(new byte[]{}, 1) + exclude);
                return true;
            }
        }
        return false;
    }

    /**
     * Follows the same rules as matchesFilter but searches the whole text, so an entry can match
     * any part of the trace, not only class names. Example: with filter {"com.a"} and exclude
     * {"com.a.b"}, a trace containing "com.a.b.X" hits the filter, then the exclude, and returns
     * false.
     */
    public static boolean isIgnoredStack(String stackTrace) {
        if (TextUtils.isEmpty(stackTrace)) {
            return false;
        }
        String[] filterClasses = CrashConfig.getInstance().getFilterClasses();
        if (filterClasses == null || filterClasses.length == 0) {
            return true;
        }
        boolean matched = false;
        for (String filter : filterClasses) {
            if (stackTrace.contains(filter)) {
                matched = true;
                break;
            }
        }
        if (!matched) {
            return false;
        }
        String[] excludeClassArray = CrashConfig.getInstance().getExcludeClasses();
        for (String exclude : excludeClassArray) {
            if (stackTrace.contains(exclude)) {
                return false;
            }
        }
        return true;
    }

    /**
     * True when the name contains the blocked keyword or starts with either of two fixed prefixes;
     * an empty name is false.
     */
    private static boolean isIgnoredClassName(String threadName) {
        if (TextUtils.isEmpty(threadName)) {
            return false;
        }
        if (isBlockedKeyword(threadName)) {
            return true;
        }
        if (threadName.startsWith(StringDecoder.decodeAndDecrypt(new byte[]{}, 243))) {
            return true;
        }
        if (threadName.startsWith(StringDecoder.decodeAndDecrypt(new byte[]{}, 80))) {
            return true;
        }
        return false;
    }

    /**
     * Substring check that logs the matched text before returning true.
     */
    private static boolean isBlockedKeyword(String text) {
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        if (text.contains(NativeStringDecoder.decodeString(new byte[]{}, 252))) {
            Logger.d(StringDecoder.decodeAndDecrypt(new byte[]{}, 12), StringDecoder.decodeAndDecrypt(new byte[]{}, 37) + text);
            return true;
        }
        return false;
    }

    /**
     * Runs the name and prefix tests, then PluginManager3, then exact set membership, returning
     * true at the first that passes.
     */
    public static boolean shouldIgnore(String threadName) {
        if (isIgnoredClassName(threadName)) {
            return true;
        }
        if (PluginManager3.containsThreadName(threadName)) {
            return true;
        }
        // Only exact equality counts here, unlike the substring and prefix tests above.
        if (IGNORED_NAMES != null && IGNORED_NAMES.contains(threadName)) {
            Logger.d(StringDecoder.decodeAndDecrypt(new byte[]{}, 248), NativeStringDecoder.decodeString(new byte[]{}, 59) + threadName);
            return true;
        }
        return false;
    }

    public static boolean shouldIgnoreThrowable(@NonNull Throwable throwable) {
        // Collect the stack of the throwable and up to four of its causes
        List<StackTraceElement[]> stacks = new ArrayList<>(5);
        Throwable current = throwable;
        // The fixed count also bounds the walk when a cause chain refers back to an earlier
        // throwable.
        for (int i = 0; i < 5; i++) {
            // An empty stack array is kept; matchesFilter later treats it as a non-match.
            stacks.add(current.getStackTrace());
            current = current.getCause();
            if (current == null) {
                break;
            }
        }
        return matchesAnyStack(stacks);
    }

    /**
     * Same substring scan as isExcludedFrame, applied to a filter entry; the first matching frame
     * is logged and ends the scan.
     */
    private static boolean matchesFrame(@NonNull StackTraceElement[] stack, String matchStr) {
        for (StackTraceElement frame : stack) {
            String className = frame.getClassName();
            if (!TextUtils.isEmpty(className) && className.contains(matchStr)) {
                Logger.d(NativeStringDecoder.decodeString(new byte[]{}, 169), NativeStringDecoder.decodeString(new byte[]{}, 14) + className + StringDecoder.decodeAndDecrypt(new byte[]{}, 188) + matchStr);
                return true;
            }
        }
        return false;
    }
}
