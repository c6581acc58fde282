/*
 * Shows a tips card inside a reward ad layout, fills its title from the ad template and sends taps
 * on the card to the reward presenter's ad click handling. bind must run before startAnimation or
 * bindData, because it sets up cardView and looks up titleView. startAnimation builds a three-step
 * animator over cardView, starts it after a posted wait and tells the caller once it ends or is
 * canceled.
 */
package com.kwad.components.ad.reward.apkinfo;

import app.crypt.strings.StringDecoder;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.TextView;

import androidx.core.view.animation.PathInterpolatorCompat;

import com.jni.strings.NativeStringDecoder;
import com.kwad.components.ad.reward.RewardPresenter;
import com.kwad.sdk.R;
import com.kwad.sdk.core.response.helper.AdInfoChecker;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.utils.Task;

public final class CardTipsPresenter extends BaseLiveCard implements View.OnClickListener {

    private TextView titleView;
    private RewardPresenter rewardPresenter;

    public CardTipsPresenter(RewardPresenter rewardPresenter) {
        this.rewardPresenter = rewardPresenter;
    }

    /**
     * Returns null for a null view so the caller can finish at once; otherwise plays enter (500
     * ms), hold (2500 ms) and exit (500 ms) in sequence, 3500 ms in all.
     */
    private static Animator createTipsAnimator(View view) {
        if (view == null) {
            return null;
        }
        Context context = view.getContext();
        // The pixel offset from resources is negated below, so the enter step animates toward a
        // negative value.
        int animationY = context.getResources().getDimensionPixelSize(R.dimen.ksad_live_card_tips_animation_y);

        // 贝塞尔曲线 (0.00, 0.00, 0.58, 1.00)
        Interpolator pathInterpolator = PathInterpolatorCompat.create(0f, 0f, 0.58f, 1f);

        AnimatorSet animatorSet = new AnimatorSet();

        // 开始动画
        ObjectAnimator enterAnimator = ObjectAnimator.ofFloat(view,
                StringDecoder.decodeAndDecrypt(new byte[]{}, 173), -animationY).setDuration(500);
        enterAnimator.setInterpolator(pathInterpolator);

        // 主动画
        ObjectAnimator holdAnimator = ObjectAnimator.ofFloat(view, StringDecoder.decodeAndDecrypt(new byte[]{}, 73), 1f, 1f).setDuration(2500);

        // 隐藏动画
        ObjectAnimator exitAnimator = ObjectAnimator.ofFloat(view,
                NativeStringDecoder.decodeString(new byte[]{}, 107), 0f).setDuration(500);
        exitAnimator.setInterpolator(pathInterpolator);

        animatorSet.playSequentially(enterAnimator, holdAnimator, exitAnimator);

        return animatorSet;
    }

    public final void startAnimation(AnimationEndCallback callback, long delay) {
        // With no card view there is nothing to animate, so the callback runs right away.
        Animator animator = createTipsAnimator(cardView);
        if (animator == null) {
            callback.onFinish();
            return;
        }

        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public final void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (callback != null) {
                    callback.onFinish();
                }
            }

            @Override
            public final void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                if (callback != null) {
                    callback.onFinish();
                }
            }
        });
        // The start is posted on cardView with a fixed 500 ms wait, so it runs through the view's
        // message queue rather than inside this call.
        cardView.postDelayed(new Task() {
            @Override
            public final void doTask() {
                animator.start();
            }
        }, 500L);
    }

    public final void bind(ViewGroup rootView) {
        super.initCardView(rootView, R.id.ksad_card_tips_view, R.id.ksad_card_tips_root);
        // The title view is looked up only once, so a later bind keeps the first one found.
        if (titleView == null) {
            titleView = (TextView) cardView.findViewById(R.id.ksad_card_tips_title);
        }
        cardView.setOnClickListener(this);
    }

    @Override
    public final ViewGroup getRootView() {
        return cardView;
    }

    @Override
    public final void onClick(View v) {
        // Only a tap on the card itself is forwarded, with fixed arguments to handleAdClick.
        if (v.equals(cardView)) {
            rewardPresenter.handleAdClick(1, rewardPresenter.mContext, 1, 1);
        }
    }

    @Override
    public final void bindData(RewardInfo rewardInfo) {
        super.bindData(rewardInfo);

        AdTemplate adTemplate = rewardInfo.getAdTemplate();
        if (adTemplate != null) {
            String title = AdInfoChecker.getAdInfo(adTemplate).title;
            // A null title leaves whatever text the view already holds.
            if (title == null) {
                return;
            }
            if (titleView != null) {
                titleView.setText(title);
            }
        }

    }

    /**
     * Called when the tips animation ends or is canceled, or at once when no card view exists.
     */
    public interface AnimationEndCallback {
        void onFinish();
    }
}
