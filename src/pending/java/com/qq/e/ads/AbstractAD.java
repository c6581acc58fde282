/*
 * Base class for ad loaders. It gets the plugin factory on a background executor, then builds the
 * concrete ad on the main thread through createAd. The public entry points check their arguments
 * and the manager state. Failures reach subclasses as integer codes through onLoadFailed on the
 * main thread, and success calls onAdLoaded. The requested, loading and finished flags are
 * volatile because callers and the posted main-thread task both touch them. A process-wide flag
 * lets checkFinished start a timer, and after a successful load the elapsed time goes into the
 * global settings.
 */
package com.qq.e.ads;

import app.crypt.strings.codec.text.StringDecoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import com.jni.strings.NativeStringDecoder;
import com.qq.e.comm.a;
import com.qq.e.comm.managers.setting.GlobalSetting;
import com.qq.e.comm.pi.POFactory;
import com.qq.e.comm.util.GDTLogger;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class AbstractAD<T> {
    /**
     * Static, so only one instance per process ever records a start time; other instances keep
     * loadStartTime at -1 and report nothing.
     */
    public static final AtomicBoolean firstRequest = new AtomicBoolean(true);
    public T ad;
    public final Handler mainHandler;
    /**
     * Set once loadAd passes its context check and not reset anywhere in this class.
     */
    public volatile boolean loading = false;
    public volatile boolean requested;
    public volatile boolean finished;
    /**
     * -1 means no start time was recorded; reportLoadTime acts only on positive values.
     */
    public volatile long loadStartTime;

    public abstract T createAd(Context context, POFactory poFactory, String appId, String posId, String extra);

    public abstract void onAdLoaded(T loadedAd);

    public abstract void onLoadFailed(int errorCode);

    public AbstractAD() {
        this.finished = false;
        this.loadStartTime = -1L;
        this.mainHandler = new Handler(Looper.getMainLooper());
    }

    public final void loadAd(final Context context, final String appId, final String posId, final String extra) {
        // If a.a(context) is false, error 4002 is reported and no background work starts.
        if (!a.a(context)) {
            GDTLogger.e(StringDecoder.decode(new byte[]{}, 156));
            notifyError(4002);
            return;
        }
        this.loading = true;
        // The factory is fetched on executor g and the ad is created on the main thread. finished
        // is set before the callbacks run, so a checkFinished call made inside them returns true.
        com.qq.e.comm.managers.a.g.execute(new Runnable() { // from class: com.qq.e.ads.AbstractAD.1
            @Override // java.lang.Runnable
            public void run() {
                try {
                    final POFactory poFactory = com.qq.e.comm.managers.a.b().c().getPOFactory();
                    AbstractAD.this.mainHandler.post(new Runnable() { // from class: com.qq.e.ads.AbstractAD.1.1
                        @Override // java.lang.Runnable
                        public void run() {
                            try {
                                // A null factory reports 200102 and a null result from createAd
                                // reports 200103. An exception thrown by createAd or onAdLoaded
                                // reports 2001.
                                if (poFactory != null) {
                                    AbstractAD.this.ad = AbstractAD.this.createAd(context, poFactory, appId, posId, extra);
                                    AbstractAD.this.finished = true;
                                    if (AbstractAD.this.ad == null) {
                                        AbstractAD.this.notifyError(200103);
                                    } else {
                                        AbstractAD.this.reportLoadTime();
                                        AbstractAD.this.onAdLoaded(AbstractAD.this.ad);
                                    }
                                    return;
                                }
                                AbstractAD.this.finished = true;
                                AbstractAD.this.notifyError(200102);
                            } catch (Throwable e) {
                                GDTLogger.e(StringDecoder.decode(new byte[]{}, 83), e);
                                AbstractAD.this.finished = true;
                                AbstractAD.this.notifyError(2001);
                            }
                        }
                    });
                } catch (Throwable th) {
                    // An exception while getting the factory or posting the task also reports
                    // 200102.
                    GDTLogger.e(StringDecoder.decode(new byte[]{}, 107), th);
                    AbstractAD.this.finished = true;
                    AbstractAD.this.notifyError(200102);
                }
            }
        });
    }

    public final void fetchAd(Context context, String cookie) {
        if (context == null || TextUtils.isEmpty(cookie)) {
            GDTLogger.e(NativeStringDecoder.decode(new byte[]{}, 151));
            notifyError(2001);
            return;
        }
        // The cookie is passed as the position id, with an empty extra.
        requestAd(context, cookie, "");
    }

    // Records the start time once per process, on the first check before loading finished.
    public final boolean checkFinished() {
        // Example: two ads call this before either load ends. The first sets its own
        // loadStartTime, and the second finds the flag already false and keeps -1.
        if (!this.finished && firstRequest.compareAndSet(true, false)) {
            this.loadStartTime = SystemClock.elapsedRealtime();
        }
        return this.finished;
    }

    public final void requestAd(Context context, String posId, String extra) {
        this.requested = true;
        // Loads only when a.b().d() is true, using a.b().a() as the app id; otherwise it reports
        // error 2003.
        if (com.qq.e.comm.managers.a.b().d()) {
            loadAd(context, com.qq.e.comm.managers.a.b().a(), posId, extra);
        } else {
            notifyError(2003);
        }
    }

    public final void fetchAdWithExtra(Context context, String cookie, String extra) {
        if (context == null || TextUtils.isEmpty(cookie) || TextUtils.isEmpty(extra)) {
            GDTLogger.e(StringDecoder.decode(new byte[]{}, 246));
            notifyError(2001);
            return;
        }
        requestAd(context, cookie, extra);
    }

    public final void notifyError(final int errorCode) {
        // On the main thread onLoadFailed runs at once. From any other thread it is posted, so
        // subclasses receive it on the main thread either way.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            onLoadFailed(errorCode);
        } else {
            this.mainHandler.post(new Runnable() { // from class: com.qq.e.ads.AbstractAD.2
                @Override // java.lang.Runnable
                public void run() {
                    AbstractAD.this.onLoadFailed(errorCode);
                }
            });
        }
    }

    public final boolean isReady() {
        // True once a request has started loading, whether that load later finished or failed.
        return this.requested && this.loading;
    }

    public final void logError(String msg) {
        GDTLogger.e(getClass().getSimpleName() + StringDecoder.decode(new byte[]{}, 34) + msg + StringDecoder.decode(new byte[]{}, 132));
    }

    public final void reportLoadTime() {
        // Example: a start at 10000 ms and a load at 10450 ms stores 450; with a start of -1
        // nothing is stored. Any error from putOpt is ignored.
        if (this.loadStartTime > 0) {
            try {
                GlobalSetting.getSettings().putOpt(StringDecoder.decode(new byte[]{}, 48), Long.valueOf(SystemClock.elapsedRealtime() - this.loadStartTime));
            } catch (Throwable th) {
            }
        }
    }
}
