/*
 * Looks up an identifier first in system settings and, when that yields nothing, falls back to a
 * remote service that answers through callbacks. getOAID tries a global setting on API 17 and
 * above, then a secure setting, and only a null or empty result leads to fetchOaidFromService.
 * That method binds and waits on binderQueue for the binder. It then passes the callbacks of a
 * fresh AdvertisingIdHelper to the service and waits on its latch for at most three seconds.
 * Finally it unbinds and returns whatever the callbacks stored.
 */
package com.kwad.sdk.core.oaid;

import app.crypt.strings.StringDecoder;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.IBinder;
import android.provider.Settings;
import android.text.TextUtils;

import com.kwad.sdk.core.deviceid.aidl.CallbackRegistry;
import com.jni.strings.NativeStringDecoder;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public final class SettingsOaidProvider {
    private Context mContext;
    private final LinkedBlockingQueue<IBinder> binderQueue = new LinkedBlockingQueue<>(1);
    private ServiceConnection connection = new ServiceConnection() {
        @Override // android.content.ServiceConnection
        public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            try {
                StringBuilder sb = new StringBuilder(StringDecoder.decodeAndDecrypt(new byte[]{}, 75));
                sb.append(iBinder);
                getBinderQueue(SettingsOaidProvider.this).put(iBinder);
            } catch (Exception unused) {
            }
        }

        @Override // android.content.ServiceConnection
        public final void onServiceDisconnected(ComponentName componentName) {
        }
    };

    public SettingsOaidProvider(Context context) {
        this.mContext = context;
    }

    /**
     * Returns null when the availability check or the bind fails, because oaidResult is only
     * created after binding. Otherwise it returns the result object even if the latch timed out,
     * in which case oaid may still be null.
     */
    private AdvertisingIdHelper.OaidResult fetchOaidFromService() {
        AdvertisingIdHelper advertisingIdHelper = new AdvertisingIdHelper();
        advertisingIdHelper.mContext = this.mContext;
        try {
            Intent intent = new Intent();
            intent.setAction(NativeStringDecoder.decodeString(new byte[]{}, 121));
            intent.setPackage(StringDecoder.decodeAndDecrypt(new byte[]{}, 7));
            // The availability check short-circuits, so no bind is attempted when no matching
            // service is found.
            if (AdvertisingIdHelper.isAdvertisingIdAvailable(this.mContext) && this.mContext.bindService(intent, this.connection, Context.BIND_AUTO_CREATE)) {
                try {
                    advertisingIdHelper.oaidResult = new AdvertisingIdHelper.OaidResult();
                    CallbackRegistry.CallbackRegistryProxy callbackRegistryProxy = new CallbackRegistry.CallbackRegistryProxy(this.binderQueue.take());
                    callbackRegistryProxy.register(advertisingIdHelper.oaidCallback);
                    callbackRegistryProxy.unregister(advertisingIdHelper.booleanCallback);
                    // Bounds the wait to 3000 ms. The return value of await is ignored, so a
                    // timeout proceeds exactly like completion.
                    advertisingIdHelper.readyLatch.await(3000L, TimeUnit.MILLISECONDS);
                } catch (Exception unused) {
                } catch (Throwable th) {
                    this.mContext.unbindService(this.connection);
                    throw th;
                }
                this.mContext.unbindService(this.connection);
            }
        } catch (Throwable th2) {
            StringBuilder sb = new StringBuilder(StringDecoder.decodeAndDecrypt(new byte[]{}, 140));
            sb.append(th2);
        }
        return advertisingIdHelper.oaidResult;
    }

    public static LinkedBlockingQueue getBinderQueue(SettingsOaidProvider settingsOaidProvider) {
        return settingsOaidProvider.binderQueue;
    }

    public final String getOAID() {
        String str = "";
        String string = "";
        try {
            // Settings.Global exists only from API 17, so older devices go straight to the secure
            // setting.
            string = Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 ? Settings.Global.getString(this.mContext.getContentResolver(), StringDecoder.decodeAndDecrypt(new byte[]{}, 212)) : "";
            if (TextUtils.isEmpty(string)) {
                string = Settings.Secure.getString(this.mContext.getContentResolver(), StringDecoder.decodeAndDecrypt(new byte[]{}, 89));
            }
            StringBuilder sb = new StringBuilder(StringDecoder.decodeAndDecrypt(new byte[]{}, 164));
            sb.append(string);
        } catch (Throwable th) {
        }
        // A throw while reading settings leaves string holding whatever was read before the throw,
        // possibly nothing.
        if (string != null && !string.isEmpty()) {
            return string;
        }
        AdvertisingIdHelper.OaidResult fetchOaidFromService = fetchOaidFromService();
        // Can return null when the service was bound but supplied no oaid before the timeout.
        return fetchOaidFromService != null ? fetchOaidFromService.oaid : str;
    }
}
