/*
 * Hosts the main reward TK template in a FrameLayout and links it to the shared rewardPresenter.
 * onBind shows the card, marks it enabled and registers this object for request results and with
 * RewardCoordinator, and onUnbind undoes both registrations. When ads are loaded, the cards are
 * cached and handed to the template as a list headed by the reward ad. When the template then
 * picks a card, onCardInfo either adds the cached card to the page or closes the reward.
 * onBindComponents registers the script handlers for reward events, orientation, closing, data and
 * rotation, and a render failure hides and disables the card for the life of this presenter.
 */
package com.kwad.components.ad.reward.presenter.tk;

import app.crypt.strings.codec.core.StringDecoder;

import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jni.strings.NativeStringDecoder;
import com.kwad.components.ad.reward.RewardCoordinator;
import com.kwad.components.ad.reward.RewardPresenter;
import com.kwad.components.ad.reward.listener.PlayEventListener;
import com.kwad.components.ad.reward.listener.PlayableResultCallback;
import com.kwad.components.ad.reward.listener.PlayableSourceCallback;
import com.kwad.components.ad.reward.interaction.RewardDataHandler;
import com.kwad.components.ad.reward.interaction.RewardEvent;
import com.kwad.components.ad.reward.interaction.RewardEventListener;
import com.kwad.components.ad.reward.tachikoma.RewardPageCallback;
import com.kwad.components.ad.reward.jshandler.TemplateListHandler;
import com.kwad.components.ad.reward.model.RewardModel;
import com.kwad.components.ad.reward.monitor.ErrorMonitor;
import com.kwad.components.ad.reward.page.BackPressHandleResult;
import com.kwad.components.ad.reward.presenter.RewardPresenterHelper;
import com.kwad.components.core.playable.PlayableSource;
import com.kwad.components.core.request.AdCard;
import com.kwad.components.core.request.RequestCallback;
import com.kwad.components.core.webview.jshandler.JsOrientationHandler;
import com.kwad.components.core.webview.jshandler.JsRequestCallback;
import com.kwad.components.core.webview.tachikoma.TKRenderFailReason;
import com.kwad.components.core.webview.tachikoma.TkCloseHandler;
import com.kwad.components.core.webview.tachikoma.TkDataProvider;
import com.kwad.components.core.webview.tachikoma.TkJsHandler;
import com.kwad.components.core.webview.tachikoma.c.CounterParam;
import com.kwad.components.core.webview.tachikoma.model.OrientationParam;
import com.kwad.components.core.webview.tachikoma.c.TachikomaInfo;
import com.kwad.components.core.webview.tachikoma.state.TkStateListener;
import com.kwad.sdk.R;
import com.kwad.sdk.commercial.model.WebCloseStatus;
import com.kwad.sdk.components.ComponentRegistry;
import com.kwad.sdk.core.local.LocalSettings;
import com.kwad.sdk.core.log.Logger;
import com.kwad.sdk.core.response.helper.AdInfoChecker;
import com.kwad.sdk.core.response.helper.AdInfoHelper2;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.core.webview.WebCardHelper;
import com.kwad.sdk.core.webview.handler.model.WebCardInfo;
import com.kwad.sdk.core.webview.reply.JsCallback;
import com.kwad.sdk.functions.ValueConsumer;
import com.kwad.sdk.mvp.AdPresenter;

import java.util.ArrayList;
import java.util.List;

public class RewardTkPresenter extends BasePresenter implements PlayableSourceCallback,
        RequestCallback {

    /**
     * The last non-empty list passed to onAdsLoaded, which onCardInfo searches by creative id. It
     * stays null until ads arrive.
     */
    private List<AdCard> cachedCards;

    public FrameLayout tkContainer;
    /**
     * Created in onBindComponents; until then it is null, which tkStateListener checks before use.
     */
    private TkJsHandler tkJsHandler;

    /**
     * Set only by onRenderFailed and never cleared, so onBind, onCardShow and onPlayableHide all
     * leave the container alone afterwards.
     */
    private boolean renderFailed = false;

    /**
     * Once the template is ready, pushes the page orientation to it: 1 when
     * rewardPresenter.landscape is true, otherwise 0.
     */
    private final TkStateListener tkStateListener = new TkStateListener() {
        @Override
        public final void onTkReady() {
            if (tkJsHandler != null) {
                OrientationParam orientationParam = new OrientationParam();
                orientationParam.orientation =
                        rewardPresenter.landscape ? 1 : 0;
                tkJsHandler.sendOrientation(orientationParam);
            }
        }
    };

    private void setCardVisible(final boolean visible) {
        String tag = StringDecoder.decodeAndDecrypt(new byte[]{}, 18);
        Logger.d(tag, new StringBuilder(NativeStringDecoder.decodeString(new byte[]{}, 184)
        ).append(visible).toString());
        // Guards against a call made before onCreate has set the container.
        if (this.tkContainer == null) {
            return;
        }
        this.tkContainer.setVisibility(visible ? 0 : 8);
    }

    private TkDataProvider createTkDataProvider() {
        // Lets the base provider handle the call first, then replies to the template with the
        // current counter value from RewardModel.
        return new TkDataProvider() {
            @Override
            public final void onProvideData(final String params, @NonNull final JsCallback callback) {
                super.onProvideData(params, callback);
                CounterParam counterParam = new CounterParam();
                counterParam.counterValue = RewardModel.getCounterValue();
                callback.reply(counterParam);
            }
        };
    }

    private TkJsHandler createTkJsHandler() {
        // Answers the template's orientation query with the same 1/0 encoding that tkStateListener
        // pushes, so the pulled and the pushed values agree.
        return new TkJsHandler() {
            @Override
            public final void onProvideOrientation(final String params,
                                                   @NonNull final JsCallback callback) {
                super.onProvideOrientation(params, callback);
                OrientationParam orientationParam = new OrientationParam();
                orientationParam.orientation =
                        rewardPresenter.landscape ? 1 : 0;
                callback.reply(orientationParam);
            }
        };
    }

    @Override
    public final void onBind() {
        super.onBind();
        if (!renderFailed) {
            this.setCardVisible(true);
        }
        // Publishes the render state on the shared presenter: the card counts as enabled only
        // while rendering has not failed.
        this.rewardPresenter.cardEnabled = !renderFailed;
        // These two registrations are undone by the matching calls in onUnbind.
        this.rewardPresenter.addRequestCallback((RequestCallback) this);
        RewardCoordinator.getInstance().register(this);
    }

    @Override
    public final void onCardShow() {
        // Shows the card only if it rendered and the container exists. onCardHide below does
        // nothing.
        if (!renderFailed && tkContainer != null) {
            this.tkContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onCardHide() {
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        // 初始化 View
        this.tkContainer = (FrameLayout) findViewById(
                getCardViewId());
    }

    @IdRes
    public int getCardViewId() {
        return R.id.ksad_js_reward_card;
    }

    public final BackPressHandleResult handleBackPressResult() {
        // Delegates to the reward dialog, and returns NOT_HANDLED when there is none.
        return this.rewardDialog == null
                ? BackPressHandleResult.NOT_HANDLED : this.rewardDialog.handleBackPressResult();
    }

    @Override
    public final void onUnbind() {
        super.onUnbind();
        // Removes what onBind registered, so this presenter no longer receives request results or
        // coordinator calls.
        this.rewardPresenter.removeRequestCallback((RequestCallback) this);
        RewardCoordinator.getInstance().unregister(this);
    }

    @Override
    public final void onCardInfo(@Nullable final WebCardInfo webCardInfo) {
        // Closes the reward when no card info arrives, or when the proceed template list already
        // contains a template with this creative id and ad style.
        if (webCardInfo == null
                || AdInfoHelper2.containsTemplate(rewardPresenter
                        .mAdResultData.getProceedTemplateList(),
                webCardInfo.creativeId, webCardInfo.adStyle)) {
            rewardPresenter.playEventListener.closeReward();
            return;
        }
        // A card with no template yet, or whose request is done, is looked up in cachedCards and
        // added to the page if found; if it is not found, nothing happens. A card that still has a
        // template with a pending request closes the reward instead.
        if (webCardInfo.adTemplate == null || webCardInfo.isRequestDone) {
            AdCard card = RewardPresenter.findCard(cachedCards, webCardInfo.creativeId);
            if (card != null) {
                rewardPresenter.addCard(card);
            }
        } else {
            rewardPresenter.playEventListener.closeReward();
        }
    }

    @Override
    public final void onAdsLoaded(@Nullable final List<AdCard> list) {
        // An empty result, or one that arrives before the dialog exists, is ignored and leaves the
        // earlier cache in place.
        if (list == null || list.size() == 0 || rewardDialog == null) {
            return;
        }
        this.cachedCards = list;
        // For two loaded cards this gives three templates: the reward ad's template first, then
        // the two card templates in order.
        List<AdTemplate> templates = buildAdTemplateList(list, ((AdPresenter) rewardPresenter).mAdTemplate);

        final WebCardHelper webCardHelper = rewardDialog.getWebCardHelper();
        if (webCardHelper != null) {
            webCardHelper.setAdTemplateList(templates);
        }

        // Sends the list straight to the template when the dialog already has a handler; otherwise
        // the dialog stores it with setTemplates.
        TemplateListHandler templateListHandler = rewardDialog.getTemplateListHandler();
        if (templateListHandler != null) {
            templateListHandler.sendTemplates(templates);
        } else {
            rewardDialog.setTemplates(templates);
        }
    }

    /**
     * The reward template always comes first, at index 0, followed by the templates converted from
     * the cards in their list order.
     */
    private static List<AdTemplate> buildAdTemplateList(
            @NonNull final List<AdCard> list,
            @NonNull final AdTemplate rewardTemplate) {
        List<AdTemplate> templates = new ArrayList<>();
        templates.add(rewardTemplate);
        templates.addAll(AdCard.toAdTemplates(list));
        return templates;
    }

    @Override
    public final void onRequestResult(int result) {
    }

    @Override
    public final void onError(int code, String msg) {
    }


    @Override
    public final void onBindComponents(ComponentRegistry components, WebCardHelper webCardHelper) {
        super.onBindComponents(components, webCardHelper);
        // 注册 JsHandler（js方法）
        components.register(new RewardDataHandler(new RewardEventListener() {
            @Override
            public final void onEvent(RewardEvent rewardEvent) {
                Logger.d(NativeStringDecoder.decodeString(new byte[]{}, 104),
                        new StringBuilder(NativeStringDecoder.decodeString(new byte[]{}, 226)
                        ).append(rewardEvent.getType()).toString());
                RewardTkPresenter.this.onRewardEvent(rewardEvent);
            }
        }));
        // The handler is created before the state listener is added, so a ready signal can find it
        // set.
        this.tkJsHandler = createTkJsHandler();
        this.rewardPresenter.addStateListener(this.tkStateListener);
        components.register(this.tkJsHandler);

        components.register(new TkCloseHandler(new TkCloseHandler.Callback() {
            @Override
            public final void onClose() {
                RewardModel.handleClose(rewardPresenter.mContext);
            }
        }));

        components.register(createTkDataProvider());

        // For one specific method name, the template may rotate only when the ad is a landscape
        // ad, rotation is enabled in local settings, and the page has no fixed screen orientation
        // (ORIENTATION_UNDEFINED).
        components.register(new JsOrientationHandler(new JsRequestCallback() {
            @Override
            public final void onRequest(JsOrientationHandler target,
                                        String methodName) {
                if (TextUtils.equals(methodName, NativeStringDecoder.
                        decodeString(new byte[]{}, 206))) {
                    target.setRotatable(RewardPresenter.isLandscapeAd(
                            AdInfoHelper2.getAdInfo(
                                    ((AdPresenter) rewardPresenter).mAdTemplate))
                            && LocalSettings.isRotateEnabled()
                            && rewardPresenter.mScreenOrientation == Configuration.ORIENTATION_UNDEFINED);
                }
            }
        }));
    }

    @Override
    public final void onPlayableHide(final PlayableSource trackSource, @Nullable final PlayableResultCallback callback) {
        // Hides the card when the playable-hide callback fires, unless rendering failed; the
        // source and the result callback are not used.
        if (!renderFailed && tkContainer != null) {
            this.tkContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onTemplateChanged(AdTemplate template) {
    }

    @Override
    public final void onSkipToEnd(TachikomaInfo tachikomaInfo) {
        // Unlike the card presenter, this runs straight away on the calling thread and does not
        // post to the UI thread.
        Logger.d(NativeStringDecoder.decodeString(new byte[]{}, 156),
                new StringBuilder(NativeStringDecoder.decodeString(new byte[]{}, 208))
                        .append(tachikomaInfo.skipSeconds).toString());
        if (rewardPresenter != null) {
            PlayEventListener playEventListener = rewardPresenter.playEventListener;
            if (playEventListener != null) {
                // Seconds to milliseconds as a long; for example 5 becomes 5000.
                final long playTime = tachikomaInfo.skipSeconds * 1000L;
                playEventListener.onVideoSkipToEnd(playTime);
            }
        }
        // The download-click handling runs even when the presenter or listener above was missing,
        // and every page callback is then told about the skip.
        RewardPresenterHelper.handleDownloadClick(this.rewardPresenter);
        RewardPresenter.forEachCallback(this.rewardPresenter.callbacks, new ValueConsumer<RewardPageCallback>() {
            @Override
            public final void accept(RewardPageCallback value) {
                value.onSkipToEnd();
            }
        });
    }


    @Override
    public final void onCloseStatus(WebCloseStatus status) {
        super.onCloseStatus(status);
    }

    @Override
    public final void onRenderFailed(TKRenderFailReason reason) {
        // After reporting and logging the failure, the card is marked failed, disabled on the
        // shared presenter and hidden; onBind will not enable it again.
        super.onRenderFailed(reason);
        ErrorMonitor.reportRenderFailed(mAdTemplate, reason);
        Logger.d(StringDecoder.decodeAndDecrypt(new byte[]{}, 238),
                StringDecoder.decodeAndDecrypt(new byte[]{}, 41));

        this.renderFailed = true;
        this.rewardPresenter.cardEnabled = false;
        this.setCardVisible(false);
    }

    @Override
    public String getTkTemplateId() {
        // Takes the default template id from the reward presenter's ad template, which
        // ExtendedTkPresenter overrides.
        return AdInfoChecker.getDefaultTemplateId(((AdPresenter) rewardPresenter).mAdTemplate);
    }

    @Override
    public String getTKReaderScene() {
        return NativeStringDecoder.decodeString(new byte[]{}, 248);
    }

    @Override
    public FrameLayout getTKContainer() {
        // Returns the container found in onCreate; it is null before onCreate runs.
        return this.tkContainer;
    }
}
