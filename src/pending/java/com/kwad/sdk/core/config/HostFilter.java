/*
 * Decides whether a URL's host is filtered by substring-matching it against a built-in list and a
 * list from ConfigHelper.getEfList(); any parse failure yields false.
 */
package com.kwad.sdk.core.config;

import android.text.TextUtils;

import java.net.URI;

public final class HostFilter {
    // Hosts matched in addition to the ones delivered by ConfigHelper
    private static final String[] builtinHosts = {};

    public static boolean isFilteredHost(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        try {
            // A URL without a host gives a null host, which the matchers treat as no match.
            String host = new URI(str).getHost();
            return matchesBuiltinHost(host) || matchesRemoteHost(host);
        } catch (Exception e2) {
            return false;
        }
    }

    private static boolean matchesBuiltinHost(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        for (String str2 : builtinHosts) {
            // Substring test, not suffix: entry "b.c" matches host "a.b.c" and also "xb.cd".
            if (str.contains(str2)) {
                return true;
            }
        }
        return false;
    }

    private static boolean matchesRemoteHost(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        for (String contains : ConfigHelper.getEfList()) {
            if (str.contains(contains)) {
                return true;
            }
        }
        return false;
    }
}
