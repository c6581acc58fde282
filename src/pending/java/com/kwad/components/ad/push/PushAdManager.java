/*
 * Decides when queued push ads may be shown by tracking live ad objects and registered proxy
 * entries. Method c records each incoming ad and, when it supports push, creates a PushAdScheduler
 * and starts its load. Method d drops the ad, passes it to every scheduler, and re-checks the gate
 * if the ad had a push style. The gate canShowPush opens only when no tracked ad has a push style
 * and no proxy entry remains; refreshState then asks every scheduler to schedule a show.
 */
package com.kwad.components.ad.push;

import app.crypt.strings.StringDecoder;

import com.jni.strings.NativeStringDecoder;
import com.kwad.components.core.proxy.f;
import com.kwad.components.core.proxy.l;
import com.kwad.components.core.proxy.m;
import com.kwad.sdk.core.response.model.AdTemplate;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

public class PushAdManager implements com.kwad.components.core.internal.api.b {
    /**
     * Shared dummy value so the two weak maps below act as weak-keyed sets.
     */
    private static final Object placeholder = new Object();
    private static volatile PushAdManager instance;
    private Set<Integer> pushAdStyles = new HashSet<>();
    private List<PushAdScheduler> pushAdTasks = new ArrayList<>();
    /**
     * Weak keys let an ad that is garbage collected fall out of the gate check even if d is never
     * called for it.
     */
    private Map<com.kwad.components.core.internal.api.a, Object> presenters = new WeakHashMap<>();
    private Map<f, Object> proxyEntries = new WeakHashMap<>();
    private m proxyListener = new m() {
        @Override
        public final void a(f playStateEvent) {
            super.a(playStateEvent);
            // The entry now keeps canShowPush false until it is removed again.
            proxyEntries.put(playStateEvent, placeholder);
        }

        @Override
        public final void b(f playStateEvent) {
            super.b(playStateEvent);
            proxyEntries.remove(playStateEvent);
            // Only the removal of the last entry can open the gate from this side, so only then
            // are schedulers asked to show.
            if (proxyEntries.isEmpty()) {
                refreshState();
            }
        }

        @Override
        public final void c(Object playStateEvent) {
            // Untyped variants forward after a cast; an argument that is not an f throws
            // ClassCastException.
            b((f) playStateEvent);
        }

        @Override
        public final void d(Object playStateEvent) {
            a((f) playStateEvent);
        }
    };

    private PushAdManager() {
        // Registered in the constructor, so the listener is active from the first getInstance
        // call.
        l.ri().a(this.proxyListener);
        // Style codes counted as push styles by isPushStyle.
        this.pushAdStyles.add(Integer.valueOf(2));
        this.pushAdStyles.add(Integer.valueOf(3));
        this.pushAdStyles.add(Integer.valueOf(13));
        this.pushAdStyles.add(Integer.valueOf(6));
    }

    private boolean isPushStyle(AdTemplate adTemplate) {
        if (adTemplate == null) {
            return false;
        }
        return this.pushAdStyles.contains(Integer.valueOf(adTemplate.adStyle));
    }

    /**
     * Double-checked locking; the volatile field ensures other threads see a fully built instance.
     */
    public static PushAdManager getInstance() {
        if (instance == null) {
            synchronized (PushAdManager.class) {
                if (instance == null) {
                    instance = new PushAdManager();
                }
            }
        }
        return instance;
    }

    @Override
    public final void c(com.kwad.components.core.internal.api.a adApiObject) {
        // Recorded even when push is unsupported, so an ad with a push style still blocks the
        // gate.
        this.presenters.put(adApiObject, placeholder);
        if (supportsPush(adApiObject)) {
            PushAdScheduler pushAdScheduler = new PushAdScheduler(adApiObject);
            pushAdScheduler.loadPushAd();
            this.pushAdTasks.add(pushAdScheduler);
        }
    }

    @Override
    public final void d(com.kwad.components.core.internal.api.a adApiObject) {
        this.presenters.remove(adApiObject);
        // Each scheduler compares the ad's template with its own and ignores the others.
        for (PushAdScheduler pushAdScheduler : this.pushAdTasks) {
            pushAdScheduler.onAdChanged(adApiObject);
        }
        if (isPushStyle(adApiObject.getAdTemplate())) {
            refreshState();
        }
        // Pairs with attachAd: hands this manager to the ad's b, as attachAd hands it to a.
        detachAd(adApiObject);
    }

    private static boolean supportsPush(com.kwad.components.core.internal.api.a adApiObject) {
        if (!adApiObject.supportPushAd()) {
            return false;
        }
        // Both the ad's own supportPushAd flag and da on the template's el result must be true.
        return com.kwad.sdk.core.response.b.a.da(com.kwad.sdk.core.response.b.e.el(adApiObject.getAdTemplate()));
    }

    private synchronized void refreshState() {
        boolean canShowPush = canShowPush();
        com.kwad.sdk.core.d.c.d(StringDecoder.decode(new byte[]{}, 120), NativeStringDecoder.decode(new byte[]{}, 148) + canShowPush);
        if (canShowPush) {
            for (PushAdScheduler pushAdScheduler : this.pushAdTasks) {
                pushAdScheduler.scheduleShow();
            }
        }
    }

    // Blocked while a tracked ad has one of the listed styles or any proxy entry is still registered.
    public final synchronized boolean canShowPush() {
        for (com.kwad.components.core.internal.api.a adTemplate : this.presenters.keySet()) {
            if (isPushStyle(adTemplate.getAdTemplate())) {
                return false;
            }
        }
        // For example, with two tracked ads of style 1 and no proxy entries this returns true; one
        // ad of style 3 makes it false.
        if (this.proxyEntries.isEmpty()) {
            return true;
        }
        return false;
    }

    public final void attachAd(com.kwad.components.core.internal.api.a adApiObject) {
        if (adApiObject != null) {
            adApiObject.a(this);
        }
    }

    public final void detachAd(com.kwad.components.core.internal.api.a adApiObject) {
        if (adApiObject != null) {
            adApiObject.b(this);
        }
    }

    /**
     * Called by a scheduler after its dialog is dismissed, so later refreshState calls no longer
     * reach it.
     */
    public final void removeTask(PushAdScheduler pushAdScheduler) {
        if (pushAdScheduler != null) {
            this.pushAdTasks.remove(pushAdScheduler);
        }
    }
}
