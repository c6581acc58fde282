/*
 * Runs a Tachikoma-rendered play card over a rewarded video. Once playback passes a configured
 * show time with more than a threshold of video still left, it opens a RewardDialog, shows the
 * card container and pauses the video. onBind registers a progress listener, a resume interceptor
 * and a play-state listener on the shared RewardPresenter, and onUnbind removes them and resets
 * everything. Card progress lives in the AdConfigManager singleton: onWebCardInfo records the card
 * index and mode, and playback completion or dialog dismissal turns that state into a
 * PlayCardResult sent through the TkJsHandler. onWebClose then either grants the reward or resumes
 * playback.
 */
package com.kwad.components.ad.reward.presenter.playcard;

import app.crypt.strings.codec.runtime.StringDecoder;

import android.content.DialogInterface;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jni.strings.NativeStringDecoder;
import com.kwad.components.ad.reward.RewardPresenter;
import com.kwad.components.ad.reward.player.RewardPlayPresenter;
import com.kwad.components.ad.reward.presenter.RewardPresenterUtils;
import com.kwad.components.ad.reward.presenter.tk.RewardPresenterBase;
import com.kwad.components.ad.reward.tachikoma.RewardDialog;
import com.kwad.components.core.config.AdConfigManager;
import com.kwad.components.core.page.listener.PlayStateCallback;
import com.kwad.components.core.page.listener.PlayStateListener;
import com.kwad.components.core.proxy.PlayStateEvent;
import com.kwad.components.core.video.MediaPlayListener;
import com.kwad.components.core.webview.jshandler.JsContainerSizeHandler;
import com.kwad.components.core.webview.jshandler.JsPlaybackHandler;
import com.kwad.components.core.webview.tachikoma.TKRenderFailReason;
import com.kwad.components.core.webview.tachikoma.TkJsHandler;
import com.kwad.components.core.webview.tachikoma.TkTemplateCallback;
import com.kwad.components.core.webview.tachikoma.bridge.AudioMuteHandler;
import com.kwad.components.core.webview.tachikoma.bridge.EnableGatedHandler;
import com.kwad.components.core.webview.tachikoma.c.PlayCardResult;
import com.kwad.components.core.webview.tachikoma.c.TachikomaInfo;
import com.kwad.components.core.webview.tachikoma.model.TkCallParams;
import com.kwad.sdk.R;
import com.kwad.sdk.commercial.model.WebCloseStatus;
import com.kwad.sdk.components.ComponentRegistry;
import com.kwad.sdk.core.log.Logger;
import com.kwad.sdk.core.response.helper.AdInfoChecker;
import com.kwad.sdk.core.response.helper.AdInfoHelper;
import com.kwad.sdk.core.response.helper.AdInfoHelper2;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.core.webview.WebCardHelper;
import com.kwad.sdk.core.webview.handler.model.WebCardInfo;
import com.kwad.sdk.core.webview.reply.JsCallback;
import com.kwad.sdk.mvp.AdPresenter;
import com.kwad.sdk.display.DisplayUtils;
import com.kwad.sdk.utils.DeviceUtils;
import com.kwad.sdk.utils.PackageUtils2;
import com.kwad.sdk.utils.ScreenUtils;
import com.kwad.sdk.utils.ThreadUtils;
import com.kwad.sdk.widget.TouchCoordsView;

public final class RewardPlayCardPresenter extends RewardPresenterBase implements TkTemplateCallback {
   private RewardDialog rewardDialog;
   /**
    * Set when the card is first shown in this binding so later progress ticks do not reopen it.
    * Only onUnbind clears it.
    */
   private boolean playCardTriggered;
   private AdInfo mAdInfo;
   /**
    * Playback position in milliseconds after which the card may appear: the task show time in
    * seconds times 1000, so 5 becomes 5000.
    */
   private long showTimeMs;
   /**
    * Becomes true in showPlayCard, and onWebClose resumes the video only when it is set.
    */
   private boolean cardVisible;
   /**
    * Set when the player reports a pause. Cleared on completion, bind and unbind. While set,
    * onWebClose leaves the video paused.
    */
   private boolean resumeBlocked;
   /**
    * Assigned in onRegisterJsHandlers. Both result paths return without dispatching while it is
    * still null.
    */
   private TkJsHandler tkJsHandler;
   /**
    * Registered with the reward presenter in onBind. It answers true only while the card container
    * exists and is VISIBLE (value 0).
    */
   private com.kwad.components.ad.reward.RewardPresenter.PlayCardInterceptor playCardInterceptor = new com.kwad.components.ad.reward.RewardPresenter.PlayCardInterceptor() {
      @Override
      public final boolean interceptPlayCardResume() {
         return cardContainer != null && cardContainer.getVisibility() == 0;
      }
   };
   private final PlayStateCallback playStateListener = new PlayStateListener() {
      @Override
      public final void onPlayComplete(PlayStateEvent event) {
         // Cleared before the handler null check, so completion lifts the pause block even when no
         // result can be sent.
         RewardPlayCardPresenter.this.resumeBlocked = false;
         PlayCardResult result;
         if (tkJsHandler == null) {
            return;
         }
         result = new PlayCardResult();
         // Pending path: the flag is consumed first so each pending card reports once. Task type 0
         // always reports 1, and other types report 1 if the card is finished, otherwise 0.
         if (AdConfigManager.getInstance().isPendingPlayCard()) {
            AdConfigManager.getInstance().setPendingPlayCard(false);
            if (AdInfoHelper.getRewardVideoTaskType(mAdInfo) != 0) {
               if (AdConfigManager.getInstance().isPlayCardFinished()) {
                  result.resultCode = 1;
                  tkJsHandler.dispatchResult(result);
                  return;
               } else {
                  result.resultCode = 0;
                  tkJsHandler.dispatchResult(result);
                  return;
               }
            } else {
               result.resultCode = 1;
               tkJsHandler.dispatchResult(result);
               return;
            }
         } else if (AdConfigManager.getInstance().hasPlayCardRequest() && AdInfoHelper.getRewardVideoTaskType(mAdInfo) == 1) {
            if (AdConfigManager.getInstance().getPlayCardMode() == 1) {
               String packageName = AdInfoHelper.getAppPackageName(mAdInfo);
               if (!PackageUtils2.isPackageInstalled(getContext(), packageName)) {
                  result.resultCode = 0;
                  tkJsHandler.dispatchResult(result);
                  return;
               }

               // Example cycle: onWebCardInfo sets mode 1, completion with the app installed sends
               // 2 and sets mode 2, the next card info turns mode 2 into 3, and the next
               // completion sends 1 with mode 0.
               result.resultCode = 2;
               AdConfigManager.getInstance().setPlayCardMode(2);
               tkJsHandler.dispatchResult(result);
               return;
            }

            if (AdConfigManager.getInstance().getPlayCardMode() == 3) {
               result.resultCode = 1;
               AdConfigManager.getInstance().setPlayCardMode(0);
               tkJsHandler.dispatchResult(result);
               return;
            }
            return;
         }
      }

      @Override
      public final void onPlayPause(PlayStateEvent event) {
         super.onPlayPause(event);
         // Records the pause so closing the card does not restart a video that was paused for
         // another reason.
         resumeBlocked = true;
      }
   };
   private final MediaPlayListener mediaPlayListener = new MediaPlayListener() {
      @Override
      public final void onMediaPlayProgress(long duration, long position) {
         super.onMediaPlayProgress(duration, position);
         // Time left is the adjusted duration minus position, and the threshold is seconds
         // converted to milliseconds. Example: adjusted duration 30000, position 6000, show time
         // 5000, threshold 10 s gives 24000 > 10000, so the card opens.
         long remaining = RewardPresenter.adjustPlayTime(duration, mAdInfo);
         remaining -= position;
         long thresholdMs = AdInfoHelper.getRewardVideoTaskThresholdTime(mAdInfo) * 1000L;
         // Show the play card once past the show time while enough of the video is left
         if (position > showTimeMs) {
            if (remaining > thresholdMs) {
               if (!playCardTriggered) {
                  // Task type 1 skips the card while the target app is installed, and other types
                  // skip it while the reward is blocked. These returns leave playCardTriggered
                  // false, so later ticks check again.
                  if (AdInfoHelper.getRewardVideoTaskType(mAdInfo) == 1) {
                     String packageName = AdInfoHelper.getAppPackageName(mAdInfo);
                     if (PackageUtils2.isPackageInstalled(getContext(), packageName)) {
                        return;
                     }
                  } else if (rewardPresenter.rewardBlocked) {
                     return;
                  }

                  playCardTriggered = true;
                  // The dialog is shown before the container, and showPlayCard then pauses the
                  // player underneath.
                  rewardDialog.show(rewardPresenter.getActivity(), rewardPresenter.mAdResultData, RewardPlayCardPresenter.this);
                  showPlayCard();
               }
            }
         }
      }
   };

   /**
    * Fires onRewardVerify if a callback is set, pauses the player and notifies the card end. When
    * shouldShowPlayCard is true, the same steps run on the UI thread 200 ms later; otherwise they
    * run at once.
    */
   private void handleRewardVerify() {
      boolean shouldShow = RewardPresenterUtils.shouldShowPlayCard(rewardPresenter);
      Logger.d(StringDecoder.decode(new byte[]{}, 60), StringDecoder.decode(new byte[]{}, 181) + shouldShow);
      if (shouldShow) {
         ThreadUtils.runOnUiThreadDelay(new Runnable() {
            @Override
            public final void run() {
               if (rewardPresenter.rewardCallback != null) {
                  rewardPresenter.rewardCallback.onRewardVerify();
               }

               rewardPresenter.playPresenter.pause();
               rewardPresenter.notifyPlayCardEnd();
            }
         }, 200L);
      } else {
         if (rewardPresenter.rewardCallback != null) {
            rewardPresenter.rewardCallback.onRewardVerify();
         }

         rewardPresenter.playPresenter.pause();
         rewardPresenter.notifyPlayCardEnd();
      }
   }

   /**
    * Makes the card container visible, pauses the player when one exists and marks the card as
    * shown for onWebClose.
    */
   private void showPlayCard() {
      cardContainer.setVisibility(View.VISIBLE);
      RewardPlayPresenter playPresenter = rewardPresenter.playPresenter;
      if (playPresenter != null) {
         playPresenter.pause();
      }

      cardVisible = true;
   }

   /**
    * Anonymous handler that passes every call straight to the TkJsHandler base.
    */
   private TkJsHandler createTkJsHandler() {
      return new TkJsHandler() {
         @Override
         public final void handleCall(String method, @NonNull JsCallback callback) {
            super.handleCall(method, callback);
         }
      };
   }

   @Override
   public final void onBind() {
      super.onBind();
      getContext();
      // On devices without play card support, binding stops here: no dialog is built and no
      // listeners are registered.
      if (!DeviceUtils.isPlayCardSupported()) {
         return;
      }
      resumeBlocked = false;
      Logger.d(NativeStringDecoder.decodeString(new byte[]{}, 249), StringDecoder.decode(new byte[]{}, 2));
      // Built once and reused until onUnbind releases it and sets it to null.
      if (rewardDialog == null) {
         rewardDialog = new RewardDialog(rewardPresenter, -1L, getContext(), new DialogInterface.OnDismissListener() {
            @Override
            public final void onDismiss(DialogInterface dialog) {
               if (tkJsHandler == null) {
                  return;
               }
               PlayCardResult result;
               result = new PlayCardResult();
               if (AdConfigManager.getInstance().isPendingPlayCard()) {
                  AdConfigManager.getInstance().setPendingPlayCard(false);
                  if (AdInfoHelper.getRewardVideoTaskType(mAdInfo) != 0) {
                     if (AdConfigManager.getInstance().isPlayCardFinished()) {
                        result.resultCode = 1;
                        tkJsHandler.dispatchResult(result);
                        return;
                     } else {
                        result.resultCode = 0;
                        tkJsHandler.dispatchResult(result);
                        return;
                     }
                  } else {
                     result.resultCode = 1;
                     tkJsHandler.dispatchResult(result);
                     return;
                  }
               } else if (AdConfigManager.getInstance().hasPlayCardRequest() && AdInfoHelper.getRewardVideoTaskType(mAdInfo) == 1) {
                  if (AdConfigManager.getInstance().getPlayCardMode() == 1) {
                     String packageName = AdInfoHelper.getAppPackageName(mAdInfo);
                     if (!PackageUtils2.isPackageInstalled(getContext(), packageName)) {
                        result.resultCode = 0;
                        tkJsHandler.dispatchResult(result);
                     }
                  } else {
                     if (AdConfigManager.getInstance().getPlayCardMode() == 3) {
                        result.resultCode = 1;
                        AdConfigManager.getInstance().setPlayCardMode(0);
                        tkJsHandler.dispatchResult(result);
                     }

                  }
               }
            }
         });
      }

      AdTemplate adTemplate = ((AdPresenter)rewardPresenter).mAdTemplate;
      mAdInfo = AdInfoHelper2.getAdInfo(adTemplate);
      // Read from the bound ad, so the show time is taken fresh for each binding.
      showTimeMs = AdInfoHelper.getRewardVideoTaskShowTime(mAdInfo) * 1000L;
      RewardPlayPresenter playPresenter = rewardPresenter.playPresenter;
      if (playPresenter != null) {
         playPresenter.addListener(mediaPlayListener);
      }

      // These registrations pair with the removals in onUnbind.
      rewardPresenter.addInterceptor(playCardInterceptor);
      rewardPresenter.playStateListeners.add(playStateListener);
   }

   @Override
   public final String getTKReaderScene() {
      return NativeStringDecoder.decodeString(new byte[]{}, 53);
   }

   @Override
   public final String getTkTemplateId() {
      // The template id comes from the reward presenter's ad template.
      return AdInfoChecker.getTemplateId(((AdPresenter)rewardPresenter).mAdTemplate);
   }

   @Override
   public final TouchCoordsView getTouchCoordsView() {
      // Touch coordinates are read from the reward presenter's root container.
      return rewardPresenter.mRootContainer;
   }

   @Override
   public final int getJsTaskViewId() {
      return R.id.ksad_js_task;
   }

   @Override
   public final void onUnbind() {
      super.onUnbind();
      RewardPlayPresenter playPresenter = rewardPresenter.playPresenter;
      if (playPresenter != null) {
         playPresenter.removeListener(mediaPlayListener);
      }

      rewardPresenter.removeInterceptor(playCardInterceptor);
      rewardPresenter.playStateListeners.remove(playStateListener);
      if (rewardDialog != null) {
         rewardDialog.release();
         rewardDialog = null;
      }

      cardContainer.setVisibility(View.GONE);
      // Clears the shared AdConfigManager state so card index, mode and pending flags do not carry
      // over to the next ad.
      AdConfigManager.getInstance().clear();
      playCardTriggered = false;
      cardVisible = false;
      resumeBlocked = false;
   }

   @Override
   public final void onRenderFail(TKRenderFailReason reason) {
      Logger.d(StringDecoder.decode(new byte[]{}, 85), StringDecoder.decode(new byte[]{}, 38));
      // Only hides the container; no result is dispatched and the player is not resumed here.
      cardContainer.setVisibility(View.GONE);
   }

   @Override
   public final void onRegisterJsHandlers(ComponentRegistry registry, WebCardHelper helper) {
      // Until this runs, completion and dismissal produce no result.
      tkJsHandler = this.createTkJsHandler();
      registry.addJsHandler(tkJsHandler);
   }

   @Override
   public final void onWebCardInfo(@Nullable WebCardInfo info) {
      boolean notInstalled = false;
      // The end card is dismissed before the null check, so it happens even when info is null.
      rewardPresenter.rewardCallback.dismissEndCard();
      if (info == null) {
         return;
      }
      Logger.d(StringDecoder.decode(new byte[]{}, 125), NativeStringDecoder.decodeString(new byte[]{}, 37) + info.cardIndex);
      // Only ads with a task template update card state. Index -1 clears the pending flag and
      // resets the mode to 0.
      if (AdInfoHelper.hasRewardVideoTaskTemplate(mAdInfo)) {
         AdConfigManager.getInstance().setCardIndex(info.cardIndex);
         if (info.cardIndex == -1) {
            AdConfigManager.getInstance().setPendingPlayCard(false);
            AdConfigManager.getInstance().setPlayCardMode(0);
            return;
         }
         // App ads move mode 2, set after a completion with the app installed, to 3; any other
         // mode becomes 1. Other ads mark a pending card that the next completion or dismissal
         // consumes.
         if (AdInfoHelper.isAppAdOperation(mAdInfo)) {
            if (AdConfigManager.getInstance().getPlayCardMode() != 2) {
               notInstalled = true;
            }
            if (notInstalled) {
               AdConfigManager.getInstance().setPlayCardMode(1);
               return;
            } else {
               AdConfigManager.getInstance().setPlayCardMode(3);
               return;
            }
         } else {
            AdConfigManager.getInstance().setPendingPlayCard(true);
         }
      }
   }

   @Override
   public final void onSizeParams(JsContainerSizeHandler.JsSizeParams params) {
      // Converts screen pixels to density-independent units with rounding: 1080 px at density 2.75
      // is 392.7, plus 0.5, truncated to 393.
      float density = DisplayUtils.getDensity(getContext());
      params.width = (int) (ScreenUtils.getScreenWidth(getContext()) / density + 0.5F);
      params.height = (int)(ScreenUtils.getScreenHeight(getContext()) / density + 0.5F);
   }

   @Override
   public final void onWebClose(WebCloseStatus status) {
      RewardPresenter presenter = rewardPresenter;
      boolean rewardHandled = false;
      // A null status counts as no interaction.
      presenter.interactSuccess = status != null && status.interactSuccess;
      int playCardType = AdConfigManager.getInstance().getPlayCardType();
      presenter = rewardPresenter;
      RewardPlayPresenter playPresenter = presenter.playPresenter;
      if (playPresenter != null) {
         // On success the player is notified. When the card type is 1, the reward is handed to
         // handleRewardVerify, which pauses, so the resume below is skipped.
         if (presenter.interactSuccess) {
            playPresenter.onInteractSuccess();
            if (playCardType == 1) {
               this.handleRewardVerify();
               rewardHandled = true;
            }
         }

         // Resumes only if the card was shown, no pause was reported since, and the reward path
         // did not take over.
         if (cardVisible && !resumeBlocked && !rewardHandled) {
            rewardPresenter.playPresenter.resume();
         }
      }

      // The container is hidden in every case, including when there is no player.
      cardContainer.setVisibility(View.GONE);
   }

   /**
    * The remaining template callbacks are accepted and ignored.
    */
   @Override
   public final void onTkCall(TkCallParams tkCallParams) {
   }

   @Override
   public final void onAdTemplate(AdTemplate adTemplate) {
   }

   @Override
   public final void onAudioMute(AudioMuteHandler audioMuteHandler) {
   }

   @Override
   public final void onEnableGated(EnableGatedHandler enableGatedHandler) {
   }

   @Override
   public final void onTkReady() {
   }

   @Override
   public final void onPlaybackEvent(JsPlaybackHandler jsPlaybackHandler) {
   }

   @Override
   public final void onTachikomaInfo(TachikomaInfo tachikomaInfo) {
   }
}
