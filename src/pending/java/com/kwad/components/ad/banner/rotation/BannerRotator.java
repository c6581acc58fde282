/*
 * Rotates banner ads inside the content frame. A timer task on the Handler calls loadNextPage,
 * which builds an AdPageView for the template at pageIndex and shows it, alternating between two
 * page slots so that the previous page is removed 500 ms later. When pageIndex passes the end of
 * callerContext.adTemplates, requestAd fetches a new list that replaces the old one on success; a
 * failed or empty result is retried once after the carousel interval. A viewability view pauses
 * and resumes the timer on window focus changes, keeping accumulatedTime so the interval count
 * resumes instead of restarting.
 */
package com.kwad.components.ad.banner.rotation;

import FenviRio.II1lIiiII.i1lLlllLlii.Ill1iIL11li.Ill1iIL11li.Ill1iIL11li;

import android.animation.ObjectAnimator;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.jni.strings.ksXA;
import com.kwad.components.ad.KsAdLoadManager;
import com.kwad.components.ad.banner.AdSceneConstants;
import com.kwad.components.ad.banner.view.AdPageView;
import com.kwad.components.core.animation.AdReportManager;
import com.kwad.components.core.animation.AnimationManager;
import com.kwad.components.core.download.click.AdClickDispatcher;
import com.kwad.components.core.download.click.ApkDownloadHelper;
import com.kwad.components.core.report.SdkExceptionReporter;
import com.kwad.components.core.request.AdRequestExecutor;
import com.kwad.components.core.request.RequestListener;
import com.kwad.components.core.request.model.AdRequest;
import com.kwad.components.core.request.model.ImpInfo;
import com.kwad.components.core.widget.ViewabilityView;
import com.kwad.sdk.R;
import com.kwad.sdk.commercial.actions.SceneReporter;
import com.kwad.sdk.core.adlog.AdLogDispatcher;
import com.kwad.sdk.core.adlog.AdLogReporter;
import com.kwad.sdk.core.adlog.track.AdLogBuilder;
import com.kwad.sdk.core.adlog.track.AdLogParamsBuilder;
import com.kwad.sdk.core.config.ConfigHelper;
import com.kwad.sdk.core.log.Logger;
import com.kwad.sdk.core.network.NetworkError;
import com.kwad.sdk.core.response.helper.AdInfoHelper;
import com.kwad.sdk.core.response.helper.AdTemplateHelper;
import com.kwad.sdk.core.response.model.AdResultData;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.internal.api.SceneImpl;
import com.kwad.sdk.utils.ErrorReporter;
import com.kwad.sdk.utils.Task;

/**
 * 将请求返回的广告放到展示区域（contentView），按返回顺序进行轮播。
 * 展示完一次请求的所有广告后，请求新的广告。
 */
public final class BannerRotator extends BaseBannerPresenter {
   /**
    * Set once the first page has been shown, so only the later pages get the entry animation.
    */
   public boolean hasRotated;
   /**
    * Bound to the looper of the thread that builds the presenter; it runs the timer ticks, the
    * delayed page removals and the request retries, and removeCallbacksAndMessages(null) clears
    * all of them at once.
    */
   private Handler handler = new Handler();
   private FrameLayout contentView;
   /**
    * startTime marks when the current interval began; accumulatedTime is the elapsed time as
    * measured by the last focused tick, kept so a focus regain can resume the count.
    */
   private long startTime;
   private long accumulatedTime;
   /**
    * Index into callerContext.adTemplates of the next page to show; it wraps to 0 after the last
    * one.
    */
   private int pageIndex;
   /**
    * Ticks only measure time and reschedule themselves while this is true.
    */
   private boolean windowFocused = true;
   /**
    * Two slots let the incoming page be added on top before the outgoing one is removed;
    * showingFirst false means the next page goes into firstPage, true means it goes into
    * secondPage.
    */
   private AdPageView firstPage;
   private AdPageView secondPage;
   private boolean showingFirst;
   /**
    * True from when a page is added until its delayed removal task runs; loadNextPage does nothing
    * meanwhile.
    */
   private boolean isLoading;
   /**
    * False until the first tick shows a page, which lets that page appear without waiting a full
    * interval.
    */
   private boolean adFinished;
   /**
    * Whether the single retry after a failed or empty request has been used.
    */
   private boolean limitReached;

   @Override
   public final void initView() {
      super.initView();
      this.contentView = (FrameLayout) this.findViewById(R.id.ksad_banner_base_content);
      this.startTime = System.currentTimeMillis();
      // adFinished is still false here, so the first tick shows a page as soon as the Handler runs
      // it.
      this.startTimer();
      this.setupViewabilityTracking(this.contentView);
   }

   public final void loadNextPage() {
      // 如果页面正在加载，则跳过
      if (this.isLoading) {
         return;
      }
      // An empty list, such as the one left by an empty request result, shows nothing; the timer
      // simply tries again on its next carousel tick.
      if (this.callerContext.adTemplates.isEmpty()) {
         return;
      }
      try {
         // Any exception thrown while building or showing the page is caught below, so a bad
         // template never stops the timer.
         AdPageView adPageView =
               new AdPageView(this.getContext(), this.callerContext.adTemplates.get(this.pageIndex), new AdPageView.PageListener() {
                  @Override
                  public final void onPageError() {
                     BannerRotator.this.callerContext.notifyError(0, ksXA.Ill1iIL11li(new byte[] {}, 60));
                  }

                  @Override
                  public final void onAdClick(int clickPosition, int clickSource, AdTemplate adTemplate) {
                     // The click is dispatched as user-triggered with auto-open off, and it
                     // carries the page's click position and source; the caller is notified after
                     // the dispatch.
                     ApkDownloadHelper downloadHelper = new ApkDownloadHelper(adTemplate);
                     AdClickDispatcher.dispatchClick(
                           new AdClickDispatcher.Builder(BannerRotator.this.getContext()).setAdTemplate(adTemplate).setUserTriggered(true)
                                 .setApkDownloadHelper(downloadHelper).setAutoOpen(false).setClickSource(clickSource)
                                 .setClickPosition(clickPosition).setClickListener(new AdClickDispatcher.AdClickListener() {
                              @Override
                              public final void onAdClicked() {
                                 AdLogBuilder logBuilder = new AdLogBuilder();
                                 (logBuilder.logListener = new AdLogDispatcher.AdLogDispatcherListener()).templateId =
                                       ksXA.Ill1iIL11li(new byte[] {}, 193);
                                 // The click log reuses the position passed to onAdClick, so the
                                 // report matches the tapped spot.
                                 logBuilder.clickPosition = clickPosition;
                                 AdLogReporter.reportClick(adTemplate, logBuilder, null);
                              }
                           }));
                     BannerRotator.this.callerContext.notifyAdClick();
                  }

                  @Override
                  public final void onAdShow(AdTemplate adTemplate) {
                     // The show is reported only while the template's mPvReported flag is unset,
                     // so a template shown again does not report twice.
                     if (!adTemplate.mPvReported) {
                        AdLogParamsBuilder paramsBuilder = new AdLogParamsBuilder();
                        AdLogDispatcher.AdLogDispatcherListener logListener = new AdLogDispatcher.AdLogDispatcherListener();
                        logListener.templateId = ksXA.Ill1iIL11li(new byte[] {}, 226);
                        // The carousel type is taken from the caller's main template, not from the
                        // page being shown: 1 when carousel is supported, otherwise 2.
                        if (!AdInfoHelper.isBannerSupportCarousel(AdTemplateHelper.getAdInfo(BannerRotator.this.callerContext.mAdTemplate))) {
                           logListener.carouselType = 2;
                        } else {
                           logListener.carouselType = 1;
                        }

                        paramsBuilder.setLogListener(logListener);
                        AdReportManager.getInstance().report(adTemplate, null, paramsBuilder);
                        BannerRotator.this.callerContext.notifyAdShow();
                     }

                  }

                  @Override
                  public final void onAdClose(AdTemplate adTemplate) {
                     AdLogReporter.reportClose(adTemplate, null);
                     BannerRotator.this.callerContext.notifyAdClose();
                     // The ad container is emptied and every pending tick, removal and retry is
                     // dropped before onDestroy runs, so no later task touches the closed banner.
                     BannerRotator.this.callerContext.adContainer.removeAllViews();
                     BannerRotator.this.handler.removeCallbacksAndMessages(null);
                     BannerRotator.this.onDestroy();
                  }
               });
         adPageView.setAdInteractionListener(this.callerContext.adInteractionListener);
         this.callerContext.setCurrentTemplate(this.callerContext.adTemplates.get(this.pageIndex));
         // With showingFirst false, the new page fills firstPage and the removal task drops
         // secondPage; on the next call the roles swap.
         if (!this.showingFirst) {
            this.firstPage = adPageView;
            this.contentView.addView(adPageView);
            this.firstPage.show();
            // The outgoing page stays for 500 ms, longer than the 300 ms entry animation, so the
            // incoming page is never animated over an empty frame.
            this.handler.postDelayed(new Task() {
               @Override
               public final void doTask() {
                  if (BannerRotator.this.secondPage != null) {
                     BannerRotator.this.contentView.removeView(BannerRotator.this.secondPage);
                  }

                  BannerRotator.this.isLoading = false;
               }
            }, 500L);
            this.showingFirst = true;
         } else {
            this.secondPage = adPageView;
            this.contentView.addView(adPageView);
            this.secondPage.show();
            this.handler.postDelayed(new Task() {
               @Override
               public final void doTask() {
                  if (BannerRotator.this.firstPage != null) {
                     BannerRotator.this.contentView.removeView(BannerRotator.this.firstPage);
                  }

                  BannerRotator.this.isLoading = false;
               }
            }, 500L);
            this.showingFirst = false;
         }
         // This is set after the removal task is posted, but that task runs only on a later
         // Handler turn, so it always clears this flag afterwards.
         this.isLoading = true;

         ++this.pageIndex;
         // With 3 templates, pages 0, 1 and 2 are shown; after page 2 the index reaches 3, a new
         // request starts and the index returns to 0 for whatever list is present at the next
         // tick.
         if (this.pageIndex == this.callerContext.adTemplates.size()) {
            this.requestAd();
            this.pageIndex = 0;
         }

         if (this.hasRotated) {
            // Every page after the first animates the new page's property from the content width
            // down to 0 over 300 ms.
            ObjectAnimator animator = ObjectAnimator.ofFloat(adPageView,
                  Ill1iIL11li.Ill1iIL11li(new byte[] {}, 9), new float[] {(float) this.contentView.getWidth(), 0.0F});
            animator.setDuration(300L);
            animator.start();
         } else {
            this.hasRotated = true;
         }
      } catch (Exception exception) {
         // The failure is reported and logged instead of being rethrown, so the timer keeps
         // ticking.
         SdkExceptionReporter.reportSdkCaughtException(exception);
         Logger.printStackTraceOnly(exception);
      }

   }

   /**
    * Builds a banner scene with both bid responses cleared and ad style 5, reports the scene, then
    * loads it through KsAdLoadManager; the listener replaces or retries the template list.
    */
   public final void requestAd() {
      SceneImpl scene = SceneImpl.covert(AdSceneConstants.BANNER);
      scene.setBidResponse(null);
      scene.setBidResponseV2(null);
      SceneReporter.reportScene(scene);
      boolean allowed =
            AnimationManager.getInstance().isAllowed(scene, ksXA.Ill1iIL11li(new byte[] {}, 233));
      scene.setAdStyle(5);
      AdRequest request =
            (new AdRequest.Builder()).setImpInfo(new ImpInfo(scene)).setAllowed(allowed).setRequestExecutor(new AdRequestExecutor() {
               @Override
               @WorkerThread
               public final void onRequestStart() {
               }
            }).setRequestListener(new RequestListener() {
               @Override
               public final void onSuccess(@NonNull AdResultData resultData, boolean fromCache) {
                  // On success the returned list replaces callerContext.adTemplates outright; an
                  // empty list is routed into this listener's own onError, which starts the retry
                  // path.
                  BannerRotator.this.callerContext.adTemplates = resultData.getAdTemplateList();
                  if (BannerRotator.this.callerContext.adTemplates.isEmpty()) {
                     this.onError(NetworkError.DATA_EMPTY.errorCode, TextUtils.isEmpty(resultData.testErrorMsg) ? NetworkError.DATA_EMPTY.msg : resultData.testErrorMsg);
                     ErrorReporter.report(ksXA.Ill1iIL11li(new byte[] {}, 67), Ill1iIL11li.Ill1iIL11li(new byte[] {}, 21));
                  }

               }

               @Override
               public final void onError(int code, String msg) {
                  // After one carousel interval the first failure triggers one more request; any
                  // failure after that sets isLoading instead, so loadNextPage skips every page
                  // from then on.
                  BannerRotator.this.handler.postDelayed(new Task() {
                     @Override
                     public final void doTask() {
                        if (!BannerRotator.this.limitReached) {
                           BannerRotator.this.requestAd();
                           BannerRotator.this.limitReached = true;
                        } else {
                           BannerRotator.this.isLoading = true;
                        }

                     }
                  }, ConfigHelper.getBannerCarouselInterval());
               }
            }).build();
      KsAdLoadManager.getInstance().loadAd(request);
   }

   @Override
   public final void onDestroy() {
      super.onDestroy();
      // Dropping all Handler messages ends the tick chain and cancels any pending removal or
      // retry.
      this.handler.removeCallbacksAndMessages(null);
   }

   private void setupViewabilityTracking(ViewGroup container) {
      // Tracking is set up only when the viewability check is enabled and the configured ratio is
      // not negative; otherwise the timer started in initView runs by itself.
      if (!ConfigHelper.isViewabilityCheckDisabled() && ConfigHelper.getViewabilityRatio() >= 0.0F) {
         ViewabilityView viewabilityView = new ViewabilityView(container.getContext(), container);
         container.addView(viewabilityView);
         viewabilityView.setViewCallback(new ViewabilityView.ViewCallback() {
            @Override
            public final void onViewAttached(View view) {
               // Reattaching restarts the tick chain, which may have ended while unfocused or
               // detached.
               BannerRotator.this.startTimer();
            }

            @Override
            public final void onViewDetached() {
            }

            @Override
            public final void onVisible() {
            }

            @Override
            public final void onInvisible() {
            }

            @Override
            public final void onWindowFocusChanged(boolean hasFocus) {
               if (hasFocus) {
                  BannerRotator.this.windowFocused = true;
                  // Backdating startTime by the elapsed time resumes the count: if 3000 ms had
                  // passed when focus was lost, the next tick measures from 3000 ms rather than
                  // from 0.
                  BannerRotator.this.startTime = System.currentTimeMillis() - BannerRotator.this.accumulatedTime;
                  BannerRotator.this.startTimer();
               } else {
                  BannerRotator.this.windowFocused = false;
                  // Unfocused ticks would not reschedule anyway, but this also removes one that is
                  // already queued.
                  BannerRotator.this.stopTimer();
               }
            }
         });
         viewabilityView.startTracking();
      }
   }

   private void startTimer() {
      // Removing before posting keeps at most one queued timerTask, so repeated calls never double
      // the tick rate.
      this.handler.removeCallbacks(this.timerTask);
      this.handler.post(this.timerTask);
   }

   private void stopTimer() {
      this.handler.removeCallbacks(this.timerTask);
   }

   // 第一次立即展示；支持轮播时，每满配置的间隔切换到下一条广告
   private Task timerTask = new Task() {
      @Override
      public final void doTask() {
         // While unfocused the tick neither counts time nor reposts itself, so the chain stops
         // until startTimer runs again.
         if (BannerRotator.this.windowFocused) {
            BannerRotator.this.accumulatedTime = System.currentTimeMillis() - BannerRotator.this.startTime;
            // A page loads on the first tick, then only once a full interval has passed and the
            // banner supports carousel: with an interval of 5000 ms and 1000 ms ticks, the tick
            // whose elapsed time reaches 5000 ms rotates.
            if (!BannerRotator.this.adFinished || BannerRotator.this.accumulatedTime >= ConfigHelper.getBannerCarouselInterval()
                  && AdInfoHelper.isBannerSupportCarousel(AdTemplateHelper.getAdInfo(BannerRotator.this.callerContext.mAdTemplate))) {
               BannerRotator.this.loadNextPage();
               BannerRotator.this.adFinished = true;
               // startTime is reset only after a full interval, so the immediate first page does
               // not restart the count.
               if (BannerRotator.this.accumulatedTime >= ConfigHelper.getBannerCarouselInterval()) {
                  BannerRotator.this.startTime = System.currentTimeMillis();
               }
            }
            // Without carousel support no further tick is posted, so only the first page is ever
            // shown.
            if (AdInfoHelper.isBannerSupportCarousel(AdTemplateHelper.getAdInfo(BannerRotator.this.callerContext.mAdTemplate))) {
               BannerRotator.this.handler.postDelayed(this, 1000L);
            }
         }

      }
   };
}
