/*
 * Stand-in for a string helper of the ByteDance AppLog SDK (com.bytedance.bdtracker), which no registry
 * serves. Only the member that the repository's com/bytedance/dr/honor hooks call.
 */
package com.bytedance.bdtracker;

public final class StringBuilderFactory {
    private StringBuilderFactory() {
    }

    public static StringBuilder create(String start) {
        return new StringBuilder(start);
    }
}
