/*
 * Video ad view that plays only while it is on screen. Attaching to the window, or ending a
 * temporary detach, starts a check loop on handler A that runs every 500 ms. On each tick a
 * visible view goes to s() and a hidden one to sJ(). Detaching ends the loop and either releases
 * or pauses the player depending on D. B keeps the loop from being started or stopped twice. s()
 * chooses among offline handling, starting, resuming, or showing a centred 60 by 60 control when
 * autoplay is not allowed.
 */
package com.kwad.components.ad.c;

import app.crypt.strings.codec.impl.StringDecoder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.kwad.components.core.internal.api.KSAdVideoPlayConfigImpl;
import com.kwad.sdk.api.KsAdVideoPlayConfig;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.utils.an;
import com.kwad.sdk.utils.bz;
import com.kwad.sdk.utils.ca;
import com.jni.strings.NativeStringDecoder;

import java.util.concurrent.atomic.AtomicBoolean;

@SuppressLint({"ViewConstructor"})
public final class e extends com.kwad.components.core.video.a_2 implements ca.a {
    // The view measured by the visibility check; the constructor sets it to this view.
    private View w;
    // When true, a tick that finds the view visible does not call s().
    private boolean C;
    private final ca A = new ca(this);
    // True while no check loop is running; it starts true so the first attach begins the loop.
    private final AtomicBoolean B = new AtomicBoolean(true);
    // Chooses release over pause when the view leaves the window; it starts true.
    private boolean D = true;
    private final KsAdVideoPlayConfig E;

    public e(Context context, AdTemplate adTemplate, @NonNull com.kwad.sdk.core.video.videoview.c videoView, KsAdVideoPlayConfig ksAdVideoPlayConfig) {
        super(context, adTemplate, videoView);
        this.w = this;
        this.E = ksAdVideoPlayConfig;
    }

    private void q() {
        // getAndSet(false) is true only on the first call after a stop, so a second attach does
        // not queue a second message that would double the checks.
        if (B.getAndSet(false)) {
            com.kwad.sdk.core.d.c.i(StringDecoder.decodeAndDecrypt(new byte[]{}, 69), NativeStringDecoder.decodeString(new byte[]{}, 219));
            A.sendEmptyMessage(1);
        }
    }

    private void r() {
        // Acts only when a loop is running, so stopping twice releases or pauses just once.
        if (!B.getAndSet(true)) {
            com.kwad.sdk.core.d.c.i(NativeStringDecoder.decodeString(new byte[]{}, 86), StringDecoder.decodeAndDecrypt(new byte[]{}, 9));
            // Dropping the pending message ends the loop, since each tick schedules the next one.
            A.removeCallbacksAndMessages(null);
            if (D) {
                release();
            } else {
                aId.pause();
            }
        }
    }

    // Whether the video may start by itself under the current config and network
    private boolean t() {
        KsAdVideoPlayConfig ksAdVideoPlayConfig = E;
        if (ksAdVideoPlayConfig instanceof KSAdVideoPlayConfigImpl) {
            KSAdVideoPlayConfigImpl kSAdVideoPlayConfigImpl = (KSAdVideoPlayConfigImpl) ksAdVideoPlayConfig;
            // Explicit autoplay types come first: 1 needs any network, 2 needs Wi-Fi, and 3 never
            // plays. For example, type 2 on mobile data gives false.
            if (kSAdVideoPlayConfigImpl.getVideoAutoPlayType() == 1) {
                return an.isNetworkConnected(mContext);
            }
            if (kSAdVideoPlayConfigImpl.getVideoAutoPlayType() == 2) {
                return an.isWifiConnected(mContext);
            }
            if (kSAdVideoPlayConfigImpl.getVideoAutoPlayType() == 3) {
                return false;
            }
            // Otherwise a nonzero data-flow value decides between any network and Wi-Fi only.
            if (kSAdVideoPlayConfigImpl.getDataFlowAutoStartValue() != 0) {
                if (kSAdVideoPlayConfigImpl.isDataFlowAutoStart()) {
                    return an.isNetworkConnected(mContext);
                }
                return an.isWifiConnected(mContext);
            }
        }
        // When the config gives no decision, the ad's own info picks the network rule; with
        // neither flag set, autoplay is off.
        if (com.kwad.sdk.core.response.b.a.bY(mAdInfo)) {
            return an.isNetworkConnected(mContext);
        }
        if (com.kwad.sdk.core.response.b.a.bZ(mAdInfo)) {
            return an.isWifiConnected(mContext);
        }
        return false;
    }

    // Checks the view's visibility every 500 ms while attached
    @Override
    public final void a(Message message) {
        // Once Ww is set the tick returns without rescheduling, so no further checks run while Ww
        // stays set.
        if (Ww) {
            return;
        }
        if (message.what == 1) {
            if (bz.o(w, 30)) {
                if (!C) {
                    s();
                }
            } else {
                sJ();
            }
            // Queuing one delayed message per tick keeps the interval at 500 ms.
            A.sendEmptyMessageDelayed(1, 500);
        }
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        com.kwad.sdk.core.d.c.i(StringDecoder.decodeAndDecrypt(new byte[]{}, 82), StringDecoder.decodeAndDecrypt(new byte[]{}, 69));
        q();
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        com.kwad.sdk.core.d.c.i(StringDecoder.decodeAndDecrypt(new byte[]{}, 104), StringDecoder.decodeAndDecrypt(new byte[]{}, 84));
        r();
    }

    @Override
    public final void onFinishTemporaryDetach() {
        super.onFinishTemporaryDetach();
        com.kwad.sdk.core.d.c.i(StringDecoder.decodeAndDecrypt(new byte[]{}, 236), StringDecoder.decodeAndDecrypt(new byte[]{}, 19));
        q();
    }

    @Override
    public final void onStartTemporaryDetach() {
        super.onStartTemporaryDetach();
        com.kwad.sdk.core.d.c.i(NativeStringDecoder.decodeString(new byte[]{}, 51), StringDecoder.decodeAndDecrypt(new byte[]{}, 100));
        r();
    }

    @Override
    public final void onWindowFocusChanged(boolean z) {
        super.onWindowFocusChanged(z);
    }

    @Override
    public final void onWindowVisibilityChanged(int i) {
        super.onWindowVisibilityChanged(i);
    }

    @Override
    public final void s() {
        // An idle player is started from scratch, while a paused one is restarted instead.
        if (aId.isIdle()) {
            com.kwad.components.core.video.a.c listener = WL;
            if (listener != null) {
                listener.onStart();
            }
            // When offline, sE() runs and playback does not start on this call.
            if (!an.isNetworkConnected(mContext)) {
                sE();
            } else {
                sF();
                // Any one of Ww, the autoplay rules in t(), or Wu starts playback, checked in that
                // order.
                if (Ww) {
                    sI();
                    aId.start();
                } else if (t()) {
                    sI();
                    aId.start();
                } else if (Wu) {
                    sI();
                    aId.start();
                } else {
                    // With no autoplay, ni is hidden (8 is GONE) and nh shrinks to 60 by 60 and is
                    // centred (rule 13 is CENTER_IN_PARENT, -1 is true) before sG() runs.
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(60, 60);
                    layoutParams.addRule(13, -1);
                    ni.setVisibility(8);
                    nh.setLayoutParams(layoutParams);
                    sG();
                }
            }
        } else if (aId.isPaused() || aId.Jn()) {
            sI();
            aId.restart();
        }
    }
}
