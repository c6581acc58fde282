/*
 * Runs a splash ad that offers both shake and slide: it inflates a shake-combo layout, starts
 * staggered animations and handles shakes as ShakePresenter does. onBind registers with the
 * controller, reads the slide settings from the ad's matrix info, and wires a slide path view
 * whose touches and swipes become report events. Screen positions of the shake button and of the
 * slide view are captured in posted tasks, and the two located flags gate the in-button check
 * until both are known. getSafeContext supplies a context even when getContext throws. As with
 * ShakePresenter, startShakeSensor must run before resume, pause or stop have any effect.
 */
package com.kwad.components.ad.splashscreen.presenter;

import app.crypt.strings.runtime.decoder.StringDecoder;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.os.SystemClock;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jni.strings.NativeStringDecoder;
import com.kwad.components.ad.splashscreen.SplashController;
import com.kwad.components.ad.splashscreen.SplashTextProvider;
import com.kwad.components.ad.splashscreen.widget.KsButtonBorderSpreadView;
import com.kwad.components.ad.splashscreen.widget.KsShakeView;
import com.kwad.components.ad.splashscreen.widget.KsSlideArrowView;
import com.kwad.components.ad.splashscreen.widget.KsSlidePopUpView;
import com.kwad.components.ad.splashscreen.widget.KsSplashSlidePathView;
import com.kwad.components.core.downloadtips.card.AdDialog;
import com.kwad.sdk.R;
import com.kwad.sdk.core.adlog.AdLogReporter;
import com.kwad.sdk.core.adlog.track.AdLogParamsBuilder;
import com.kwad.sdk.core.sensor.ScrollMonitorListener;
import com.kwad.sdk.core.sensor.ShakeDetector;
import com.kwad.sdk.core.log.Logger;
import com.kwad.sdk.core.response.helper.AdInfoHelper2;
import com.kwad.sdk.core.response.helper.AdInfoChecker;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.display.DisplayUtils;
import com.kwad.sdk.mvp.AdPresenter;
import com.kwad.sdk.utils.Task;
import com.kwad.sdk.utils.ThreadUtils;

public final class ShakeSlidePresenter extends BaseSplashPresenter implements View.OnClickListener,
        com.kwad.components.ad.splashscreen.SplashStateListener, ScrollMonitorListener {
    private boolean shakeLocated = false;
    private SplashTextProvider textProvider;
    private AdInfo mAdInfo;
    private View shakeComboRootView;
    private KsSlidePopUpView slidePopUpView;
    private TextView mainTextView;
    private TextView subTextView;
    private KsShakeView shakeView;
    private KsSlideArrowView slideArrowTopView;
    private KsSlideArrowView slideArrowBottomView;
    private KsButtonBorderSpreadView buttonSpreadView;
    private ImageView buttonBackgroundView;
    private float shakeX;
    private float shakeY;
    private float shakeHeight;
    private float shakeWidth;
    private ShakeDetector shakeSensor;
    private boolean slideLocated = false;
    private KsSplashSlidePathView slidePathView;
    private AdMatrixInfo.SplashSlideInfo slideInfo;
    private double convertDistance;
    private float slideX;
    private float slideY;
    private Vibrator vibrator;
    private long mStartTime;

    private void reportSlideEvent() {
        SplashController adController = controller;
        if (adController != null) {
            // Event 53 is the slide or touch report, sent from both branches of the slide view's
            // onTouch.
            adController.reportEvent(1, getSafeContext(), 53, 2);
        }
    }

    @Override
    public void initView() {
        // shakeComboRootView is not yet set here, so getSafeContext cannot use its fallback during
        // this call.
        Context context = getSafeContext();
        if (context != null) {
            vibrator = (Vibrator) context.getSystemService(StringDecoder.decodeAndDecrypt(new byte[]{}, 3));
        }

        ViewStub shakeComboStub = findViewById(R.id.ksad_shake_combo_layout);
        // A stub can be inflated only once; after that it is gone from the hierarchy and the
        // inflated root is found by its own id.
        if (shakeComboStub != null) {
            shakeComboRootView = shakeComboStub.inflate();
        } else {
            shakeComboRootView = findViewById(R.id.ksad_shake_combo_root);
        }
        slidePopUpView = findViewById(R.id.ksad_shake_combo_slide_popup_view);
        mainTextView = findViewById(R.id.ksad_shake_combo_shake_main_text);
        subTextView = findViewById(R.id.ksad_shake_combo_sub_text);
        shakeView = findViewById(R.id.ksad_shake_combo_shake_icon);
        slideArrowTopView = findViewById(R.id.ksad_shake_combo_slide_arrow_top);
        slideArrowBottomView = findViewById(R.id.ksad_shake_combo_slide_arrow_bottom);
        buttonSpreadView = findViewById(R.id.ksad_shake_combo_button_spread);
        buttonBackgroundView = findViewById(R.id.ksad_shake_combo_button_background);
        // Bounds are read after layout, because before that the button has no size or screen
        // position. They are in screen coordinates so onTouch can compare them with slide touches.
        buttonBackgroundView.post(new Task() {
            @Override
            public void doTask() {
                int[] location = new int[2];
                buttonBackgroundView.getLocationOnScreen(location);
                shakeX = location[0];
                shakeY = location[1];
                shakeWidth = buttonBackgroundView.getWidth();
                shakeHeight = buttonBackgroundView.getHeight();
                shakeLocated = true;
            }
        });

        // Both arrows get a 500 ms animation delay, on top of the post delays that startAnimations
        // adds.
        slideArrowTopView.setAnimationDelayTime(500);
        slideArrowBottomView.setAnimationDelayTime(500);
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void setSubText(int state, String subText) {
        if (subTextView != null) {
            // State 2 uses the text as given, and other states put a fixed prefix before it.
            subText = state == 2 ? subText
                    : StringDecoder.decodeAndDecrypt(new byte[]{}, 22) + subText;
            subTextView.setText(subText);
        }
    }

    @Override
    public void startAnimations() {
        shakeView.post(new Task() {

            @Override
            public void doTask() {
                shakeView.startShakeAnimation();
            }
        });
        slidePopUpView.post(new Task() {

            @Override
            public void doTask() {
                slidePopUpView.startPopUpAnimation();
            }
        });

        // The start times are staggered: the icon and popup on the next post, the spread after 300
        // ms, the bottom arrow after 800 ms and the top arrow after 1000 ms.
        buttonSpreadView.postDelayed(new Task() {

            @Override
            public void doTask() {
                buttonSpreadView.startSpreadAnimation();
            }
        }, 300);

        slideArrowTopView.postDelayed(new Task() {

            @Override
            public void doTask() {
                slideArrowTopView.startArrowAnimation();
            }
        }, 1000);

        slideArrowBottomView.postDelayed(new Task() {

            @Override
            public void doTask() {
                slideArrowBottomView.startArrowAnimation();
            }
        }, 800);
    }

    @Override
    public void startShakeSensor() {
        float shakeSense = AdInfoChecker.getShakeThreshold(((AdPresenter) controller).mAdTemplate);
        if (shakeSensor == null) {
            // The detector is built once with this presenter as listener, and later calls only
            // refresh the threshold from the template.
            shakeSensor = new ShakeDetector(shakeSense);
            shakeSensor.setListener(this);
        } else {
            shakeSensor.setThreshold(shakeSense);
        }
        if (shakeView != null) {
            // The click listener is attached here and not in initView, so shake-icon taps are
            // reported only after the sensor has been started.
            shakeView.setOnClickListener(this);
        }
    }

    @Override
    public void resumeShakeSensor() {
        if (shakeSensor != null) {
            // Resume starts the detector, while pause and stop both just stop it.
            shakeSensor.start(getSafeContext());
        }
    }

    @Override
    public void pauseShakeSensor() {
        if (shakeSensor != null) {
            shakeSensor.stop(getSafeContext());
        }
    }

    @Override
    public void stopShakeSensor() {
        if (shakeSensor != null) {
            shakeSensor.stop(getSafeContext());
        }
    }

    @Override
    public void bindData() {
        final AdTemplate adTemplate = ((AdPresenter) controller).mAdTemplate;
        final AdInfo info = AdInfoHelper2.getAdInfo(adTemplate);
        // The provider is created with mode 9, where ShakePresenter uses 2. The main text is the
        // ad's shake title and the sub text is the provider's action text.
        textProvider = SplashTextProvider.create(adTemplate, info, controller.mApkDownloadHelper, 9);
        if (mainTextView != null) {
            mainTextView.setText(AdInfoChecker.getShakeTitle(info));
        }
        if (subTextView != null) {
            subTextView.setText(textProvider.getActionText());
        }
    }

    @Nullable
    public Context getSafeContext() {
        Context context = null;
        try {
            // getContext may throw, so the error is logged and the root view's context is tried.
            // The result can still be null, and callers pass it on as it is.
            context = getContext();
        } catch (Throwable throwable) {
            Logger.printStackTrace(throwable);
        }
        if (context == null && shakeComboRootView != null) {
            context = shakeComboRootView.getContext();
        }
        return context;
    }

    @Override
    public void showShakeView() {
        // Event 199 is logged and sent to the TachikomaEventCenter only when both the root view
        // and controller exist.
        if (shakeComboRootView != null && controller != null) {
            shakeComboRootView.setVisibility(View.VISIBLE);
            AdLogReporter.reportEvent(((AdPresenter) controller).mAdTemplate,
                    199, null);
            com.kwad.components.core.webview.tachikoma.event.TachikomaEventCenter.getInstance().notifyEvent(199);
        }
    }

    @Override
    public void onClick(View view) {
        // Any click routed here reports event 158, with no check of which view was clicked or
        // whether the ad allows clicks.
        if (controller != null) {
            controller.reportEvent(1, getSafeContext(), 158, 1);
        }
    }

    @Override
    public void onReportShow() {
        AdLogReporter.reportAdShow(((AdPresenter) controller).mAdTemplate);
    }

    @Override
    public void onShakeTriggered(final double price) {
        boolean isActive = AdDialog.isAnyShowing();
        // Shakes count only when the controller's interaction config is interactive and no
        // AdDialog is showing.
        if (controller.interactionConfig.isInteractive() && !isActive) {

            shakeView.playTriggerAnimation(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    if (controller != null) {
                        // Event 157 is sent after the trigger animation ends, with the captured
                        // price set on the log parameters, and then the idle shake animation
                        // resumes.
                        controller.reportEventWithCallback(1, getSafeContext(), 157, 2,
                                new SplashController.ReportCallback() {
                                    @Override
                                    public void onReport(@NonNull AdLogParamsBuilder params) {
                                        params.setPrice(price);
                                    }
                                });
                    }
                    shakeView.startShakeAnimation();
                }
            });
            ThreadUtils.vibrate(getSafeContext(), vibrator);
            // The vibration gives feedback, and pausing the sensor stops repeat triggers until
            // resumeShakeSensor runs.
            pauseShakeSensor();
        }
    }


    @Override
    public void onUnbind() {
        super.onUnbind();
        Logger.d(StringDecoder.decodeAndDecrypt(new byte[]{}, 222), NativeStringDecoder.decodeString(new byte[]{}, 60));
        if (controller != null) {
            // This undoes the register call in onBind.
            controller.unregister(this);
        }
        if (shakeView != null) {
            shakeView.stopShakeAnimation();
        }
    }

    @Override
    public void onStateChanged(int state) {
    }

    @Override
    public void onBind() {
        // The start time is taken before super.onBind, so showDuration covers the base bind as
        // well as the wait for the root view's queue.
        mStartTime = SystemClock.elapsedRealtime();
        super.onBind();
        if (controller == null) {
            return;
        }
        View rootView = getRootView();
        if (rootView == null) {
            return;
        }
        rootView.post(new Task() {
            @Override
            public void doTask() {
                if (controller != null) {
                    controller.showDuration = SystemClock.elapsedRealtime() - mStartTime;
                }
            }
        });
        // Registration and the duration task happen before the try block, so they stay in place
        // even if the slide setup below fails.
        controller.register(this);
        mAdInfo = AdInfoHelper2.getAdInfo(controller.mAdTemplate);
        try {
            // Any missing link in this chain throws, and the catch below logs it and skips all
            // slide setup.
            slideInfo = mAdInfo.adMatrixInfo.adDataV2.splashInfo.interactionInfo.slideInfo;
            convertDistance = slideInfo.convertDistance;

            ViewStub viewStub = (ViewStub) findViewById(R.id.ksad_splash_slideTouchView);
            if (viewStub != null) {
                slidePathView = (KsSplashSlidePathView) viewStub.inflate();
            } else {
                slidePathView = (KsSplashSlidePathView) findViewById(R.id.ksad_splash_slideview_root);
            }
            if (slidePathView != null) {
                slidePathView.setOnSlideTouchListener(new KsSplashSlidePathView.OnSlideTouchListener() {
                    @Override
                    public void onTouch(MotionEvent event) {
                        // Touch coordinates are relative to the slide view, so adding its screen
                        // origin gives screen coordinates. For example, with slideX 0 and slideY
                        // 200, a touch at (150, 300) becomes (150, 500); with the button at x
                        // 100–300 and y 450–550 that point is inside, so the event is reported
                        // without the slide-enabled check.
                        if (shakeLocated && slideLocated) {
                            float curX = event.getX() + slideX;
                            float curY = event.getY() + slideY;
                            // the touch lies inside the shake button area
                            if (curX >= shakeX && curX <= shakeX + shakeWidth && curY >= shakeY && curY <= shakeY + shakeHeight) {
                                reportSlideEvent();
                                return;
                            }
                        }
                        // Outside the button, or before both positions are known, a touch is
                        // reported only when slide is enabled for this ad.
                        if (SplashController.isSlideEnabled(mAdInfo)) {
                            reportSlideEvent();
                        }
                    }

                    @Override
                    public void onSlide(float startX, float startY, float endX, float endY) {
                        // The swipe length is the straight-line distance in pixels, so a swipe
                        // from (0, 0) to (300, 400) is 500 px. DisplayUtils.px2dip then converts
                        // it before it is compared with convertDistance.
                        double sqrt = Math.sqrt(Math.pow(endX - startX, 2) + Math.pow(endY - startY, 2));
                        final float distance = DisplayUtils.px2dip(getSafeContext(), (float) sqrt);
                        if (distance >= convertDistance && controller != null) {
                            controller.reportEventWithCallback(1, getSafeContext(), 153, 2,
                                    new SplashController.ReportCallback() {
                                        @Override
                                        public void onReport(@NonNull AdLogParamsBuilder params) {
                                            // The slide style goes in the retry-count field and
                                            // the distance, truncated to an int, in the page-count
                                            // field, and event 153 is reported with them.
                                            params.setRetryCount(slideInfo.style);
                                            params.setPageCount((int) distance);
                                        }
                                    });
                        }
                    }
                });
                // The screen origin is read after layout, and slideLocated turns on the in-button
                // check in onTouch.
                slidePathView.post(new Task() {
                    @Override
                    public void doTask() {
                        int[] location = new int[2];
                        slidePathView.getLocationOnScreen(location);
                        slideX = location[0];
                        slideY = location[1];
                        slideLocated = true;
                    }
                });
            }
        } catch (Exception e) {
            // Any failure in the slide setup is only logged, so the shake part keeps working
            // without slide reporting.
            Logger.printStackTrace(e);
        }
    }
}
