/*
 * Process-wide singleton that links native ad views and text-rotation listeners to two sensor
 * detectors. addViewHolder creates a ShakeDetector on first use and records each view weakly
 * together with its ScrollListener. When that detector fires, findCenterView picks one visible
 * view near the vertical centre of the screen and notifies only that view's listener, and a reset
 * of the detector is posted 500 ms later. addRotateHolder creates a RotateDetector or updates its
 * RotateInfo, and each rotation event goes to the first registered listener. Holders are kept in
 * CopyOnWriteArrayLists, so removing entries while iterating works on a snapshot.
 */
package com.kwad.components.ad.nativead;

import app.protect.crypt.strings.decode.StringDecoder;

import android.content.Context;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.View;

import com.jni.strings.NativeStringDecoder;
import com.kwad.sdk.core.config.ConfigHelper;
import com.kwad.sdk.core.log.Logger;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.core.sensor.RotateDetector;
import com.kwad.sdk.core.sensor.RotateMonitorListener;
import com.kwad.sdk.core.sensor.ScrollMonitorListener;
import com.kwad.sdk.core.sensor.ShakeDetector;
import com.kwad.sdk.service.ServiceProvider;
import com.kwad.sdk.display.DisplayUtils;
import com.kwad.sdk.utils.Task;
import com.kwad.sdk.utils.ThreadUtils;
import com.kwad.sdk.utils.ViewVisibilityUtils;

import java.lang.ref.WeakReference;
import java.util.concurrent.CopyOnWriteArrayList;

public final class NativeAdVisibilityManager {
    /**
     * Elapsed-realtime millis of the last time throttle returned true. It is static, so it is
     * shared by all instances, and it starts at 0.
     */
    private static long lastThrottleTime;
    private ShakeDetector scrollMonitor;
    private RotateDetector rotateMonitor;
    private CopyOnWriteArrayList<ViewScrollHolder> viewHolders = new CopyOnWriteArrayList<>();
    /**
     * Screen height taken from the first view's context. Half of it is the centre line that views
     * are measured against.
     */
    private int viewportHeight;
    private CopyOnWriteArrayList<RotateCallbackHolder> rotateHolders = new CopyOnWriteArrayList<>();

    /**
     * The first call creates and starts the detector with this RotateInfo, and later calls only
     * update its info. The listener is appended every time, so registering the same listener twice
     * yields two holders.
     */
    public final void addRotateHolder(AdMatrixInfo.RotateInfo rotateInfo, Context context, RotateListener rotateListener) {
        if (this.rotateMonitor == null) {
            initRotateMonitor(rotateInfo, context);
        } else {
            this.rotateMonitor.updateRotateInfo(rotateInfo);
        }
        RotateCallbackHolder rotateCallbackHolder = new RotateCallbackHolder(rotateListener, context);
        this.rotateHolders.add(rotateCallbackHolder);
    }

    /**
     * A null view, or one without a context, is silently ignored. The threshold only matters on
     * the call that creates the detector.
     */
    public final void addViewHolder(float threshold, View view, ScrollListener scrollListener) {
        if (view != null && view.getContext() != null) {
            if (this.scrollMonitor == null) {
                this.viewportHeight = DisplayUtils.getRealScreenHeight(view.getContext());
                initScrollMonitor(threshold, view.getContext());
            }
            ViewScrollHolder holder = new ViewScrollHolder(scrollListener, view);
            this.viewHolders.add(holder);
        }
    }

    private void initScrollMonitor(float threshold, Context context) {
        this.scrollMonitor = new ShakeDetector(threshold);
        // The holder list is replaced with a fresh one. addViewHolder adds its holder only after
        // this method returns, so the new holder lands in the new list.
        this.viewHolders = new CopyOnWriteArrayList<>();
        this.scrollMonitor.setListener(new ScrollMonitorListener() {
            @Override
            public final void onTriggered(double offsetRatio) {
                if (NativeAdVisibilityManager.getViewHolders(NativeAdVisibilityManager.this) != null) {
                    NativeAdVisibilityManager.dispatchScroll(NativeAdVisibilityManager.this, offsetRatio);
                    // After dispatching, the detector is reset 500 ms later so it can fire again.
                    ThreadUtils.postDelayed(new Task() {
                        @Override
                        public final void doTask() {
                            Logger.d(StringDecoder.decodeAndDecrypt(new byte[]{}, 220), StringDecoder.decodeAndDecrypt(new byte[]{}, 33));
                            NativeAdVisibilityManager.getScrollMonitor(NativeAdVisibilityManager.this).reset();
                        }
                    }, null, 500L);
                }
            }

            @Override
            public final void onTriggerEnd() {

            }
        });
        this.scrollMonitor.setThreshold(threshold);
        this.scrollMonitor.start(context);
    }

    public static void dispatchScroll(NativeAdVisibilityManager nativeAdVisibilityManager, double offsetRatio) {
        nativeAdVisibilityManager.findCenterView(offsetRatio);
    }

    // Notifies the listener of the visible view closest to the vertical centre of the screen.
    private void findCenterView(double offsetRatio) {
        CopyOnWriteArrayList<ViewScrollHolder> copyOnWriteArrayList = this.viewHolders;
        // The config fraction is scaled to a whole percent for isVisible; for example, 0.5 becomes
        // 50 and 0.333 becomes 33 after truncation.
        int visiblePercent = (int) (ConfigHelper.getEnClampedFloat() * 100.0f);
        if (!copyOnWriteArrayList.isEmpty()) {
            ViewScrollHolder tiedHolder = null;
            int minDistance = Integer.MAX_VALUE;
            ViewScrollHolder viewScrollHolder = null;
            for (ViewScrollHolder next : copyOnWriteArrayList) {
                WeakReference<View> viewRef = ViewScrollHolder.getViewRef(next);
                View view = viewRef != null ? viewRef.get() : null;
                if (view != null) {
                    Rect rect = new Rect();
                    if (view.getGlobalVisibleRect(rect)) {
                        if (ViewVisibilityUtils.isVisible(view, visiblePercent)) {
                            // The distance is measured from whichever edge, top or bottom, lies
                            // nearer the centre line. With viewportHeight 2000 the centre is 1000,
                            // so a rect spanning 800 to 1300 scores min(200, 300) = 200.
                            int min = Math.min(Math.abs(rect.top - (this.viewportHeight / 2)), Math.abs(rect.bottom - (this.viewportHeight / 2)));
                            if (min < minDistance) {
                                viewScrollHolder = next;
                                minDistance = min;
                            } else if (min == minDistance) {
                                // Only the most recent equal-distance holder is kept here, and it
                                // is not cleared when a smaller distance turns up later.
                                tiedHolder = next;
                            }
                        }
                    }
                }
            }
            if (viewScrollHolder != null) {
                if (tiedHolder != null) {
                    Rect rect2 = new Rect();
                    ((View) ViewScrollHolder.getViewRef(viewScrollHolder).get()).getGlobalVisibleRect(rect2);
                    Rect rect3 = new Rect();
                    ((View) ViewScrollHolder.getViewRef(tiedHolder).get()).getGlobalVisibleRect(rect3);
                    // Between the best holder and the tied one, the view lower on screen wins. A
                    // best top of 100 against a tied top of 900 switches the choice to the tied
                    // holder.
                    if (rect2.top < rect3.top) {
                        viewScrollHolder = tiedHolder;
                    }
                }
                // Only one listener is notified per trigger; all other views get no callback.
                ViewScrollHolder.getScrollListener(viewScrollHolder).onScrolled(offsetRatio);
            }
        }
    }

    /**
     * This does nothing until addRotateHolder has created the detector. Failures are reported
     * instead of being thrown to the caller.
     */
    public final void resumeRotation(Context context) {
        try {
            if (this.rotateMonitor != null) {
                this.rotateMonitor.start(context);
            }
        } catch (Throwable th) {
            ServiceProvider.reportSdkCaughtException(th);
        }
    }

    /**
     * Paired with resumeRotation. Like it, this is a no-op before the detector exists and reports
     * failures instead of throwing.
     */
    public final void pauseRotation(Context context) {
        try {
            if (this.rotateMonitor != null) {
                this.rotateMonitor.stop(context);
            }
        } catch (Throwable th) {
            ServiceProvider.reportSdkCaughtException(th);
        }
    }

    private void initRotateMonitor(AdMatrixInfo.RotateInfo rotateInfo, Context context) {
        this.rotateMonitor = new RotateDetector(rotateInfo);
        this.rotateMonitor.setListener(new RotateMonitorListener() {
            @Override
            public final void onRotateEnd() {

            }

            @Override
            public final void onRotated(String str) {
                if (NativeAdVisibilityManager.getRotateHolders(NativeAdVisibilityManager.this) != null) {
                    for (Object item : NativeAdVisibilityManager.getRotateHolders(NativeAdVisibilityManager.this)) {
                        RotateCallbackHolder next = (RotateCallbackHolder) item;
                        // Delivery stops at the first holder with a non-null listener, so later
                        // listeners never receive the text.
                        if (!(next == null || RotateCallbackHolder.getRotateListener(next) == null)) {
                            RotateCallbackHolder.getRotateListener(next).onTextRotated(str);
                            return;
                        }
                    }
                }
            }
        });
        this.rotateMonitor.start(context);
    }

    /**
     * Matching is by reference identity. Every holder with this listener is removed, and removing
     * inside the loop is fine because the iterator walks a snapshot.
     */
    public final void removeRotateHolder(RotateListener rotateListener) {
        for (RotateCallbackHolder next : this.rotateHolders) {
            if (next != null && RotateCallbackHolder.getRotateListener(next) == rotateListener) {
                this.rotateHolders.remove(next);
            }
        }
        Logger.d(StringDecoder.decodeAndDecrypt(new byte[]{}, 51), NativeStringDecoder.decodeString(new byte[]{}, 141) + this.rotateHolders.size());
    }

    /**
     * Like removeRotateHolder, this removes every holder whose listener is the same reference.
     */
    public final void removeViewHolder(ScrollListener scrollListener) {
        for (ViewScrollHolder next : this.viewHolders) {
            if (ViewScrollHolder.getScrollListener(next) == scrollListener) {
                this.viewHolders.remove(next);
            }
        }
        Logger.d(StringDecoder.decodeAndDecrypt(new byte[]{}, 57), NativeStringDecoder.decodeString(new byte[]{}, 89) + this.viewHolders.size());
    }

    /**
     * Static accessor used by the anonymous detector listener to reach the instance's list.
     */
    public static CopyOnWriteArrayList getViewHolders(NativeAdVisibilityManager nativeAdVisibilityManager) {
        return nativeAdVisibilityManager.viewHolders;
    }

    // Returns true at most once every 500 ms.
    public static synchronized boolean throttle() {
        boolean z;
        synchronized (NativeAdVisibilityManager.class) {
            // For example, with a last time of 1000, a call at 1400 returns false and leaves the
            // timestamp unchanged, while a call at 1501 returns true and stores 1501. Exactly 500
            // ms later still returns false because the comparison is strict.
            long elapsedRealtime = SystemClock.elapsedRealtime();
            if (elapsedRealtime - lastThrottleTime > 500) {
                z = true;
            } else {
                z = false;
            }
            if (z) {
                lastThrottleTime = elapsedRealtime;
            }
        }
        return z;
    }

    public static CopyOnWriteArrayList getRotateHolders(NativeAdVisibilityManager nativeAdVisibilityManager) {
        return nativeAdVisibilityManager.rotateHolders;
    }

    public static ShakeDetector getScrollMonitor(NativeAdVisibilityManager nativeAdVisibilityManager) {
        return nativeAdVisibilityManager.scrollMonitor;
    }

    public interface RotateListener {
        void onTextRotated(String str);
    }

    /**
     * Pairs a listener with the context it was registered under; only the listener is read back in
     * this class.
     */
    public static final class RotateCallbackHolder {
        private Context mContext;
        private RotateListener rotateListener;

        public RotateCallbackHolder(RotateListener rotateListener, Context context) {
            this.rotateListener = rotateListener;
            this.mContext = context;
        }

        public static RotateListener getRotateListener(RotateCallbackHolder rotateCallbackHolder) {
            return rotateCallbackHolder.rotateListener;
        }
    }

    public interface ScrollListener {
        void onScrolled(double d);
    }

    public static final class ViewScrollHolder {
        private final ScrollListener scrollListener;
        /**
         * Held weakly so a registered view can still be collected, and findCenterView skips views
         * that have been cleared.
         */
        private final WeakReference<View> viewRef;

        public ViewScrollHolder(ScrollListener scrollListener, View view) {
            this.viewRef = new WeakReference<>(view);
            this.scrollListener = scrollListener;
        }

        public static ScrollListener getScrollListener(ViewScrollHolder viewScrollHolder) {
            return viewScrollHolder.scrollListener;
        }

        public static WeakReference getViewRef(ViewScrollHolder viewScrollHolder) {
            return viewScrollHolder.viewRef;
        }
    }

    /**
     * The instance is created when SingletonHolder is first initialised, and JVM class
     * initialisation makes that creation happen once, without explicit locking.
     */
    public static final class SingletonHolder {
        private static final NativeAdVisibilityManager INSTANCE = new NativeAdVisibilityManager();

        public static NativeAdVisibilityManager getInstance() {
            return INSTANCE;
        }
    }

    public static NativeAdVisibilityManager getInstance() {
        return SingletonHolder.getInstance();
    }
}
