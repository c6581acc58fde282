/*
 * Provider that first starts a fixed service, passing the caller's package name and a boolean flag
 * as extras, and then falls through to the inherited getOaid. For that inherited path it supplies
 * an explicit intent that also carries the package name. It also supplies an adapter that wraps
 * the binder with IOaidService.OaidServiceStub.asInterface and asks the proxy for the id over
 * transaction code 1.
 */
package com.bytedance.dr.impl;

import app.crypt.strings.StringDecoder;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;

import androidx.annotation.NonNull;

import com.jni.strings.NativeStringDecoder;
import com.bytedance.applog.log.LoggerImpl;
import com.bytedance.bdtracker.ServiceBinder;
import com.bytedance.dr.OaidApi;
import com.bytedance.dr.aidl.IOaidService;

public final class OaidServiceProvider extends BaseOaidProvider<IOaidService> {
    @Override
    public OaidApi.Result getOaid(@NonNull Context context) {
        final String packageName = context.getPackageName();
        final Intent intent = new Intent();
        intent.setClassName(NativeStringDecoder.decodeString(new byte[]{}, 57), StringDecoder.decodeAndDecrypt(new byte[]{}, 133));
        intent.setAction(NativeStringDecoder.decodeString(new byte[]{}, 229));
        intent.putExtra(NativeStringDecoder.decodeString(new byte[]{}, 249), packageName);
        // Only the flag extra and startService sit inside the try. An exception from starting the
        // service is logged and does not stop the lookup.
        try {
            intent.putExtra(NativeStringDecoder.decodeString(new byte[]{}, 177), true);
            context.startService(intent);
        } catch (Exception e) {
            LoggerImpl.global().error(1, StringDecoder.decodeAndDecrypt(new byte[]{}, 112), e, new Object[0]);
        }
        // Reached whether or not startService succeeded, so the bind-and-query path always runs.
        return super.getOaid(context);
    }

    public OaidServiceProvider() {
        super(StringDecoder.decodeAndDecrypt(new byte[]{}, 25));
    }

    @Override
    public Intent getIntent(final Context context) {
        final Intent intent = new Intent();
        intent.setClassName(NativeStringDecoder.decodeString(new byte[]{}, 94), StringDecoder.decodeAndDecrypt(new byte[]{}, 194));
        intent.setAction(NativeStringDecoder.decodeString(new byte[]{}, 89));
        final String packageName = context.getPackageName();
        intent.putExtra(StringDecoder.decodeAndDecrypt(new byte[]{}, 161), packageName);
        return intent;
    }

    @Override
    public ServiceBinder.Adapter<IOaidService, String> getAdapter() {
        return new ServiceBinder.Adapter<IOaidService, String>() {
            @Override
            public IOaidService asInterface(final IBinder service) {
                return IOaidService.OaidServiceStub.asInterface(service);
            }

            @Override
            public String query(final IOaidService service) throws RemoteException {
                // A null service yields a null id rather than an exception.
                if (service == null) {
                    return null;
                }
                // The cast means this adapter works only with the proxy form. Any id or remote
                // exception comes from OaidServiceProxy.getOaid, including its defaultImpl
                // fallback.
                return ((IOaidService.OaidServiceStub.OaidServiceProxy) service).getOaid();
            }
        };
    }

    @Override
    public String getName() {
        return StringDecoder.decodeAndDecrypt(new byte[]{}, 5);
    }
}
