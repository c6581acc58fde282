/*
 * Queries a content URI and reads one named string column of the first row as the identifier, and
 * checks a system property to decide whether this source applies. propertyChecker compares the
 * property, read with a default, against a fixed string, and support returns the result of that
 * checker's b(). getOaid always returns a result object; its field stays null when the query
 * throws, returns no cursor or no row.
 */
package com.bytedance.dr.impl;

import app.crypt.strings.text.decode.StringDecoder;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.SystemProperties;

import androidx.annotation.NonNull;

import com.jni.strings.NativeStringDecoder;
import com.bytedance.applog.log.LoggerImpl;
import com.bytedance.bdtracker.k0;
import com.bytedance.bdtracker.m5;
import com.bytedance.dr.OaidApi;

public final class CursorOaid implements OaidApi {

    public static final m5<Boolean> propertyChecker = new m5<Boolean>() {
        @Override
        public Boolean a(Object... params) {
            String value = getSystemProperty(StringDecoder.decode(new byte[]{}, 214),
                    StringDecoder.decode(new byte[]{}, 163));
            // Calling equals on the constant keeps a null property value from throwing; it simply
            // compares false.
            return NativeStringDecoder.decode(new byte[]{}, 128).equals(value);
        }
    };

    /**
     * SystemProperties is a hidden platform API, so catching Throwable also covers linkage errors
     * when it is unavailable; the value starts as the default so any failure returns it.
     */
    public static String getSystemProperty(String property, String defaultValue) {
        String value = defaultValue;
        try {
            value = SystemProperties.get(property, defaultValue);
        } catch (Throwable ignore) {
        }
        return value;
    }

    @Override
    public OaidApi.a getOaid(@NonNull Context context) {
        final OaidApi.a idState = new OaidApi.a();
        final Uri uri = Uri.parse(NativeStringDecoder.decode(new byte[]{}, 81));
        Cursor cursor = null;
        String value = null;
        if (uri != null) {
            try {
                cursor = context.getContentResolver().query(uri, null,
                        null, null, null);
                // moveToNext on a fresh cursor moves to the first row; only that row is read.
                if (cursor != null && cursor.moveToNext()) {
                    // A missing column makes getColumnIndex return -1, and an exception from
                    // getString then lands in the catch below.
                    value = cursor.getString(cursor.getColumnIndex(NativeStringDecoder.decode(new byte[]{}, 174)));
                }
            } catch (Exception e) {
                LoggerImpl.global().error(1, StringDecoder.decode(new byte[]{}, 55), e, new Object[0]);
            } finally {
                // Placed in finally so it runs whether the query succeeded, returned null or
                // threw.
                k0.a(cursor);
            }
        }

        idState.a = (value);
        return idState;
    }

    @Override
    public boolean support(Context context) {
        return propertyChecker.b();
    }

    @Override
    public String getName() {
        return StringDecoder.decode(new byte[]{}, 241);
    }

}
