/*
 * These are default IServiceProxy hooks, and subclasses override only the ones they need.
 * onStartCommand and onUnbind require the host to be a BaseProxyService and hand the call to its
 * superclass implementations. Any other host makes them throw a RuntimeException. onBind returns
 * null, and the remaining hooks do nothing.
 */
package com.kwad.sdk.proxy;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.NonNull;

import com.jni.strings.NativeStringDecoder;
import com.kwad.sdk.api.proxy.BaseProxyService;
import com.kwad.sdk.api.proxy.IServiceProxy;

public abstract class ServiceProxyAdapter implements IServiceProxy
{
    @Override
    public void onCreate(@NonNull Service paramService)
    {
    }

    @Override
    public int onStartCommand(@NonNull Service paramService, Intent paramIntent, int paramInt1, int paramInt2)
    {
        if(paramService instanceof BaseProxyService)
            return((BaseProxyService) paramService).superOnStartCommand(paramIntent, paramInt1, paramInt2);
        // The exception message starts with the service's string form, which identifies the host
        // that is not a proxy service.
        throw new RuntimeException(paramService + NativeStringDecoder.decode(new byte[]{}, 16));
    }

    @Override
    public void onDestroy(@NonNull Service paramService)
    {
    }

    @Override
    public boolean onUnbind(Service paramService, Intent paramIntent)
    {
        if(paramService instanceof BaseProxyService)
            return((BaseProxyService) paramService).superOnUnbind(paramIntent);
        throw new RuntimeException(paramService + NativeStringDecoder.decode(new byte[]{}, 94));
    }

    @Override
    public IBinder onBind(@NonNull Service paramService, Intent paramIntent)
    {
        // Returning null offers no binder to clients that bind to this service.
        return null;
    }

    @Override
    public void onRebind(@NonNull Service paramService, Intent paramIntent)
    {
    }
}
