/*
 * Holds one process-wide reward state shared between web pages and native code, created lazily
 * through getInstance. A presenter registers itself via setCallerContext, and web handlers
 * register through addCallback. setStatus or updateState replace the state, report the finished
 * status once, and push the new state to every live handler. reset clears the state, the flags and
 * the presenter so a later ad starts fresh, but it keeps the registered handlers.
 */
package com.kwad.components.ad.reward.interaction;

import app.crypt.strings.StringDecoder;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jni.strings.NativeStringDecoder;
import com.kwad.components.ad.reward.RewardPresenter;
import com.kwad.components.ad.reward.listener.RewardListenerRegistry;
import com.kwad.components.core.webview.jshandler.RewardStateJsHandler;
import com.kwad.sdk.core.adlog.AdLogReporter;
import com.kwad.sdk.core.log.Logger;
import com.kwad.sdk.core.response.json.JsonModel;
import com.kwad.sdk.core.response.model.AdGlobalConfigInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.utils.ViewUtils;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 在web和native交互时使用全局唯一的对象管理奖励状态。
 */

public class RewardStateManager {
    /**
     * Volatile together with the double check in getInstance, so other threads see a fully
     * constructed instance.
     */
    private static volatile RewardStateManager sInstance;
    private volatile boolean actionShown = false;
    /**
     * Weak references keep handlers collectable. The copy-on-write list lets updateState remove
     * cleared entries while iterating, because its iterator walks a snapshot.
     */
    private List<WeakReference<RewardStateJsHandler>> callbacks = new CopyOnWriteArrayList<>();
    private RewardPresenter callerContext;
    /**
     * Guards the one-time extra reward notification and log report; only reset clears it.
     */
    private volatile boolean statusReported = false;
    private @Nullable RewardEvent state;

    private RewardStateManager() {
    }

    public static RewardStateManager getInstance() {
        if (sInstance == null) {
            synchronized (RewardStateManager.class) {
                if (sInstance == null) {
                    sInstance = new RewardStateManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * False while no state exists, so a fresh manager is never treated as finished.
     */
    private synchronized boolean isRewardFinished() {
        RewardEvent rewardEvent = state;
        return rewardEvent != null && rewardEvent.status == RewardEvent.STATUS_FINISHED;
    }

    /**
     * Reads the page type from the presenter's global config; without a presenter or config the
     * answer is false.
     */
    private boolean isNeoScan() {
        if (callerContext == null) {
            return false;
        }
        AdGlobalConfigInfo adGlobalConfigInfo = callerContext.mAdResultData.adGlobalConfigInfo;
        return adGlobalConfigInfo != null && adGlobalConfigInfo.neoPageType == 1;
    }

    public final synchronized void updateState(AdTemplate adTemplate, RewardEvent rewardEvent) {
        if (adTemplate == null) {
            return;
        }
        Logger.d(NativeStringDecoder.decodeString(new byte[]{}, 121), NativeStringDecoder.decodeString(new byte[]{}, 200) + rewardEvent.toJson().toString());
        this.state = rewardEvent;
        // Runs once per reset cycle. The first finished state notifies the listener registered
        // under the template's unique id and reports the extra reward; later finished states only
        // update and broadcast.
        if (rewardEvent.status == RewardEvent.STATUS_FINISHED && !this.statusReported) {
            this.statusReported = true;
            RewardInteractionUtils.notifyExtraRewardVerify(this.state, RewardListenerRegistry.getListener(adTemplate.getUniqueId()));
            AdLogReporter.reportExtraReward(adTemplate, isNeoScan());
        }
        for (WeakReference<RewardStateJsHandler> weakReference : this.callbacks) {
            if (weakReference.get() == null) {
                this.callbacks.remove(weakReference);
            } else {
                // getState returns the event just assigned above, since state is non-null at this
                // point.
                JsonModel state = getState();
                Logger.d(NativeStringDecoder.decodeString(new byte[]{}, 152), StringDecoder.decodeAndDecrypt(new byte[]{}, 193) + state.toJson().toString());
                weakReference.get().onStateChanged(state);
            }
        }
    }

    public final synchronized void setStatus(AdTemplate adTemplate, int i) {
        Logger.d(StringDecoder.decodeAndDecrypt(new byte[]{}, 144), StringDecoder.decodeAndDecrypt(new byte[]{}, 145) + i);
        RewardPresenter rewardPresenter = this.callerContext;
        // A none status is ignored once the presenter has verified the reward, so a verified
        // reward is not rolled back; other statuses go through.
        if (rewardPresenter != null && rewardPresenter.isRewardVerified() && i == RewardEvent.STATUS_NONE) {
            Logger.d(NativeStringDecoder.decodeString(new byte[]{}, 194), NativeStringDecoder.decodeString(new byte[]{}, 174));
            return;
        }
        // Mutates the shared event in place and then rebroadcasts it. Java monitors are reentrant,
        // so calling the synchronized getState and updateState here while holding the lock does
        // not deadlock.
        RewardEvent state = getInstance().getState();
        state.updateStatus(i);
        getInstance().updateState(adTemplate, state);
    }

    @NonNull
    public final synchronized RewardEvent getState() {
        // Creates the default event on first access, so callers always get a non-null state,
        // starting with status 0.
        if (this.state == null) {
            this.state = RewardInteractionUtils.createState();
            this.state.status = 0;
        }
        Logger.d(NativeStringDecoder.decodeString(new byte[]{}, 42), StringDecoder.decodeAndDecrypt(new byte[]{}, 212) + this.state.status);
        return this.state;
    }

    public final synchronized void reset() {
        this.state = null;
        this.actionShown = false;
        this.statusReported = false;
        this.callerContext = null;
    }

    public final void showActionOnce(Context context) {
        boolean isRewardFinished = isRewardFinished();
        Logger.d(StringDecoder.decodeAndDecrypt(new byte[]{}, 45), StringDecoder.decodeAndDecrypt(new byte[]{}, 132) + isRewardFinished + StringDecoder.decodeAndDecrypt(new byte[]{}, 93) + this.actionShown);
        // Shows the toast once the reward is finished, and only once until reset clears the flag.
        if (!this.actionShown && isRewardFinished) {
            this.actionShown = true;
            ViewUtils.showToast(context, NativeStringDecoder.decodeString(new byte[]{}, 213));
        }
    }

    public final void setCallerContext(RewardPresenter rewardPresenter) {
        this.callerContext = rewardPresenter;
    }

    public final void addCallback(RewardStateJsHandler handler) {
        Logger.d(StringDecoder.decodeAndDecrypt(new byte[]{}, 253), NativeStringDecoder.decodeString(new byte[]{}, 250) + handler);
        if (handler != null) {
            this.callbacks.add(new WeakReference<>(handler));
        }
    }
}
