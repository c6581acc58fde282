/*
 * Builds Android animators for a single view: a six-step back-and-forth sequence, height and
 * vertical-translation tweens, an alpha fade that also switches visibility, and a single translate
 * tween. Each factory method returns an animator that has not been started, so the caller decides
 * when to start it and is responsible for cancelling it. Height changes go through applyHeight
 * into setViewHeight, which rewrites the view's layout params on each frame. The other animators
 * write view properties directly.
 */
package com.kwad.components.core.animation;

import app.crypt.strings.decode.core.StringDecoder;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;

import androidx.annotation.Nullable;
import androidx.core.view.animation.PathInterpolatorCompat;

import com.jni.strings.NativeStringDecoder;

public final class ViewAnimHelper {
    /**
     * Plays six animators back to back. The interpolator, or a default cubic curve when it is
     * null, is applied only to the two swing steps, and the other steps keep the default
     * interpolator. With duration 100 and offset 10 the steps are: hold at 1.0 for 300 ms, 0 to 10
     * in 100 ms, 10 to -10 in 200 ms, -10 to 10 in 200 ms, 10 to -10 in 200 ms, then -10 to 0 in
     * 100 ms. That is 1100 ms in all.
     */
    public static Animator createSequentialAnimator(View view, @Nullable Interpolator interpolator, long duration, float offset) {
        Interpolator curve;
        AnimatorSet animatorSet = new AnimatorSet();
        if (interpolator == null) {
            curve = PathInterpolatorCompat.create(0.22f, 0.59f, 0.36f, 1.0f);
        } else {
            curve = interpolator;
        }
        // Animates from 1.0 to 1.0, so this step only delays the rest of the sequence by 300 ms.
        ObjectAnimator pauseAnimator = ObjectAnimator.ofFloat(view, NativeStringDecoder.decode(new byte[]{}, 72), 1.0f, 1.0f);
        pauseAnimator.setDuration(300L);
        ObjectAnimator outAnimator = ObjectAnimator.ofFloat(view, NativeStringDecoder.decode(new byte[]{}, 72), 0.0f, offset).setDuration(duration);
        ObjectAnimator swingAnimator = ObjectAnimator.ofFloat(view, StringDecoder.decodeAndDecrypt(new byte[]{}, 146), offset, -offset);
        // setDuration returns the same animator, so swingAnimator and timedSwingAnimator are one
        // object.
        ObjectAnimator timedSwingAnimator = swingAnimator.setDuration(duration * 2);
        timedSwingAnimator.setInterpolator(curve);
        // Unlike the two swings around it, this step keeps the animator's default interpolator.
        ObjectAnimator returnAnimator = ObjectAnimator.ofFloat(view, NativeStringDecoder.decode(new byte[]{}, 251), -offset, offset).setDuration(duration * 2);
        ObjectAnimator swingAgainAnimator = ObjectAnimator.ofFloat(view, NativeStringDecoder.decode(new byte[]{}, 5), offset, -offset);
        ObjectAnimator timedSwingAgainAnimator = swingAgainAnimator.setDuration(duration * 2);
        timedSwingAgainAnimator.setInterpolator(curve);
        ObjectAnimator settleAnimator = ObjectAnimator.ofFloat(view, NativeStringDecoder.decode(new byte[]{}, 128), -offset, 0.0f).setDuration(duration);
        animatorSet.playSequentially(pauseAnimator, outAnimator, timedSwingAnimator, returnAnimator, timedSwingAgainAnimator, settleAnimator);
        return animatorSet;
    }

    /**
     * Sets the height to fromHeight immediately, before the caller starts the animator. It then
     * writes each interpolated integer height into the layout params. Both cancel and end force
     * toHeight, so a cancelled run still leaves the view at its target size. On cancel, Android
     * also calls onAnimationEnd, so toHeight is applied twice with the same result.
     */
    public static ValueAnimator animateHeight(View view, int fromHeight, int toHeight) {
        setViewHeight(view, fromHeight);
        ValueAnimator animator = ValueAnimator.ofInt(fromHeight, toHeight);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public final void onAnimationUpdate(ValueAnimator valueAnimator) {
                applyHeight(view, ((Integer) valueAnimator.getAnimatedValue()).intValue());
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public final void onAnimationCancel(Animator animation) {
                applyHeight(view, toHeight);
            }

            @Override
            public final void onAnimationEnd(Animator animation) {
                applyHeight(view, toHeight);
            }
        });
        return animator;
    }

    /**
     * The view must already have layout params; if getLayoutParams returns null, this throws.
     * Calling setLayoutParams, rather than only changing the field, makes the view request a new
     * layout.
     */
    private static void setViewHeight(View view, int height) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.height = height;
        view.setLayoutParams(layoutParams);
    }

    public static void applyHeight(View view, int height) {
        setViewHeight(view, height);
    }

    /**
     * Interpolates integers, so the translation moves in whole-pixel steps; from 0 to 5 gives 0,
     * 1, 2, 3, 4, 5. No duration is set, so the animator default applies.
     */
    public static ValueAnimator animateTranslationY(View view, int from, int to) {
        ValueAnimator animator = ObjectAnimator.ofInt(new int[]{from, to});
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public final void onAnimationUpdate(ValueAnimator valueAnimator) {
                int translation = (Integer) valueAnimator.getAnimatedValue();
                view.setTranslationY((float) translation);
            }
        });
        return animator;
    }

    /**
     * Fades in from 0 to 1 when show is true, or out from 1 to 0 when it is false, over 300 ms
     * with an ease-in-out curve.
     */
    public static ValueAnimator animateFade(View view, boolean show) {
        ValueAnimator animator = ValueAnimator.ofFloat(show ? 0.0f : 1.0f, show ? 1.0f : 0.0f);
        animator.setInterpolator(PathInterpolatorCompat.create(0.45f, 0.0f, 0.6f, 1.0f));
        animator.setDuration(300L);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public final void onAnimationUpdate(ValueAnimator valueAnimator) {
                float alpha = (Float) valueAnimator.getAnimatedValue();
                view.setAlpha(alpha);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public final void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // After a fade-out the view is left fully transparent and GONE, so it no longer
                // takes up layout space.
                if (!show) {
                    view.setAlpha(0.0f);
                    view.setVisibility(View.GONE);
                }
            }

            @Override
            public final void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // Alpha is set to 0 before the view becomes VISIBLE, so it does not appear at full
                // opacity before the first frame.
                if (show) {
                    view.setAlpha(0.0f);
                    view.setVisibility(View.VISIBLE);
                }
            }
        });
        return animator;
    }

    /**
     * Returns null for a null view. Otherwise it returns a 300 ms tween of the decoded property
     * from offset to endOffset with an ease-out curve.
     */
    public static Animator createTranslateAnimator(View view, @Nullable Interpolator interpolator, float offset, float endOffset) {
        if (view == null) {
            return null;
        }
        Interpolator curve = PathInterpolatorCompat.create(0.0f, 0.0f, 0.58f, 1.0f);
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, StringDecoder.decodeAndDecrypt(new byte[]{}, 221), offset, endOffset);
        animator.setDuration(300L);
        animator.setInterpolator(curve);
        return animator;
    }
}
