/*
 * Reads an identifier from a content provider by querying a fixed URI and taking a string column
 * from the first row. getOAID owns the cursor: it queries, hands the cursor to readOaidFromCursor,
 * and closes it quietly afterwards. It returns the empty string when the query throws or yields no
 * usable cursor.
 */
package com.kwad.sdk.core.oaid;

import app.crypt.strings.StringDecoder;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.kwad.sdk.crash.utils.IoUtils;
import com.jni.strings.NativeStringDecoder;

public final class CursorOaidProvider {
    private Context mContext;

    public CursorOaidProvider(Context context) {
        this.mContext = context;
    }

    /**
     * A null or closed cursor yields the empty string without touching any column.
     */
    private static String readOaidFromCursor(Cursor cursor) {
        if (cursor == null || cursor.isClosed()) {
            return "";
        }
        cursor.moveToFirst();
        String str = "";
        int columnIndex = cursor.getColumnIndex(NativeStringDecoder.decodeString(new byte[]{}, 222));
        if (columnIndex > 0) {
            str = cursor.getString(columnIndex);
        }
        int columnIndex2 = cursor.getColumnIndex(NativeStringDecoder.decodeString(new byte[]{}, 189));
        if (columnIndex2 > 0) {
            cursor.getInt(columnIndex2);
        }
        int columnIndex3 = cursor.getColumnIndex(StringDecoder.decodeAndDecrypt(new byte[]{}, 152));
        if (columnIndex3 > 0) {
            cursor.getLong(columnIndex3);
        }
        return str;
    }

    public final String getOAID() {
        Cursor cursor = null;
        String str = "";
        try {
            Uri parse = Uri.parse(StringDecoder.decodeAndDecrypt(new byte[]{}, 195));
            // query can return null, and readOaidFromCursor turns that into the empty string.
            cursor = this.mContext.getContentResolver().query(parse, null, null, new String[0], null);
            str = readOaidFromCursor(cursor);
            StringBuilder sb = new StringBuilder(StringDecoder.decodeAndDecrypt(new byte[]{}, 254));
            sb.append(str);
        } catch (Throwable th) {
            // The nested handlers run only if printing the stack trace itself throws. In that case
            // they close the cursor and return the value read so far.
            try {
                th.printStackTrace();
            } catch (Throwable th2) {
                try {
                    IoUtils.closeQuietly(cursor);
                    throw th2;
                } catch (Exception unused) {
                    return str;
                }
            }
        }
        // Runs after success and after a handled failure, so the cursor is released in both cases.
        try {
            IoUtils.closeQuietly(cursor);
        } catch (Exception ignored) {
        }
        return str;
    }
}
