/*
 * Produces one stable device id and keeps it in MMKV. Callers go through the singleton.
 * getDeviceId rereads the stored id. Once the SDK is initialized and the id has stayed empty for
 * over 1.5 s, it calls resolveId. resolveId either derives the id from a supplied uid or runs
 * generateDeviceId over a chain of device sources. Each derived id is a name-based UUID of its
 * input, so the same input always yields the same id, and a source label is stored beside it for
 * getHashedSource. deviceId is reread from the store on each getDeviceId and resolveId call.
 */
package app.deviceid;

import app.asset.crypto.Base642;
import app.asset.crypto.LogUtil;
import app.asset.crypto.MmkvPrefs;
import app.init.lifecycle.SdkManager;
import app.crypt.internal.codec.strings.StringDecoder;

import android.os.Build;
import android.text.TextUtils;

import com.jni.strings.NativeStringDecoder;
import com.tencent.mmkv.MMKV;
import com.welbetra.DeviceInfo;

import java.util.UUID;
import java.util.regex.Pattern;

public class DeviceIdManager {
    private static DeviceIdManager instance;
    private String deviceId;
    private String idSource;
    /**
     * Counts deferred or timed-out attempts; any value above zero lets resolveId proceed without a
     * uid.
     */
    private int retryCount;

    /**
     * Time of the first getDeviceId call that found no id while the SDK was initialized; 0 means
     * not yet recorded, and it is never reset.
     */
    private long startTimeMillis;

    // Tries several device sources in turn until one yields a valid id, then persists it.
    private void generateDeviceId() {
        // This first source is tried only below API 26 (O); the serial-number source further down
        // runs only on O and later.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            String sdkUid = DeviceInfo.getOrCreateStoredId() + DeviceInfo.getHardware();
            if (!TextUtils.isEmpty(sdkUid)) {
                this.idSource = DeviceInfo.getHardware() +
                        NativeStringDecoder.decodeString(new byte[]{}, 243);
                // nameUUIDFromBytes builds a type 3 UUID from the MD5 of the bytes, so one input
                // always maps to one id; getBytes uses the platform default charset.
                this.deviceId = UUID.nameUUIDFromBytes(sdkUid.getBytes()).toString();
            }
            // Logs whether or not an id was set, so each attempted source shows up.
            LogUtil.logDebug(NativeStringDecoder.decodeString(new byte[]{}, 193),
                    StringDecoder.decodeAndDecrypt(new byte[]{}, 66) + sdkUid);
        }
        if (!isValidId(this.deviceId)) {
            String sdkUdid = DeviceInfo.getCachedAdId();
            if (!TextUtils.isEmpty(sdkUdid)) {
                this.idSource = sdkUdid + NativeStringDecoder.decodeString(new byte[]{}, 12);
                this.deviceId = UUID.nameUUIDFromBytes(sdkUdid.getBytes()).toString();
            }
            LogUtil.logDebug(StringDecoder.decodeAndDecrypt(new byte[]{}, 73),
                    StringDecoder.decodeAndDecrypt(new byte[]{}, 121) + sdkUdid);
        }
        if (!isValidId(this.deviceId)) {
            String sdkUuid = DeviceInfo.getDeviceIdentifier();
            if (!TextUtils.isEmpty(sdkUuid)) {
                this.idSource = sdkUuid + StringDecoder.decodeAndDecrypt(new byte[]{}, 28);
                this.deviceId = UUID.nameUUIDFromBytes(sdkUuid.getBytes()).toString();
            }
            LogUtil.logDebug(StringDecoder.decodeAndDecrypt(new byte[]{}, 123),
                    StringDecoder.decodeAndDecrypt(new byte[]{}, 83) + sdkUuid);
        }
        if (!isValidId(this.deviceId)) {
            String sdkUdid3 = DeviceInfo.getIdentifierStatus();
            // Proceeds only when the lower-cased status equals one of the two values from the
            // decoder.
            if (!TextUtils.isEmpty(sdkUdid3) && (sdkUdid3.toLowerCase().equals(NativeStringDecoder.decodeString(new byte[]{}, 75)) || sdkUdid3.toLowerCase().equals(NativeStringDecoder.decodeString(new byte[]{}, 214)))) {
                String sdkUdid4 = DeviceInfo.getSystemProperty("") + DeviceInfo.getHardware();
                if (!TextUtils.isEmpty(sdkUdid4)) {
                    this.idSource = DeviceInfo.getHardware() + StringDecoder.decodeAndDecrypt(new byte[]{}, 33);
                    this.deviceId = UUID.nameUUIDFromBytes(sdkUdid4.getBytes()).toString();
                }
                LogUtil.logDebug(StringDecoder.decodeAndDecrypt(new byte[]{}, 239), StringDecoder.decodeAndDecrypt(new byte[]{}, 7) + sdkUdid4);
            }
        }
        if (!isValidId(this.deviceId)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                String sdkUdid5 = DeviceInfo.getSerialNumber();
                // A serial equal to the value from key 97 is treated like a missing one and
                // skipped.
                if (!TextUtils.isEmpty(sdkUdid5) && !sdkUdid5.equals(StringDecoder.decodeAndDecrypt(new byte[]{}, 97))) {
                    String sdkUdid6 = DeviceInfo.getSerialNumber() + DeviceInfo.getBuildId();
                    if (!TextUtils.isEmpty(sdkUdid6)) {
                        this.idSource = DeviceInfo.getBuildId() + NativeStringDecoder.decodeString(new byte[]{}, 78);
                        this.deviceId = UUID.nameUUIDFromBytes(sdkUdid6.getBytes()).toString();
                    }
                    LogUtil.logDebug(StringDecoder.decodeAndDecrypt(new byte[]{}, 222), NativeStringDecoder.decodeString(new byte[]{}, 5) + sdkUdid6);
                }
            }
        }
        if (!isValidId(this.deviceId)) {
            String sdkUdid7 = DeviceInfo.getBootTimeMillis() + DeviceInfo.getHardware();
            if (!TextUtils.isEmpty(sdkUdid7)) {
                this.idSource = DeviceInfo.getHardware() + NativeStringDecoder.decodeString(new byte[]{}, 57);
                this.deviceId = UUID.nameUUIDFromBytes(sdkUdid7.getBytes()).toString();
            }
            LogUtil.logDebug(NativeStringDecoder.decodeString(new byte[]{}, 93), NativeStringDecoder.decodeString(new byte[]{}, 125) + sdkUdid7);
        }
        // When every source fails, deviceId gets the fixed value from key 131. The check below
        // keeps that value out of the store, so a later call can try again.
        if (!isValidId(this.deviceId)) {
            LogUtil.logDebug(NativeStringDecoder.decodeString(new byte[]{}, 174), StringDecoder.decodeAndDecrypt(new byte[]{}, 237));
            this.deviceId = NativeStringDecoder.decodeString(new byte[]{}, 131);
        }
        // deviceId is non-null here because the step above fills it whenever it is invalid.
        if (!this.deviceId.equals(NativeStringDecoder.decodeString(new byte[]{}, 131))) {
            MMKV mmkv = MmkvPrefs.getStore();
            mmkv.putString(NativeStringDecoder.decodeString(new byte[]{}, 196), this.deviceId);
            MMKV mmkv1 = MmkvPrefs.getStore();
            mmkv1.putString(NativeStringDecoder.decodeString(new byte[]{}, 147), this.idSource);
        }
    }

    public static DeviceIdManager getInstance() {
        if (instance == null) {
            instance = new DeviceIdManager();
        }
        return instance;
    }

    public void resolveId(String tuid, boolean forceLaunchActivity) {
        // The stored id wins; everything below runs only when it is empty or rejected by
        // isValidId.
        this.deviceId = MmkvPrefs.getString(NativeStringDecoder.decodeString(new byte[]{}, 196), "");
        if (!isValidId(this.deviceId)) {
            // Example: a first call with an empty uid and retryCount 0 only raises retryCount to 1
            // and returns. The next call passes this gate.
            if (this.retryCount > 0 || !TextUtils.isEmpty(tuid)) {
                LogUtil.logDebug(
                        StringDecoder.decodeAndDecrypt(new byte[]{}, 248),
                        NativeStringDecoder.decodeString(new byte[]{}, 32) + tuid);
                // A valid caller uid takes priority over the device sources and is persisted at
                // once with its own source label.
                if (isValidId(tuid)) {
                    this.idSource = NativeStringDecoder.decodeString(new byte[]{}, 19);
                    this.deviceId = UUID.nameUUIDFromBytes(tuid.getBytes()).toString();
                    MMKV mmkv = MmkvPrefs.getStore();
                    mmkv.putString(NativeStringDecoder.decodeString(new byte[]{}, 196), this.deviceId);
                    MMKV mmkv1 = MmkvPrefs.getStore();
                    mmkv1.putString(NativeStringDecoder.decodeString(new byte[]{}, 147), this.idSource);
                } else if (SdkManager.getInstance().getLastActivity() != null || forceLaunchActivity) {
                    generateDeviceId();
                }
            } else {
                this.retryCount++;
            }
        }
    }

    public void refreshId(String tuid) {
        resolveId(tuid, false);
    }

    public String getDeviceId() {
        // The store value overwrites the field on each call, so an id persisted by resolveId or
        // generateDeviceId is picked up here.
        this.deviceId = MmkvPrefs.getString(NativeStringDecoder.decodeString(new byte[]{}, 196), "");
        if (TextUtils.isEmpty(this.deviceId) && SdkManager.getInstance().isInitialized()) {
            if (this.startTimeMillis == 0L) {
                this.startTimeMillis = System.currentTimeMillis();
            } else if (System.currentTimeMillis() - this.startTimeMillis > 1500L) {
                // Raising retryCount lets resolveId pass its gate even when the stored uid is
                // empty.
                this.retryCount++;
                resolveId(DeviceInfo.getStoredUid(), true);
            }
        }
        // After a retry this returns whatever resolveId left in the field, which may be the
        // unpersisted fallback value.
        return this.deviceId;
    }

    public boolean isValidId(String id_tmp) {
        if (TextUtils.isEmpty(id_tmp)) {
            return false;
        }
        // An id is valid when it is non-empty and not wholly matched by the pattern; a partial
        // match still counts as valid.
        return !Pattern.compile(NativeStringDecoder.decodeString(new byte[]{}, 27)).matcher(id_tmp).matches();
    }

    public String getHashedSource() {
        if (TextUtils.isEmpty(this.idSource)) {
            // idSource is resolved lazily: first the field, then the stored label, then the
            // default from key 248.
            this.idSource = MmkvPrefs.getStore().getString(NativeStringDecoder.decodeString(new byte[]{}, 147), "");
            if (TextUtils.isEmpty(this.idSource)) {
                this.idSource = StringDecoder.decodeAndDecrypt(new byte[]{}, 248);
            }
        }
        // getBytes uses the default charset, so the encoded bytes depend on it for non-ASCII
        // labels.
        String id_tmp = Base642.encode(this.idSource.getBytes());
        LogUtil.logDebug(NativeStringDecoder.decodeString(new byte[]{}, 156), NativeStringDecoder.decodeString(new byte[]{}, 94) + id_tmp);
        return id_tmp;
    }
}
