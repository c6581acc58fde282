/*
 * Builds the init config that AdWaynePlayerCompo passes to the AdWayne component. It provides a
 * native-library loader that hands the work to OfflineSoInitializer, and a wrapper made from a
 * decoded string. Each call to either method creates a new object.
 */
package com.kwad.components.offline.adwayne;

import android.content.Context;

import androidx.annotation.NonNull;

import com.jni.strings.NativeStringDecoder;
import com.kwad.components.core.offline.load.wrapper.OfflineCompoWrapperImpl;
import com.kwad.components.offline.api.adWaynePlayer.IAdWaynePlayerOfflineCompoInitConfig;
import com.kwad.components.offline.api.core.api.IOfflineCompoWrapper;
import com.kwad.components.offline.api.core.soloader.ISoLoader;
import com.kwad.components.offline.api.core.soloader.SoLoadListener;
import com.kwad.components.offline.soloader.OfflineSoInitializer;

public final class AdWaynePlayerInitConfig implements IAdWaynePlayerOfflineCompoInitConfig {

    @Override
    public final ISoLoader soLoader() {
        // Stateless loader: the caller's context and listener go straight to OfflineSoInitializer,
        // so load results reach the listener from there.
        return new ISoLoader() {
            @Override
            public final void loadSo(Context context, @NonNull SoLoadListener soLoadListener) {
                OfflineSoInitializer.initialize(context, soLoadListener);
            }
        };
    }

    @Override
    public final IOfflineCompoWrapper wrapper() {
        // A new wrapper is built on every call, using the value returned by the decoder.
        return new OfflineCompoWrapperImpl(NativeStringDecoder.decodeString(new byte[]{}, 251));
    }
}
