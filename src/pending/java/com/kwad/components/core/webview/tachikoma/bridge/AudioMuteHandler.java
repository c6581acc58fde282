/*
 * Tells page script whether audio is muted. handle runs the base handling and then replies once
 * with the provider's current state. dispatchState pushes later changes through the inherited
 * dispatchResult.
 */
package com.kwad.components.core.webview.tachikoma.bridge;

import androidx.annotation.NonNull;

import com.jni.strings.NativeStringDecoder;
import com.kwad.components.core.webview.tachikoma.model.MuteState;
import com.kwad.sdk.core.webview.reply.JsCallback;

public final class AudioMuteHandler extends BaseTachikomaHandler {
    private MuteProvider muteProvider;

    public interface MuteProvider {
        boolean isMuted();
    }

    public final void setMuteProvider(MuteProvider muteProvider) {
        this.muteProvider = muteProvider;
    }

    public final void dispatchState(MuteState muteState) {
        super.dispatchResult(muteState);
    }

    @Override
    @NonNull
    public final String getKey() {
        return NativeStringDecoder.decodeString(new byte[]{}, 184);
    }

    @Override
    public final void handle(String str, @NonNull JsCallback jsCallback) {
        super.handle(str, jsCallback);
        // Without a provider set through setMuteProvider, the call gets no immediate reply. This
        // reply uses the callback passed in, not dispatchResult.
        if (this.muteProvider != null) {
            MuteState muteState = new MuteState();
            muteState.muted = this.muteProvider.isMuted();
            jsCallback.onSuccess(muteState);
        }
    }
}
