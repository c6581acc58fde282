/*
 * Provider that first looks for the id in a global system setting. When that setting is empty or
 * cannot be read, it falls back to the inherited getOaid, which uses the component from getIntent
 * and the adapter from getAdapter. The adapter passes this app's package name to IQueryService's
 * query, taking it from the context saved by the constructor.
 */
package com.bytedance.dr.impl;

import app.crypt.strings.StringDecoder;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.os.RemoteException;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.jni.strings.NativeStringDecoder;
import com.bytedance.bdtracker.ServiceBinder;
import com.bytedance.dr.OaidApi;
import com.bytedance.dr.aidl.IQueryService;

public class SettingsOaidProvider extends BaseOaidProvider<IQueryService> {
    public SettingsOaidProvider(final Context context) {
        super(NativeStringDecoder.decodeString(new byte[]{}, 227));
        this.context = context;
    }

    @Override
    public Intent getIntent(final Context context) {
        final Intent intent = new Intent();
        final ComponentName component = new ComponentName(StringDecoder.decodeAndDecrypt(new byte[]{}, 121), StringDecoder.decodeAndDecrypt(new byte[]{}, 122));
        intent.setComponent(component);
        return intent;
    }

    @Override
    public ServiceBinder.Adapter<IQueryService, String> getAdapter() {
        return new ServiceBinder.Adapter<IQueryService, String>() {
            @Override
            public IQueryService asInterface(final IBinder service) {
                return IQueryService.Stub.asInterface(service);
            }

            @Override
            public String query(final IQueryService service) throws RemoteException {
                if (service == null) {
                    return null;
                }
                // Uses the stored context, because query is called later and has no context
                // argument of its own.
                final String packageName = SettingsOaidProvider.this.context.getPackageName();
                return ((IQueryService.Stub.Proxy) service).query(packageName);
            }
        };
    }

    @Override
    public String getName() {
        return NativeStringDecoder.decodeString(new byte[]{}, 59);
    }

    @Override
    public OaidApi.Result getOaid(@NonNull Context context) {
        try {
            // Settings.Global exists only from API level 17, so older releases skip straight to
            // the inherited lookup.
            if (Build.VERSION.SDK_INT >= 17) {
                final String string = Settings.Global.getString(context.getContentResolver(), NativeStringDecoder.decodeString(new byte[]{}, 248));
                // TextUtils.isEmpty treats both a missing setting (null) and an empty string as a
                // miss.
                if (!TextUtils.isEmpty(string)) {
                    final OaidApi.Result result = new OaidApi.Result();
                    result.oaid = string;
                    return result;
                }
            }
        } catch (Throwable t) {
            // Any throwable from reading the setting is printed and swallowed, so the service
            // fallback below still runs.
            t.printStackTrace();
        }
        return super.getOaid(context);
    }

    /**
     * Set once in the constructor and read by the adapter's query.
     */
    public final Context context;
}
