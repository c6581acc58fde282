/*
 * Keeps a device id, an egid and an egid time in memory fields that lazily mirror IoUtils storage.
 * init stores the context and calls requestEgid, which hands a policy object to KWEGIDDFP and asks
 * for the ids asynchronously. On success the callback first clears every cache if the saved
 * identity has changed, then stores the returned device id. setEgid2 and setEgidTime write only
 * values that differ from the cached ones. getDeviceId reads the egid caches to decide whether the
 * device id may be returned. Each write returns early until init has set the context.
 */
package com.kwad.components.core.deviceid;

import app.crypt.strings.StringDecoder;

import android.content.Context;
import android.text.TextUtils;

import com.jni.strings.NativeStringDecoder;
import com.kwad.sdk.components.BaseComponents;
import com.kwad.sdk.components.DeviceIdComponents;
import com.kwad.sdk.core.config.ConfigHelper;
import com.kwad.sdk.core.config.ConfigItems;
import com.kwad.sdk.core.crypto.RequestCipher;
import com.kwad.sdk.core.crypto.RequestCrypto;
import com.kwad.sdk.core.log.Logger;
import com.kwad.sdk.utils.IdentityUtils;
import com.kwad.sdk.utils.IoUtils;
import com.kwad.sdk.utils.StringUtils2;
import com.yxcorp.kuaishou.addfp.KWEGIDDFP;
import com.yxcorp.kuaishou.addfp.ResponseDfpCallback;

import org.json.JSONObject;

public final class DeviceIdManager extends BaseComponents implements DeviceIdComponents {
    private Context mContext;
    private long egidTime;
    private String deviceId;
    private String egid;

    private void requestEgid(final Context context) {
        Logger.i(StringDecoder.decodeAndDecrypt(new byte[]{}, 30), StringDecoder.decodeAndDecrypt(new byte[]{}, 145));
        try {
            // The first key is always 0, and the second is added as 1 only when egidPolicyConfig
            // is on. A failure here is only logged, and the egid request below still goes ahead.
            final JSONObject policyObject = new JSONObject();
            policyObject.put(NativeStringDecoder.decodeString(new byte[]{}, 3), 0);
            if (ConfigHelper.getBooleanConfig(ConfigItems.egidPolicyConfig)) {
                policyObject.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 144), 1);
            }
            KWEGIDDFP.handlePolicy(policyObject);
        } catch (final Throwable t) {
            Logger.printStackTrace(t);
        }
        KWEGIDDFP.instance().getEGidByCallback(context, false, new ResponseDfpCallback() {
            @Override
            public final void onSuccess(String egid, String deviceId) {
                Logger.d(StringDecoder.decodeAndDecrypt(new byte[]{}, 234), new StringBuilder(NativeStringDecoder.decodeString(new byte[]{}, 211)).append(deviceId).toString());
                // The reset runs before the save. After an identity change, the cached device id
                // is then empty, so the new id differs from it and gets stored.
                DeviceIdManager.this.checkAndResetCache();
                DeviceIdManager.this.saveDeviceId(deviceId);
            }

            @Override
            public final void onFailed(int errorCode, String errorMsg) {
                Logger.e(NativeStringDecoder.decodeString(new byte[]{}, 126), new StringBuilder(NativeStringDecoder.decodeString(new byte[]{}, 11)).append(errorCode).append(StringDecoder.decodeAndDecrypt(new byte[]{}, 188)).append(errorMsg).toString());
            }
        });
    }

    // Clears all cached ids when the stored identity no longer matches the current one.
    private void checkAndResetCache() {
        final String savedIdentity = IoUtils.getSavedIdentity(mContext);
        final String currentIdentity = IdentityUtils.getCurrentIdentity();
        // An empty saved identity counts as a first run: the current identity is recorded and the
        // caches are kept. A mismatch clears all three ids in memory and storage and then records
        // the new identity. An equal identity changes nothing.
        if (TextUtils.isEmpty(savedIdentity)) {
            IoUtils.saveIdentity(mContext, currentIdentity);
        } else if (!TextUtils.equals(savedIdentity, currentIdentity)) {
            egidTime = 0;
            egid = "";
            deviceId = "";
            IoUtils.saveEgid(mContext, egid);
            IoUtils.saveEgidTime(mContext, egidTime);
            IoUtils.saveDeviceId(mContext, deviceId);
            IoUtils.saveIdentity(mContext, currentIdentity);
        }
    }

    private void saveDeviceId(final String deviceId) {
        // A missing context or null-string id is ignored. An id equal to the cached one is not
        // written again.
        if (mContext == null || StringUtils2.isNullString(deviceId)) {
            return;
        }
        final String cachedDeviceId = getCachedDeviceId();
        if (StringUtils2.isEquals(cachedDeviceId, deviceId)) {
            return;
        }
        this.deviceId = deviceId;
        IoUtils.saveDeviceId(mContext, deviceId);
    }

    private String getCachedDeviceId() {
        // Empty means not loaded, so storage is read. If storage also holds an empty value, it is
        // read again on every call, and the same holds for the egid and egid time getters.
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = IoUtils.getDeviceId(mContext);
        }
        return deviceId;
    }

    private long getCachedEgidTime() {
        if (egidTime == 0) {
            egidTime = IoUtils.getEgidTime(mContext);
        }
        return egidTime;
    }

    private String getCachedEgid() {
        if (TextUtils.isEmpty(egid)) {
            egid = IoUtils.getEgid(mContext);
        }
        return egid;
    }

    @Override
    public final Class getComponentsType() {
        return DeviceIdComponents.class;
    }

    @Override
    public final void init(final Context context) {
        try {
            mContext = context;
            requestEgid(context);
        } catch (final Throwable t) {
            Logger.e(StringDecoder.decodeAndDecrypt(new byte[]{}, 213), new StringBuilder(NativeStringDecoder.decodeString(new byte[]{}, 96)).append(t).toString());
        }
    }

    @Override
    public final int priority() {
        return -200;
    }

    @Override
    public final void setEgid2(final String egid) {
        // Like saveDeviceId, but the new egid is also passed to KWEGIDDFP. Memory and storage are
        // updated first, so a failure in that call leaves them changed and is only logged.
        if (mContext == null || StringUtils2.isNullString(egid)) {
            return;
        }
        final String cachedEgid = getCachedEgid();
        if (StringUtils2.isEquals(cachedEgid, egid)) {
            return;
        }
        try {
            this.egid = egid;
            IoUtils.saveEgid(mContext, egid);
            KWEGIDDFP.instance().setEgid(mContext, egid);
        } catch (Throwable t) {
            Logger.e(NativeStringDecoder.decodeString(new byte[]{}, 54), new StringBuilder(StringDecoder.decodeAndDecrypt(new byte[]{}, 129)).append(t).toString());
        }
    }

    @Override
    public final void setEgidTime(final long egidTime) {
        // Times of zero or below are ignored, as is a time equal to the cached one.
        if (mContext == null || egidTime <= 0 || egidTime == getCachedEgidTime()) {
            return;
        }
        this.egidTime = egidTime;
        IoUtils.saveEgidTime(mContext, egidTime);
    }

    // The device id is withheld while an unexpired egid is cached, unless the config check is off.
    @Override
    public final String getDeviceId() {
        // The egid time acts as an expiry in milliseconds. With a cached time of 1000 and a
        // current time of 2000, the device id is returned. A future time with a non-empty egid
        // gives "". A missing time of 0 always counts as expired.
        if (ConfigHelper.isEgidCheckDisabled() || System.currentTimeMillis() >= getCachedEgidTime() || TextUtils.isEmpty(getCachedEgid())) {
            return getCachedDeviceId();
        }
        return "";
    }

    @Override
    public final RequestCipher getStorageProvider() {
        // Each call builds a new RequestCrypto instance.
        return new RequestCrypto();
    }
}
