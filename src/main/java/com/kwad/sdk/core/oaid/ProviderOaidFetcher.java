/*
 * Asks a content provider for an identifier through ContentResolver.call and returns it, or "" if
 * the call fails before an id is read. Above JELLY_BEAN_MR1 it acquires a ContentProviderClient,
 * calls through it, then frees the client with close on N and later or release before N. On older
 * levels it calls the resolver directly. The returned Bundle carries an integer status and the id
 * string, and the id becomes the result only when the status is 0.
 */
package com.kwad.sdk.core.oaid;

import app.crypt.strings.codec.impl.StringDecoder;

import android.content.ContentProviderClient;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import com.jni.strings.NativeStringDecoder;

public final class ProviderOaidFetcher {
    private Context mContext;

    public ProviderOaidFetcher(Context context) {
        this.mContext = context;
    }

    public final String getOAID() {
        String str = "";
        Bundle bundle;
        try {
            // The URI, the method name and the Bundle keys are all produced by the decoder classes
            // at run time, so their values cannot be read from this code.
            Uri parse = Uri.parse(StringDecoder.decodeAndDecrypt(new byte[]{}, 155));
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR1) {
                ContentProviderClient acquireContentProviderClient = this.mContext.getContentResolver().acquireContentProviderClient(parse);
                Bundle call = acquireContentProviderClient.call(StringDecoder.decodeAndDecrypt(new byte[]{}, 226), null, null);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    acquireContentProviderClient.close();
                } else {
                    acquireContentProviderClient.release();
                }
                bundle = call;
            } else {
                bundle = this.mContext.getContentResolver().call(parse, NativeStringDecoder.decodeString(new byte[]{}, 51), null, null);
            }
            // A null Bundle leaves str as "".
            if (bundle != null) {
                // A status code of 0 means the provider returned a valid id
                if (bundle.getInt(NativeStringDecoder.decodeString(new byte[]{}, 149), -1) == 0) {
                    // Bundle.getString returns null for an absent key, so the result can be null
                    // even when the status is 0.
                    str = bundle.getString(StringDecoder.decodeAndDecrypt(new byte[]{}, 227));
                }
                String string = bundle.getString(StringDecoder.decodeAndDecrypt(new byte[]{}, 71));
                StringBuilder sb = new StringBuilder(StringDecoder.decodeAndDecrypt(new byte[]{}, 105));
                sb.append(str);
                sb.append(StringDecoder.decodeAndDecrypt(new byte[]{}, 1));
                sb.append(string);
            }
        } catch (Exception e) {
        }
        // An exception thrown after the id was assigned still returns that id, because str keeps
        // its last value.
        return str;
    }
}
