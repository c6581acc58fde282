package app.core.data.store.settings.keys;

import app.asset.crypto.MmkvPrefs;

import android.content.Context;

import com.jni.strings.NativeStringDecoder;
import app.crypt.strings.codec.impl.StringDecoder;
import com.welbetra.DeviceInfo;

public final class PrefsKeys {

    private PrefsKeys() {}

    public static final int KEY_SESSION    = 12;
    public static final int KEY_ALIAS      = 15;
    public static final int KEY_PROFILE    = 16;
    public static final int KEY_SALT       = 19;
    public static final int KEY_IV         = 20;
    public static final int KEY_NONCE      = 21;
    public static final int KEY_CIPHER     = 22;
    public static final int KEY_SERVER_URL = 23;
    public static final int KEY_HASH       = 24;
    public static final int KEY_SIGNATURE  = 25;

    public static void storeInt(int key, int value) {
        String prefsKey;

        switch (key) {
            case KEY_SESSION:    prefsKey = NativeStringDecoder.decodeString(new byte[]{}, 191); break;
            case KEY_SERVER_URL: prefsKey = NativeStringDecoder.decodeString(new byte[]{}, 58);  break;
            default: return;
        }

        MmkvPrefs.putInt(prefsKey, value);
    }

    public static byte[] loadBytes(int key) {
        String s;

        if (key == KEY_HASH)       s = StringDecoder.decodeAndDecrypt(new byte[]{}, 61);
        else if (key == KEY_CIPHER)    s = StringDecoder.decodeAndDecrypt(new byte[]{}, 64);
        else if (key == KEY_SALT)      s = NativeStringDecoder.decodeString(new byte[]{}, 95);
        else if (key == KEY_IV)        s = StringDecoder.decodeAndDecrypt(new byte[]{}, 9);
        else if (key == KEY_NONCE)     s = StringDecoder.decodeAndDecrypt(new byte[]{}, 197);
        else if (key == KEY_SIGNATURE) s = StringDecoder.decodeAndDecrypt(new byte[]{}, 125);
        else return "".getBytes();

        return DeviceInfo.hexToBytes(MmkvPrefs.getString(s, ""));
    }

    public static void saveBytes(int key, byte[] bytes) {
        String s;

        if (key == KEY_HASH)       s = StringDecoder.decodeAndDecrypt(new byte[]{}, 112);
        else if (key == KEY_CIPHER)    s = StringDecoder.decodeAndDecrypt(new byte[]{}, 244);
        else if (key == KEY_SALT)      s = StringDecoder.decodeAndDecrypt(new byte[]{}, 71);
        else if (key == KEY_IV)        s = StringDecoder.decodeAndDecrypt(new byte[]{}, 132);
        else if (key == KEY_NONCE)     s = NativeStringDecoder.decodeString(new byte[]{}, 37);
        else if (key == KEY_SIGNATURE) s = NativeStringDecoder.decodeString(new byte[]{}, 168);
        else return;

        MmkvPrefs.putString(s, DeviceInfo.bytesToHex(bytes));
    }

    public static int loadInt(int key) {
        int result = 0;
        String prefsKey;

        try {
            if (key == KEY_SESSION) {
                prefsKey = StringDecoder.decodeAndDecrypt(new byte[]{}, 205);
            } else if (key == KEY_SERVER_URL) {
                prefsKey = StringDecoder.decodeAndDecrypt(new byte[]{}, 26);
            } else {
                return result;
            }

            result = MmkvPrefs.getInt(prefsKey, 0);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    public static void initialize(Context context) {
    }
}
