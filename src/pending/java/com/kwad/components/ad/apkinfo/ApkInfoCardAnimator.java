/*
 * Runs a looping swap between two buttons inside an install container: the start button fades out,
 * the action button grows from nothing to the container's size, holds, fades out, and then the
 * start button grows back. startAnimation builds that sequence once and caches it in animator. It
 * also attaches an end listener that posts endAction to replay the sequence 1600 ms later, and the
 * cancelled flag decides whether that replay happens. cancelAnimation stops the set, drops its
 * listeners and unposts endAction. The container must already be laid out, because its width and
 * height set every target size.
 */
package com.kwad.components.ad.apkinfo;

import app.crypt.strings.runtime.impl.StringDecoder;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.view.animation.PathInterpolatorCompat;

import com.jni.strings.NativeStringDecoder;
import com.kwad.components.ad.widget.tailframe.appbar.SimpleAnimatorListener;
import com.kwad.sdk.R;
import com.kwad.sdk.core.log.Logger;
import com.kwad.sdk.utils.ThreadUtils;

public final class ApkInfoCardAnimator {
    @Nullable
    private Animator animator;
    /**
     * Read by the end listener, where true stops the replay loop; set by cancelAnimation and
     * markCancelled, and cleared at the end of startAnimation.
     */
    private boolean cancelled = false;
    private View container;
    private Button installActionButton;
    private Button installStartButton;
    /**
     * Restart task posted after each pass; the end listener creates it once and reuses it, so
     * removeCallbacks in cancelAnimation matches the posted instance.
     */
    private Runnable endAction;
    private View rootView;

    public ApkInfoCardAnimator(View view) {
        this.rootView = view;
        initView();
    }

    private static Animator createFadeOutAnimator(View view, long duration) {
        // Animates a float property of the view from 1 to 0 over the given duration on an ease-out
        // curve with control points (0,0) and (0.58,1).
        ObjectAnimator fadeOut = ObjectAnimator.ofFloat(view, StringDecoder.decodeAndDecrypt(new byte[]{}, 208), new float[]{1.0f, 0.0f});
        fadeOut.setDuration(duration);
        fadeOut.setInterpolator(PathInterpolatorCompat.create(0.0f, 0.0f, 0.58f, 1.0f));
        return fadeOut;
    }

    private void initView() {
        this.installActionButton = (Button) this.rootView.findViewById(R.id.ksad_reward_apk_info_install_action);
        this.installStartButton = (Button) this.rootView.findViewById(R.id.ksad_reward_apk_info_install_start);
        this.container = this.rootView.findViewById(R.id.ksad_reward_apk_info_install_container);
    }

    public final void startAnimation() {
        Logger.d(StringDecoder.decodeAndDecrypt(new byte[]{}, 33), StringDecoder.decodeAndDecrypt(new byte[]{}, 248));
        int height = this.container.getHeight();
        int width = this.container.getWidth();
        // A container not yet laid out would give zero targets and a division by a zero height in
        // createSizeAnimator, so nothing starts and cancelled keeps its old value.
        if (height == 0 || width == 0) {
            return;
        }
        // Built only once; later calls reuse the same set and the same listener, so repeated calls
        // don't stack listeners.
        if (this.animator == null) {
            Animator createInstallAnimation = createInstallAnimation(this.installStartButton, this.installActionButton, width, height, 1600L, 200L);
            this.animator = createInstallAnimation;
            createInstallAnimation.addListener(new SimpleAnimatorListener() {
                // Replays the sequence after a pause unless it has been cancelled.
                @Override
                public final void onAnimationEnd(Animator animator) {
                    if (ApkInfoCardAnimator.this.cancelled) {
                        return;
                    }
                    if (ApkInfoCardAnimator.this.endAction == null) {
                        ApkInfoCardAnimator.this.endAction = new Runnable() {
                            @Override
                            public final void run() {
                                // Restarts the set passed to onAnimationEnd, which is the cached
                                // animator.
                                animator.start();
                            }
                        };
                    }
                    // Waits 1600 ms between passes; one pass lasts 200 + 200 + 1600 + 200 + 200 =
                    // 2400 ms.
                    ThreadUtils.postDelayed(ApkInfoCardAnimator.this.endAction, null, 1600L);
                }
            });
        }
        Logger.d(StringDecoder.decodeAndDecrypt(new byte[]{}, 209), new StringBuilder(StringDecoder.decodeAndDecrypt(new byte[]{}, 186)).append(this.animator.isStarted()).toString());
        // Starts only when not already started, so calling startAnimation again mid-pass leaves
        // the running pass alone.
        if (!this.animator.isStarted()) {
            Logger.d(NativeStringDecoder.decodeString(new byte[]{}, 62), NativeStringDecoder.decodeString(new byte[]{}, 147));
            this.animator.start();
        }
        // Cleared after starting, so a loop stopped earlier by markCancelled replays again from
        // the next pass end.
        this.cancelled = false;
    }

    public final void release() {
        cancelAnimation();
    }

    public final void cancelAnimation() {
        Animator animator2 = this.animator;
        if (animator2 != null) {
            // cancel() may fire onAnimationEnd while cancelled is still false, which posts
            // endAction; the removeCallbacks below clears that post.
            animator2.cancel();
            // animator stays cached with no listeners, so a later startAnimation plays a single
            // pass without replay.
            this.animator.removeAllListeners();
            this.cancelled = true;
        }
        Runnable runnable = this.endAction;
        if (runnable != null) {
            ThreadUtils.removeCallbacks(runnable);
            this.endAction = null;
        }
    }

    /**
     * Only sets the flag: the running pass and any restart already posted still run, and the loop
     * stops at the next onAnimationEnd.
     */
    public final void markCancelled() {
        this.cancelled = true;
    }

    /**
     * Chains five animators one after another: fade start (200 ms), grow action to width x height
     * (200 ms), hold (1600 ms), fade action (200 ms), grow start (200 ms).
     */
    private static Animator createInstallAnimation(final View startView, final View actionView, final int width, final int height, long holdDuration, long stepDuration) {
        Animator createFadeOutAnimator = createFadeOutAnimator(startView, 200L);
        float targetWidth = (float) width;
        float targetHeight = (float) height;
        Animator createSizeAnimator = createSizeAnimator(actionView, targetWidth, targetHeight, 200L);
        createSizeAnimator.addListener(new SimpleAnimatorListener() {
            @Override
            public final void onAnimationEnd(Animator animator) {
                super.onAnimationEnd(animator);
                // Once the action button fills the container, the start button is made opaque
                // again but collapsed to 0 x 0, so it stays hidden until its own grow step at the
                // end.
                startView.setAlpha(1.0f);
                ViewGroup.LayoutParams layoutParams = startView.getLayoutParams();
                if (layoutParams != null) {
                    layoutParams.width = 0;
                    layoutParams.height = 0;
                    startView.setLayoutParams(layoutParams);
                }
            }
        });
        // Animates from 1 to 1, so it changes nothing and acts as a 1600 ms pause between the two
        // halves.
        ObjectAnimator hold = ObjectAnimator.ofFloat(actionView, StringDecoder.decodeAndDecrypt(new byte[]{}, 38), new float[]{1.0f, 1.0f});
        hold.setDuration(1600L);
        Animator createFadeOutAnimator2 = createFadeOutAnimator(actionView, 200L);
        Animator createSizeAnimator2 = createSizeAnimator(startView, targetWidth, targetHeight, 200L);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playSequentially(createFadeOutAnimator, createSizeAnimator, hold, createFadeOutAnimator2, createSizeAnimator2);
        return animatorSet;
    }

    // Grows the view from zero to the given size, scaling its text size with the height.
    private static Animator createSizeAnimator(final View view, final float width, final float height, long duration) {
        // Width follows height at the container's aspect ratio; for a 300 x 60 container the ratio
        // is 5.
        final float ratio = width / height;
        ValueAnimator sizeAnimator = ValueAnimator.ofFloat(0.0f, height);
        sizeAnimator.setDuration(duration);
        sizeAnimator.setInterpolator(PathInterpolatorCompat.create(0.0f, 0.0f, 0.58f, 1.0f));
        final float dimension = view.getResources().getDimension(R.dimen.ksad_reward_apk_info_card_actionbar_text_size);
        sizeAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public final void onAnimationUpdate(ValueAnimator valueAnimator) {
                float floatValue = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                float currentWidth = ratio * floatValue;
                float fullHeight = height;
                if (fullHeight != 0.0f) {
                    // Text scales linearly with height: with a 30 px dimension and a 60 px height,
                    // at value 30 the view is 150 x 30 and its text is 15 px; unit 0 is pixels,
                    // and both buttons pass the TextView check.
                    float textSize = floatValue / fullHeight * dimension;
                    if (view instanceof TextView) {
                        ((TextView) view).setTextSize(0, textSize);
                    }
                }
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                if (layoutParams != null) {
                    // Truncated to int on each frame; setLayoutParams requests a new layout so the
                    // size change shows.
                    layoutParams.height = (int) floatValue;
                    layoutParams.width = (int) currentWidth;
                    view.setLayoutParams(layoutParams);
                }
            }
        });
        return sizeAnimator;
    }

    /**
     * Static accessors expose the private endAction and cancelled fields to other code;
     * setEndAction returns the runnable it stored.
     */
    public static Runnable setEndAction(ApkInfoCardAnimator cardAnimator, Runnable runnable) {
        cardAnimator.endAction = runnable;
        return runnable;
    }

    public static Runnable getEndAction(ApkInfoCardAnimator cardAnimator) {
        return cardAnimator.endAction;
    }

    public static boolean isCancelled(ApkInfoCardAnimator cardAnimator) {
        return cardAnimator.cancelled;
    }
}
