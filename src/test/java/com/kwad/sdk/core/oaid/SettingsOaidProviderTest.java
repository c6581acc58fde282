package com.kwad.sdk.core.oaid;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import app.crypt.strings.StringDecoder;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Binder;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcel;

import com.kwad.sdk.core.deviceid.aidl.ResultCallback;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingsOaidProviderTest {

    @Test
    public void theServicesIdIsAwaitedWhenItAnswersAfterAMoment() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the id service is installed
        ResolveInfo info = new ResolveInfo();
        info.serviceInfo = new ServiceInfo();
        info.serviceInfo.packageName = "id.service";
        info.serviceInfo.name = "IdService";
        Intent query = new Intent(StringDecoder.decodeAndDecrypt(new byte[]{}, 87));
        query.setPackage(StringDecoder.decodeAndDecrypt(new byte[]{}, 52));
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(query, info);
        // and answers each registered callback 100 ms later
        Bundle answer = new Bundle();
        answer.putString(StringDecoder.decodeAndDecrypt(new byte[]{}, 4), "oaid-1");
        Binder service = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                data.enforceInterface(StringDecoder.decodeAndDecrypt(new byte[]{}, code == 2 ? 76 : 120));
                ResultCallback.ResultCallbackStub callback = (ResultCallback.ResultCallbackStub) data.readStrongBinder();
                new Thread(() -> {
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException ignored) {
                    }
                    callback.onResult(0, answer);
                }).start();
                reply.writeNoException();
                return true;
            }
        };
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName("id.service", "IdService"), service);

        AtomicReference<String> oaid = new AtomicReference<>("none");
        Thread reader = new Thread(() -> oaid.set(new SettingsOaidProvider(app).getOAID()));
        reader.start();
        for (int i = 0; i < 500 && reader.isAlive(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            reader.join(10);
        }
        assertEquals("oaid-1", oaid.get());
    }
}
