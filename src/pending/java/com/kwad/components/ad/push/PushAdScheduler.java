/*
 * Loads one push ad for a source ad and shows it as a dialog on the main thread once the manager
 * allows it. The constructor keeps the ad's template and a delay read from it; loadPushAd requests
 * a candidate for the ad's scene and stores a PushAdDialog when the first result passes a check. A
 * static loading flag lets one request run across all instances at a time. Shows reach run through
 * the main Handler, after that delay via onAdChanged or after 500 ms via scheduleShow; run waits
 * for any showing view, then showPushAd re-checks the gate.
 */
package com.kwad.components.ad.push;

import app.crypt.strings.StringDecoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jni.strings.NativeStringDecoder;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.service.ServiceProvider;
import com.kwad.sdk.utils.af;

import java.util.List;

public final class PushAdScheduler implements Runnable {
    /**
     * Static, so it is shared by every scheduler; set when a request starts and cleared on error,
     * empty result, rejected result or a show attempt past the gate.
     */
    private static volatile boolean loading = false;
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final AdTemplate adTemplate;
    /**
     * Passed to postMessage as a delay in milliseconds by onAdChanged.
     */
    private final long createTime;
    /**
     * Keeps a scheduler from showing its dialog twice even if run is posted several times.
     */
    private boolean shown = false;
    @Nullable
    private PushAdDialog pushAdView;

    public PushAdScheduler(@NonNull com.kwad.components.core.internal.api.a adApiObject) {
        this.adTemplate = adApiObject.getAdTemplate();
        this.createTime = com.kwad.sdk.core.response.b.a.db(com.kwad.sdk.core.response.b.e.el(this.adTemplate));
        com.kwad.sdk.core.d.c.d(StringDecoder.decode(new byte[]{}, 37), StringDecoder.decode(new byte[]{}, 246) + this.adTemplate.hashCode() + StringDecoder.decode(new byte[]{}, 165) + this.createTime);
    }

    public final void onAdChanged(com.kwad.components.core.internal.api.a adApiObject) {
        AdTemplate adTemplate2 = adApiObject.getAdTemplate();
        // Templates are matched with equals, so only the scheduler built for this ad posts a show.
        if (!adTemplate2.equals(this.adTemplate)) {
            com.kwad.sdk.core.d.c.d(StringDecoder.decode(new byte[]{}, 16), StringDecoder.decode(new byte[]{}, 16));
            return;
        }
        com.kwad.sdk.core.d.c.d(StringDecoder.decode(new byte[]{}, 175), StringDecoder.decode(new byte[]{}, 54) + this.createTime + NativeStringDecoder.decode(new byte[]{}, 32) + adTemplate2.hashCode());
        if (adApiObject.supportPushAd()) {
            // Tagged 1000001 so scheduleShow can tell a pending delayed show is already queued.
            postMessage(1000001, this, this.createTime);
        }
    }

    public final void loadPushAd() {
        com.kwad.sdk.core.d.c.w(StringDecoder.decode(new byte[]{}, 28), NativeStringDecoder.decode(new byte[]{}, 192) + loading);
        // After a successful load the flag stays true until showPushAd clears it, so no other
        // scheduler starts a request in between.
        if (!loading && this.adTemplate.mAdScene != null) {
            loading = true;
            com.kwad.components.core.i.a.b(this.adTemplate.mAdScene, new com.kwad.components.core.i.a.a_2() {
                @Override
                public final void d(@Nullable List<com.kwad.components.core.i.c> list) {
                    com.kwad.sdk.core.d.c.d(NativeStringDecoder.decode(new byte[]{}, 178), StringDecoder.decode(new byte[]{}, 89) + list);
                    // Only the first result is used; a null or empty list just clears the flag.
                    if (list != null && list.size() > 0) {
                        AdTemplate adTemplate = list.get(0).getAdTemplate();
                        if (!com.kwad.sdk.core.response.b.a.cZ(com.kwad.sdk.core.response.b.e.el(adTemplate))) {
                            PushAdScheduler.loading = false;
                            com.kwad.sdk.core.d.c.d(NativeStringDecoder.decode(new byte[]{}, 141), NativeStringDecoder.decode(new byte[]{}, 92));
                            return;
                        }
                        com.kwad.sdk.core.d.c.d(StringDecoder.decode(new byte[]{}, 155), StringDecoder.decode(new byte[]{}, 155));
                        Context context = ServiceProvider.getContext();
                        PushAdScheduler pushAdScheduler = PushAdScheduler.this;
                        pushAdScheduler.pushAdView = new PushAdDialog(context, adTemplate);
                    } else {
                        PushAdScheduler.loading = false;
                    }
                }

                @Override
                public final void onRequestResult(int i) {
                }

                @Override
                public final void onError(int code, String msg) {
                    com.kwad.sdk.core.d.c.d(NativeStringDecoder.decode(new byte[]{}, 80), StringDecoder.decode(new byte[]{}, 155) + msg);
                    PushAdScheduler.loading = false;
                }
            });
        }
    }

    public final void scheduleShow() {
        com.kwad.sdk.core.d.c.d(StringDecoder.decode(new byte[]{}, 46), NativeStringDecoder.decode(new byte[]{}, 130));
        // hasMessages checks every message on the shared handler, so a pending 1000001 from any
        // scheduler suppresses this 500 ms show.
        if (!mainHandler.hasMessages(1000001)) {
            com.kwad.sdk.core.d.c.d(StringDecoder.decode(new byte[]{}, 156), NativeStringDecoder.decode(new byte[]{}, 225));
            postMessage(1000002, this, 500);
        }
    }

    @Override
    public final void run() {
        // If a view is showing, a callback is registered that removes itself on first call and
        // then shows, so it fires once.
        if (com.kwad.components.core.e.a.e.nZ().isShowing()) {
            // Retry once the currently showing view is gone.
            com.kwad.components.core.e.a.e.nZ().a(new com.kwad.components.core.e.a.c() {
                @Override
                public final void fo() {
                    com.kwad.components.core.e.a.e.nZ().b(this);
                    showPushAd();
                }
            });
        } else {
            showPushAd();
        }
    }

    @MainThread
    private void showPushAd() {
        // Re-checked here because ads or proxy entries may have changed during the post delay.
        if (!PushAdManager.getInstance().canShowPush()) {
            com.kwad.sdk.core.d.c.d(StringDecoder.decode(new byte[]{}, 179), NativeStringDecoder.decode(new byte[]{}, 24));
            return;
        }
        // Cleared before the dialog checks, so another scheduler may load even if this one shows
        // nothing.
        loading = false;
        if (!this.shown) {
            PushAdDialog pushAdDialog = this.pushAdView;
            if (pushAdDialog != null && pushAdDialog.canShow()) {
                // Set before show so a second run in flight cannot show the same dialog again.
                this.shown = true;
                this.pushAdView.show(new com.kwad.components.ad.b.a.b() {
                    @Override
                    public final void k() {
                        // The show callback records the current time through af.aX and notifies
                        // the controller.
                        af.aX(System.currentTimeMillis());
                        PushTaskController.getInstance().onPushShown();
                    }

                    @Override
                    public final void l() {
                        com.kwad.sdk.core.d.c.d(StringDecoder.decode(new byte[]{}, 105), StringDecoder.decode(new byte[]{}, 121));
                        PushTaskController.getInstance().onPushDismissed();
                        // After dismissal this task leaves the manager's list, so it gets no
                        // further scheduleShow calls.
                        PushAdManager.getInstance().removeTask(PushAdScheduler.this);
                    }
                });
            }
        }
    }

    private static void postMessage(int what, Runnable runnable, long delayMillis) {
        // Message.obtain with a runnable makes the handler run this scheduler's run on the main
        // looper; the what tag lets hasMessages find it.
        Message message = Message.obtain(mainHandler, runnable);
        message.what = what;
        mainHandler.sendMessageDelayed(message, delayMillis);
    }
}
