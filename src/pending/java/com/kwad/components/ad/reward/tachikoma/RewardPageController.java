/*
 * Supplies the page logic for the reward dialog. It creates the template handler from the dialog's
 * params, notifies the presenter's play module once the web view is ready, and registers two
 * script handlers. createTemplateHandler caches the params as a RewardDialogModel, and both
 * dispatchReward and onWebViewReady depend on that cached model; before it runs, both do nothing.
 * Reward events sent from script are logged and forwarded to the model, and one named script call
 * gets the current reward state and is subscribed to later changes.
 */
package com.kwad.components.ad.reward.tachikoma;

import app.crypt.strings.codec.core.StringDecoder;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.jni.strings.NativeStringDecoder;
import com.kwad.components.ad.reward.interaction.RewardDataHandler;
import com.kwad.components.ad.reward.interaction.RewardEvent;
import com.kwad.components.ad.reward.interaction.RewardEventListener;
import com.kwad.components.ad.reward.interaction.RewardStateManager;
import com.kwad.components.core.webview.jshandler.JsHandlerCallback;
import com.kwad.components.core.webview.jshandler.JsHandlerWrapper;
import com.kwad.components.core.webview.tachikoma.TemplateHandler;
import com.kwad.components.core.webview.tachikoma.dialog.TkPageController;
import com.kwad.sdk.components.ComponentRegistry;
import com.kwad.sdk.core.log.Logger;
import com.kwad.sdk.core.webview.WebCardHelper;
import com.kwad.sdk.core.webview.handler.model.WebCardInfo;

public final class RewardPageController extends TkPageController implements RewardBridge {

    /**
     * Set only in createTemplateHandler and null until then.
     */
    private RewardDialogModel rewardModel;

    public final void dispatchReward(RewardEvent event) {
        if (rewardModel != null) {
            rewardModel.handleReward(event);
        }
    }

    @Override
    public final TemplateHandler createTemplateHandler() {
        // The cast holds because RewardDialogFragment.createTkParams returns a RewardDialogModel.
        rewardModel = (RewardDialogModel) tkParams;
        // The duration is read at the moment the handler is created, so it is whatever had been
        // synced into the params by then.
        return new RewardDialog(rewardModel.getRewardPresenter(), rewardModel.duration, getContext());
    }

    @Override
    public final void onWebViewReady(@Nullable WebCardInfo webCardInfo) {
        super.onWebViewReady(webCardInfo);
        if (rewardModel == null) {
            return;
        }
        // The model may hold no presenter, so the play module is notified only when one is
        // present.
        if (rewardModel.getRewardPresenter() != null) {
            rewardModel.getRewardPresenter().playModule.onDialogPageReady();
        }
    }

    @Override
    public final void registerJsHandlers(ComponentRegistry registry, final WebCardHelper helper) {
        super.registerJsHandlers(registry, helper);
        // Script events pass through dispatchReward, so any that arrive before the model is cached
        // are dropped.
        registry.registerJsHandler(new RewardDataHandler(new RewardEventListener() {
            @Override
            public final void onEvent(RewardEvent rewardEvent) {
                Logger.d(StringDecoder.decode(new byte[]{}, 8),
                        new StringBuilder(StringDecoder.decode(new byte[]{}, 227)).append(rewardEvent.getType()).toString());
                dispatchReward(rewardEvent);
            }
        }));
        registry.registerJsHandler(new JsHandlerWrapper(new JsHandlerCallback() {
            @Override
            public final void onJsCall(JsHandlerWrapper handlerWrapper, String methodName) {
                if (TextUtils.equals(methodName, NativeStringDecoder.decode(new byte[]{}, 74))) {
                    // The caller gets the current state at once and is then registered as a
                    // callback for later state changes.
                    handlerWrapper.reply(RewardStateManager.getInstance().getState());
                    RewardStateManager.getInstance().addCallback(handlerWrapper);
                }
            }
        }));
    }
}
