/*
 * Reads an identifier from a content provider by invoking the provider's call method and reading
 * an integer status and string fields from the returned Bundle. From API 18 on it acquires a
 * ContentProviderClient for the URI, calls through it and then closes or releases the client; on
 * older releases it calls the ContentResolver directly. Status 0 yields a result holding the
 * string. Any other status logs the bundle's message when present and returns null, as do a
 * missing client, a null bundle or an exception.
 */
package com.bytedance.dr.impl;

import app.crypt.strings.text.decode.StringDecoder;

import android.content.ContentProviderClient;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.jni.strings.NativeStringDecoder;
import com.bytedance.applog.log.LoggerImpl;
import com.bytedance.dr.OaidApi;

public final class ContentProviderOaid implements OaidApi {

    @Override
    public String getName() {
        return NativeStringDecoder.decode(new byte[]{}, 210);
    }

    @Override
    public OaidApi.a getOaid(@NonNull Context context) {

        Uri uri = Uri.parse(StringDecoder.decode(new byte[]{}, 135));
        try {
            final int sdkVerison = Build.VERSION.SDK_INT;
            Bundle bundle;
            // The client path is taken only from API 18 on; at 17 or below the resolver's own call
            // is used instead.
            if (sdkVerison > 17) {
                final ContentProviderClient providerClient = context.getContentResolver().acquireContentProviderClient(uri);
                // acquireContentProviderClient gives null when no provider is registered for the
                // URI, so this source reports no result.
                if (providerClient == null)
                    return null;

                bundle = providerClient.call(StringDecoder.decode(new byte[]{}, 63), null, null);

                // close() replaces the deprecated release() from API 24 on
                if (sdkVerison >= Build.VERSION_CODES.N) {
                    providerClient.close();
                } else {
                    providerClient.release();
                }
            } else {

                bundle = context.getContentResolver().call(uri, StringDecoder.decode(new byte[]{}, 78), null, null);
            }
            if (bundle == null) {
                return null;
            }

            // The default of -1 makes a bundle without the status key count as failure rather than
            // success.
            final int bundleCode = bundle.getInt(StringDecoder.decode(new byte[]{}, 109), -1);
            if (bundleCode == 0) {

                final OaidApi.a idState = new OaidApi.a();
                // getString yields null for a missing key, so even a successful status can produce
                // a result whose field is null.
                idState.a = (bundle.getString(NativeStringDecoder.decode(new byte[]{}, 195)));
                return idState;
            }

            String errMsg = bundle.getString(StringDecoder.decode(new byte[]{}, 103));
            if (!TextUtils.isEmpty(errMsg)) {
                LoggerImpl.global().error(1, errMsg, new Object[0]);
            }
            return null;

        } catch (Exception e) {
            // Any exception, including a SecurityException from the provider, is logged and ends
            // in the null return below.
            LoggerImpl.global().error(1, NativeStringDecoder.decode(new byte[]{}, 152), e, new Object[0]);
        }
        return null;
    }

    @Override
    public boolean support(Context context) {
        // Only API 29 and above is supported: SDK 28 gives false, 29 gives true.
        return Build.VERSION.SDK_INT > 28;
    }
}
