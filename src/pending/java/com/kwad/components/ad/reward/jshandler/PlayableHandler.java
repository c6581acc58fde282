/*
 * Relays load results from the presenter's playable controller to the page script. The handler
 * registers itself as a web load listener at construction, forwards each onJsCallResult through
 * notifyJs, and unregisters in onDestroy.
 */
package com.kwad.components.ad.reward.jshandler;

import app.crypt.strings.StringDecoder;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kwad.components.ad.reward.RewardPresenter;
import com.kwad.components.core.playable.PlayableController;
import com.kwad.components.core.webview.jshandler.JsPageHandler;
import com.kwad.components.core.webview.tachikoma.handler.TachikomaHandler;

public final class PlayableHandler extends TachikomaHandler implements JsPageHandler.WebLoadListener {

    @Nullable
    private PlayableController playable;

    public PlayableHandler(RewardPresenter presenter) {
        // presenter must be non-null. playable itself may be null, in which case no listener is
        // registered and onDestroy skips the removal.
        this.playable = presenter.playable;
        if (playable != null) {
            playable.addWebLoadListener(this);
        }
    }

    @Override
    public final void onJsCallResult(JsPageHandler.JsCallResult jsCallResult) {
        notifyJs(jsCallResult);
    }

    @NonNull
    @Override
    public final String getKey() {
        return StringDecoder.decodeAndDecrypt(new byte[]{}, 200);
    }

    @Override
    public final void onDestroy() {
        // The base cleanup runs first. Clearing playable afterwards makes a second onDestroy skip
        // removeWebLoadListener.
        super.onDestroy();
        if (playable != null) {
            playable.removeWebLoadListener(this);
            playable = null;
        }
    }
}
