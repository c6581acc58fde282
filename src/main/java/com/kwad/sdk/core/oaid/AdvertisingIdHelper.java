/*
 * Collects the two asynchronous answers of a remote identifier service into one shared OaidResult.
 * The caller creates the result object, hands oaidCallback and booleanCallback to the service,
 * then waits on readyLatch. Each callback writes its own field into oaidResult and counts the
 * latch down once, so two deliveries release the waiter. isAdvertisingIdAvailable is a separate
 * check the caller runs before binding; it reports whether any service answers a fixed action
 * within a fixed package.
 */
package com.kwad.sdk.core.oaid;

import app.crypt.strings.StringDecoder;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.kwad.sdk.core.deviceid.aidl.ResultCallback;
import com.jni.strings.NativeStringDecoder;

import java.util.concurrent.CountDownLatch;

public final class AdvertisingIdHelper {
    public Context mContext;
    public final OaidResultCallback oaidCallback = new OaidResultCallback();
    public final BooleanResultCallback booleanCallback = new BooleanResultCallback();
    // Counted down once by each of the two callbacks
    public final CountDownLatch readyLatch = new CountDownLatch(2);
    /**
     * Stays null until the caller creates it after a successful bind. A callback that arrives
     * while it is null stores nothing but still counts the latch down.
     */
    public OaidResult oaidResult = null;

    /**
     * Receives the tracking-limit flag. A result code of 0 means the bundle carries the flag; any
     * other code skips the read and only counts the latch down. If the read throws, for example on
     * a null bundle, the method returns before counting down, so the waiter only gets past that
     * count through its own timeout.
     */
    public final class BooleanResultCallback extends ResultCallback.ResultCallbackStub {
        @Override
        public final void onResult(int i, Bundle bundle) {
            StringBuilder sb = new StringBuilder(StringDecoder.decodeAndDecrypt(new byte[]{}, 7));
            sb.append(i);
            sb.append(NativeStringDecoder.decodeString(new byte[]{}, 21));
            sb.append(bundle);
            if (i == 0) {
                try {
                    if (AdvertisingIdHelper.this.oaidResult != null) {
                        boolean z = bundle.getBoolean(StringDecoder.decodeAndDecrypt(new byte[]{}, 75));
                        AdvertisingIdHelper.this.oaidResult.limitTracking = z;
                        StringBuilder sb2 = new StringBuilder(NativeStringDecoder.decodeString(new byte[]{}, 138));
                        sb2.append(z);
                    }
                } catch (Throwable th) {
                    StringBuilder sb3 = new StringBuilder(StringDecoder.decodeAndDecrypt(new byte[]{}, 90));
                    sb3.append(th.getMessage());
                    return;
                }
            }
            AdvertisingIdHelper.countDownReady(AdvertisingIdHelper.this);
        }
    }

    /**
     * Follows the same flow as BooleanResultCallback but stores a string identifier from the
     * bundle into oaid. A throw while reading likewise returns without counting the latch down.
     */
    public final class OaidResultCallback extends ResultCallback.ResultCallbackStub {
        @Override
        public final void onResult(int i, Bundle bundle) {
            StringBuilder sb = new StringBuilder(NativeStringDecoder.decodeString(new byte[]{}, 51));
            sb.append(i);
            sb.append(StringDecoder.decodeAndDecrypt(new byte[]{}, 225));
            sb.append(bundle);
            if (i == 0) {
                try {
                    OaidResult oaidResult = AdvertisingIdHelper.this.oaidResult;
                    if (oaidResult != null) {
                        oaidResult.oaid = bundle.getString(StringDecoder.decodeAndDecrypt(new byte[]{}, 4));
                    }
                } catch (Throwable th) {
                    StringBuilder sb2 = new StringBuilder(NativeStringDecoder.decodeString(new byte[]{}, 108));
                    sb2.append(th.getMessage());
                    return;
                }
            }
            AdvertisingIdHelper.countDownReady(AdvertisingIdHelper.this);
        }
    }

    public static final class OaidResult {
        public boolean limitTracking;
        public String oaid;
    }

    /**
     * Both callbacks end here. Any exception from countDown is caught, so a callback cannot fail
     * on its last step.
     */
    public static void countDownReady(AdvertisingIdHelper advertisingIdHelper) {
        try {
            advertisingIdHelper.readyLatch.countDown();
        } catch (Exception e) {
            StringBuilder sb = new StringBuilder(StringDecoder.decodeAndDecrypt(new byte[]{}, 225));
            sb.append(e.getMessage());
        }
    }

    /**
     * Asks PackageManager for services matching the action and package. An empty match list yields
     * false, and so does any exception, such as one caused by a null context.
     */
    public static boolean isAdvertisingIdAvailable(Context context) {
        try {
            PackageManager packageManager = context.getPackageManager();
            Intent intent = new Intent(StringDecoder.decodeAndDecrypt(new byte[]{}, 87));
            intent.setPackage(StringDecoder.decodeAndDecrypt(new byte[]{}, 52));
            return !packageManager.queryIntentServices(intent, 0).isEmpty();
        } catch (Exception unused) {
            return false;
        }
    }
}
