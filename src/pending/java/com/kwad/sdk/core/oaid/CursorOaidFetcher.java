/*
 * Reads an identifier from the first row of a content-provider query. The URI and column name are
 * decoded at run time, and the method returns "" when there is no cursor, no row, or an exception.
 */
package com.kwad.sdk.core.oaid;

import app.crypt.strings.codec.impl.StringDecoder;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.kwad.sdk.crash.utils.IoUtils;
import com.jni.strings.NativeStringDecoder;

public final class CursorOaidFetcher {
    private Context mContext;

    public CursorOaidFetcher(Context context) {
        this.mContext = context;
    }

    public final String getOAID() {
        String str = "";
        Cursor cursor = null;
        try {
            Uri parse = Uri.parse(StringDecoder.decodeAndDecrypt(new byte[]{}, 191));
            cursor = this.mContext.getContentResolver().query(parse, null, null, null, null);
            // On a fresh cursor, moveToNext moves to the first row, so an empty result leaves str
            // as "".
            if (cursor != null && cursor.moveToNext()) {
                str = cursor.getString(cursor.getColumnIndex(NativeStringDecoder.decodeString(new byte[]{}, 189)));
                StringBuilder sb = new StringBuilder(NativeStringDecoder.decodeString(new byte[]{}, 180));
                sb.append(str);
            }
        } catch (Exception e) {
        } finally {
            // This runs on every path, including after a failed query, when cursor is still null.
            IoUtils.closeQuietly(cursor);
        }
        return str;
    }
}
