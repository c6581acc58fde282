/*
 * Starts an activity for a scheme URL by wrapping it in an Intent whose action comes from a
 * decoded string, and reports each stage to a LaunchListener. launch parses the URL and asks a
 * registered AdBrowseConfigService, if any, for intent flags for its scheme. It then asks the
 * PackageManager whether any activity resolves the intent. If one does, it starts it; otherwise
 * the listener's allowFallbackLaunch decides whether to start it anyway.
 */
package com.kwad.sdk.core.download.launch;

import app.crypt.strings.runtime.codec.StringDecoder;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.jni.strings.NativeStringDecoder;
import com.kwad.sdk.core.log.Logger;
import com.kwad.sdk.service.ServiceProvider;
import com.kwad.sdk.service.api.AdBrowseConfigService;

import java.util.List;

/**
 * 负责启动 deep link / 深度链接 的代码
 *
 */
public final class DeepLinkLauncher {
    /**
     * Because allowFallbackLaunch returns false, a launch with this listener returns 0 instead of
     * attempting a start when no activity resolves the URL.
     */
    public static class NoOpLaunchListener implements LaunchListener {

        @Override
        public final void onPreStart() {

        }

        @Override
        public final void onFallbackPrepare() {

        }

        @Override
        public final boolean allowFallbackLaunch() {
            return false;
        }

        @Override
        public void onStart() {

        }

        @Override
        public void onSuccess() {

        }

        @Override
        public void onError(Throwable throwable) {

        }
    }

    public static int openUrl(Context context, String schemeUrl) {
        return launch(context, schemeUrl, new NoOpLaunchListener());
    }

    // Returns 1 when an activity was started, 0 when nothing was launched and -1 on error.
    public static int launch(Context context,
                             String schemeUrl,
                             @NonNull LaunchListener launchListener) {
        // A null context or empty URL returns 0 before any callback, so the listener never sees
        // onPreStart in that case.
        if (TextUtils.isEmpty(schemeUrl) || context == null) {
            return 0;
        }
        try {
            launchListener.onPreStart();
            Logger.d(NativeStringDecoder.decode(new byte[]{}, 55),
                    NativeStringDecoder.decode(new byte[]{}, 202) + schemeUrl);
            Uri uri = Uri.parse(schemeUrl);
            AdBrowseConfigService browseConfigService =
                    ServiceProvider.get(AdBrowseConfigService.class);
            // -1 remains when no config service is registered; like any flag of 0 or less, it
            // selects FLAG_ACTIVITY_NEW_TASK below, which startActivity requires when the context
            // is not an Activity.
            int flag = -1;
            if (browseConfigService != null) {
                flag = browseConfigService.getIntentFlags(uri.getScheme());
            }
            Intent intent = new Intent();
            intent.setAction(StringDecoder.decode(new byte[]{}, 33));
            intent.setData(uri);
            Logger.d(StringDecoder.decode(new byte[]{}, 15),
                    StringDecoder.decode(new byte[]{}, 12) + flag);
            // setFlags replaces all flags, so a positive configured value must itself carry
            // FLAG_ACTIVITY_NEW_TASK when the context is not an Activity.
            if (flag > 0) {
                intent.setFlags(flag);
            } else {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            PackageManager packageManager = context.getPackageManager();
            // MATCH_DEFAULT_ONLY keeps only activities that declare the DEFAULT category, the ones
            // an implicit startActivity can pick.
            List<ResolveInfo> resolveInfos =
                    packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
            if (resolveInfos != null && resolveInfos.size() > 0) {
                launchListener.onStart();
                context.startActivity(intent);
                launchListener.onSuccess();
                return 1;
            }
            // Reached only when no activity resolves; a fallback start that then finds no activity
            // throws, and the catch turns that into onError and -1.
            launchListener.onFallbackPrepare();

            if (launchListener.allowFallbackLaunch()) {
                launchListener.onStart();
                context.startActivity(intent);
                launchListener.onSuccess();
                return 1;
            }
            return 0;
        } catch (Throwable t) {
            launchListener.onError(t);
            return -1;
        }
    }

    /**
     * launch calls onPreStart first, then either onStart and onSuccess, or onFallbackPrepare and
     * allowFallbackLaunch, followed by onStart and onSuccess if it returns true.
     */
    public interface LaunchListener {

        void onPreStart();

        void onStart();

        void onSuccess();

        void onError(Throwable t);

        void onFallbackPrepare();

        boolean allowFallbackLaunch();
    }

}
