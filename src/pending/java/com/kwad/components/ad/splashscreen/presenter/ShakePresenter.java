/*
 * Runs a splash ad's shake interaction: it inflates or finds the shake layout, fills it from a
 * SplashTextProvider, and listens for shakes, taps and gestures. The controller must call
 * startShakeSensor before resumeShakeSensor, pauseShakeSensor or stopShakeSensor, because those
 * three do nothing while no detector exists. A detected shake plays a trigger animation, vibrates
 * and pauses the sensor, and the shake event is reported with its price only when the animation
 * ends. bindData registers with the controller and onUnbind unregisters and stops the idle
 * animation. Reports go through the controller or AdLogReporter with numeric event codes.
 */
package com.kwad.components.ad.splashscreen.presenter;

import app.crypt.strings.runtime.decoder.StringDecoder;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.os.SystemClock;
import android.os.Vibrator;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.jni.strings.NativeStringDecoder;
import com.kwad.components.ad.splashscreen.SplashController;
import com.kwad.components.ad.splashscreen.SplashTextProvider;
import com.kwad.components.ad.splashscreen.widget.KsShakeView;
import com.kwad.components.core.downloadtips.card.AdDialog;
import com.kwad.sdk.R;
import com.kwad.sdk.core.adlog.AdLogReporter;
import com.kwad.sdk.core.adlog.track.AdLogParamsBuilder;
import com.kwad.sdk.core.sensor.ScrollMonitorListener;
import com.kwad.sdk.core.sensor.ShakeDetector;
import com.kwad.sdk.core.log.Logger;
import com.kwad.sdk.core.response.helper.AdInfoChecker;
import com.kwad.sdk.core.response.helper.AdInfoHelper2;
import com.kwad.sdk.core.response.helper.AdTemplateHelper;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.mvp.AdPresenter;
import com.kwad.sdk.utils.Task;
import com.kwad.sdk.utils.ThreadUtils;
import com.kwad.sdk.widget.ViewGestureHelper;

public final class ShakePresenter extends BaseSplashPresenter implements View.OnClickListener,
        com.kwad.components.ad.splashscreen.SplashStateListener, ScrollMonitorListener,
        com.kwad.sdk.widget.ViewGestureListener {
    private boolean interactable;
    private SplashTextProvider textProvider;
    private TextView subTextView;
    private KsShakeView shakeView;
    private ViewGroup shakeRootView;
    private ShakeDetector shakeSensor;
    private Vibrator vibrator;
    private long mStartTime;

    @Override
    public void initView() {
        // The posted task runs only once the root view's message queue reaches it, so showDuration
        // is the time from here until then.
        mStartTime = SystemClock.elapsedRealtime();
        getRootView().post(new Task() {
            @Override
            public void doTask() {
                controller.showDuration = SystemClock.elapsedRealtime() - mStartTime;
            }
        });
        Context context = getContext();
        if (context != null) {
            // The vibrator stays null when there is no context, and ThreadUtils.vibrate later
            // receives it as it is.
            vibrator = (Vibrator) context.getSystemService(StringDecoder.decodeAndDecrypt(new byte[]{}, 126));
        }

        ViewStub viewStub = (ViewStub) findViewById(R.id.ksad_shake_layout);
        // A ViewStub can be inflated only once, because inflation replaces it in the hierarchy, so
        // a later call finds no stub and looks up the already-inflated root by its own id instead.
        if (viewStub != null) {
            shakeRootView = (ViewGroup) viewStub.inflate();
        } else {
            shakeRootView = (ViewGroup) findViewById(R.id.ksad_shake_root);
        }
        subTextView = shakeRootView.findViewById(R.id.ksad_shake_action);
        shakeView = shakeRootView.findViewById(R.id.ksad_shake_view);
        // Taps on the shake icon go to onClick, which filters on this same view.
        shakeView.setOnClickListener(this);
    }

    @Override
    public void setSubText(int state, String subText) {
        if (subTextView != null) {
            // State 2 shows the text unchanged, and every other state puts a fixed prefix before
            // it.
            if (state == 2) {
                subTextView.setText(subText);
            } else {
                subTextView.setText(NativeStringDecoder.decodeString(new byte[]{}, 145) + subText);
            }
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
    }

    @Override
    public void startShakeSensor() {
        // The threshold is re-read from the ad template on each call. The detector and its
        // listener are created once, and later calls only update the threshold.
        float shakeSense = AdInfoChecker.getShakeThreshold(((AdPresenter) controller).mAdTemplate);
        if (shakeSensor == null) {
            shakeSensor = new ShakeDetector(shakeSense);
            shakeSensor.setListener(this);
        } else {
            shakeSensor.setThreshold(shakeSense);
        }
    }

    @Override
    public void resumeShakeSensor() {
        if (shakeSensor != null) {
            // Resume starts the detector, while pause and stop both call stop, so the two differ
            // only in when the controller uses them.
            shakeSensor.start(getContext());
        }
    }

    @Override
    public void pauseShakeSensor() {
        if (shakeSensor != null) {
            shakeSensor.stop(getContext());
        }
    }

    @Override
    public void stopShakeSensor() {
        if (shakeSensor != null) {
            shakeSensor.stop(getContext());
        }
    }

    @Override
    public void bindData() {
        AdInfo info = AdInfoHelper2.getAdInfo(((AdPresenter) controller).mAdTemplate);
        textProvider = SplashTextProvider.create(controller.mAdTemplate, info,
                controller.mApkDownloadHelper, 2);
        // This flag gates onViewClick; taps on the shake view are checked separately in onClick.
        interactable = AdTemplateHelper.isInteractable(((AdPresenter) controller).mAdTemplate);
        // The helper object is not kept; it is built with shakeView as target and this presenter
        // as its gesture listener.
        new ViewGestureHelper(shakeView.getContext(), shakeView, this);
        // Registering makes this presenter a state listener of the controller, and onUnbind
        // removes it.
        controller.register(this);
        if (subTextView != null) {
            subTextView.setText(textProvider.getActionText());
        }
        if (shakeView != null) {
            shakeView.setShakeStyle(textProvider.getShakeStyle());
        }
    }

    @Override
    public void showShakeView() {
        if (shakeRootView != null && controller != null) {
            shakeRootView.setVisibility(View.VISIBLE);
            // Event 185 goes to the ad log and the same code to the TachikomaEventCenter, and only
            // when both the root view and controller exist.
            AdLogReporter.reportEvent(((AdPresenter) controller).mAdTemplate,
                    185, null);
            com.kwad.components.core.webview.tachikoma.event.TachikomaEventCenter.getInstance().notifyEvent(185);
        }
    }

    @Override
    public void onReportShow() {
        AdLogReporter.reportAdShow(((AdPresenter) controller).mAdTemplate);
    }

    @Override
    public void onShakeTriggered(final double price) {
        // A shake is ignored while any AdDialog is showing or when the interaction config is not
        // interactive.
        boolean isActive = AdDialog.isAnyShowing();
        if (controller.interactionConfig.isInteractive() && !isActive) {
            // The report is deferred to the end of the trigger animation, and price is captured as
            // a final so the callback can attach it.
            shakeView.playTriggerAnimation(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    if (controller != null) {
                        // Event 157 is reported, and the callback sets the shake price on the log
                        // parameters before they are sent.
                        controller.reportEventWithCallback(1, getContext(), 157,
                                2, new SplashController.ReportCallback() {
                                    @Override
                                    public void onReport(@NonNull AdLogParamsBuilder params) {
                                        params.setPrice(price);
                                    }
                                });
                    }
                    // The idle shake animation restarts after the trigger animation finishes.
                    shakeView.startShakeAnimation();
                }
            });
            ThreadUtils.vibrate(getContext(), vibrator);
            // Pausing stops further shakes from triggering again until something calls
            // resumeShakeSensor.
            pauseShakeSensor();
        }
    }

    @Override
    public void onViewClick(View view) {
        Logger.d(StringDecoder.decodeAndDecrypt(new byte[]{}, 76),
                NativeStringDecoder.decodeString(new byte[]{}, 131) + interactable);
        if (!interactable) {
            return;
        }
        if (controller != null) {
            // A gesture click reports event 153 only when the template is interactable.
            controller.reportEvent(1, view.getContext(), 153, 1);
        }
    }

    @Override
    public void onClick(View v) {
        Logger.d(NativeStringDecoder.decodeString(new byte[]{}, 113), StringDecoder.decodeAndDecrypt(new byte[]{}, 18) + v);
        // Only taps on the shake view count, and they report event 158 only when the ad's click
        // setting allows it.
        if (v.equals(shakeView)) {
            if (controller != null) {
                AdTemplate adTemplate = ((AdPresenter) controller).mAdTemplate;
                if (adTemplate == null || !AdInfoChecker.isClickEnabled
                        (AdInfoHelper2.getAdInfo(adTemplate))) {
                    return;
                }
                controller.reportEvent(1, getContext(), 158, 1);
            }
        }
    }

    @Override
    public void onShakeAction(View v) {
        Logger.d(StringDecoder.decodeAndDecrypt(new byte[]{}, 69), NativeStringDecoder.decodeString(new byte[]{}, 195) + v);
        // The same click-enabled check and event 158 as onClick apply here, for a shake action
        // coming from the gesture helper.
        if (!AdInfoChecker.isClickEnabled(AdInfoHelper2.getAdInfo(((AdPresenter) controller).mAdTemplate))) {
            return;
        }
        if (controller != null) {
            controller.reportEvent(1, getContext(), 158, 1);
        }
    }

    @Override
    public void onUnbind() {
        super.onUnbind();
        Logger.d(StringDecoder.decodeAndDecrypt(new byte[]{}, 109), StringDecoder.decodeAndDecrypt(new byte[]{}, 239));
        if (controller != null) {
            // This undoes the register call from bindData so the controller stops notifying this
            // presenter.
            controller.unregister(this);
        }
        if (shakeView != null) {
            shakeView.stopShakeAnimation();
        }
    }

    @Override
    public void onStateChanged(int state) {

    }
}
