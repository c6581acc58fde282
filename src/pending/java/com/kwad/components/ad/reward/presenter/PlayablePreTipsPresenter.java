/*
 * Shows a small tip bubble that leads the user into the playable ad. On bind the bubble is
 * inflated from a view stub, or found by id, and wired for clicks. It is then placed above the
 * action bar, either from a default action-bar height or once the action-bar listener reports the
 * real bar. show() makes it visible, logs one show event per presenter and can start a collapse
 * animation after two seconds. hide() and the play-end close callback hide it. A click hides it,
 * asks the coordinator to open the playable with the pendant-click source and logs a click with
 * the same page scene as the show log.
 */
package com.kwad.components.ad.reward.presenter;

import app.crypt.strings.StringDecoder;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import com.jni.strings.NativeStringDecoder;
import com.kwad.components.ad.reward.RewardCoordinator;
import com.kwad.components.ad.reward.config.RewardConfigHelper;
import com.kwad.components.ad.reward.listener.PlayEndAdapter;
import com.kwad.components.ad.reward.listener.PlayEndPageCallback;
import com.kwad.components.ad.reward.presenter.platdetail.actionbar.ActionBarListener;
import com.kwad.components.ad.reward.presenter.platdetail.actionbar.RewardActionBarControl;
import com.kwad.components.core.playable.PlayableSource;
import com.kwad.sdk.R;
import com.kwad.sdk.core.adlog.AdLogReporter;
import com.kwad.sdk.core.adlog.track.AdLogParamsBuilder;
import com.kwad.sdk.core.log.Logger;
import com.kwad.sdk.widget.ColorAnimUtil;

import java.lang.ref.WeakReference;

public final class PlayablePreTipsPresenter extends BaseRewardPresenter
        implements View.OnClickListener, ActionBarListener {
    /**
     * Static, so the 300 ms duration of the tip animator set is shared by every instance.
     */
    private static long animDuration = 300;
    private float scaleFactor;
    private boolean autoShowEnabled;
    /**
     * Checked and set inside the synchronized reportShow, so repeated show() calls log the show
     * event at most once.
     */
    private boolean reported = false;
    /**
     * Kept weakly so this presenter does not hold the action bar view alive; read by show() and
     * adjustBottomMargin to reuse the last reported bar.
     */
    private WeakReference<View> actionBarView;
    private ViewGroup preTipsRoot;
    private ImageView preTipsIcon;
    private TextView preTipsText;
    private PresenterEnvironment host;

    public PlayablePreTipsPresenter(PresenterEnvironment host) {
        this.host = host;
    }

    private PlayEndPageCallback mPlayEndPageListener = new PlayEndAdapter() {
        @Override
        public final void onClose() {
            hide();
        }
    };

    /**
     * Static accessor used by the delayed runnable in show() to build the animator.
     */
    public static Animator getTipsAnimator(PlayablePreTipsPresenter presenter) {
        return presenter.createTipsAnimator();
    }

    private synchronized void reportShow() {
        if (reported) {
            return;
        }
        // Page scene 192 with the current play duration as timestamp; onClick logs the click with
        // the same values.
        AdLogReporter.reportShow(rewardPresenter.mAdTemplate, null,
                new AdLogParamsBuilder().setPageScene(192).setTimestamp(rewardPresenter.playerHolder.getPlayDuration()));
        reported = true;
    }

    private Animator createTipsAnimator() {
        AnimatorSet animatorSet = new AnimatorSet();
        float translationX = getContext().getResources().getDimension(R.dimen.ksad_reward_playable_pre_tips_transx);
        // The root moves to the offset given by the dimension resource, on the property named by
        // the decoded string.
        ObjectAnimator rootAnimator = ObjectAnimator.ofFloat(preTipsRoot, NativeStringDecoder.decodeString(new byte[]{}, 6), translationX);
        ValueAnimator iconAnimator = null;
        Drawable drawable = preTipsIcon.getBackground();
        // setBackgroundColor in initView gives the icon a ColorDrawable background; only then is a
        // colour animation built, otherwise iconAnimator stays null.
        if (drawable instanceof ColorDrawable) {
            final ColorDrawable colorDrawable = (ColorDrawable) drawable;
            // Interpolates ARGB from the tip icon colour to the main reward colour, writing each
            // frame's value into the icon's drawable.
            iconAnimator = ColorAnimUtil.ofArgb(
                    getContext().getResources().getColor(R.color.ksad_playable_pre_tips_icon_bg),
                    getContext().getResources().getColor(R.color.ksad_reward_main_color));
            iconAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public final void onAnimationUpdate(ValueAnimator valueAnimator) {
                    int colorValue = (int) valueAnimator.getAnimatedValue();
                    colorDrawable.setColor(colorValue);
                }
            });
        }
        // Animates the text from 0 to 1 on the property named by the decoded string.
        ObjectAnimator textAnimator = ObjectAnimator.ofFloat(preTipsText, StringDecoder.decodeAndDecrypt(new byte[]{}, 182),
                0.f, 1.f);
        animatorSet.playTogether(rootAnimator, iconAnimator, textAnimator);
        animatorSet.setDuration(animDuration);
        return animatorSet;
    }

    private void initView() {
        // If neither the stub nor the root was found, preTipsRoot stays null and show, hide and
        // initView return early.
        if (preTipsRoot == null) {
            return;
        }

        preTipsIcon = (ImageView) preTipsRoot.findViewById(R.id.ksad_playabel_pre_tips_icon);
        preTipsIcon.setBackgroundColor(getContext().getResources().getColor(R.color.ksad_playable_pre_tips_icon_bg));
        preTipsText = (TextView) preTipsRoot.findViewById(R.id.ksad_playabel_pre_tips_text);
        preTipsRoot.setOnClickListener(this);
    }

    public final void show(boolean autoHide) {
        if (preTipsRoot == null) {
            return;
        }
        // Returning while already visible means repeated calls neither re-log nor schedule another
        // animation.
        if (preTipsRoot.getVisibility() == View.VISIBLE) {
            return;
        }
        reportShow();
        // Reapplies the margin from the last reported action bar in case its size changed since
        // bind.
        if (actionBarView != null && actionBarView.get() != null) {
            adjustBottomMargin(actionBarView.get().getLayoutParams());
        }
        preTipsRoot.setVisibility(View.VISIBLE);
        if (autoHide) {
            // After 2000 ms the runnable only starts the animator; it does not change the bubble's
            // visibility.
            preTipsRoot.postDelayed(new Runnable() {
                @Override
                public final void run() {
                    Animator animator = PlayablePreTipsPresenter.getTipsAnimator(PlayablePreTipsPresenter.this);
                    animator.start();
                }
            }, 2000);
        }
    }

    @Override
    public final void onBind() {
        super.onBind();
        // The root is resolved once and reused on later binds; the stub is inflated the first
        // time, and if it is gone the root is looked up by its own id.
        if (preTipsRoot == null) {
            ViewStub stub = (ViewStub) findViewById(R.id.ksad_playable_pre_tips_stub);
            if (stub != null) {
                preTipsRoot = (ViewGroup) stub.inflate();
            } else {
                preTipsRoot = (ViewGroup) findViewById(R.id.ksad_playable_pre_tips_root);
            }
            initView();
        }
        // With an action bar, a plain LayoutParams of the bar's dimension height is used; it is
        // not a MarginLayoutParams, so the margin becomes that height plus the tip margin. Without
        // one, placement waits for onActionBarShown.
        if (rewardPresenter.hasActionBar()) {
            int height = preTipsRoot.getResources()
                    .getDimensionPixelSize(R.dimen.ksad_reward_js_actionbar_height);
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
            adjustBottomMargin(layoutParams);
        } else {
            rewardPresenter.actionBarRegistry.addListener(this);
        }
        rewardPresenter.registerPlayEndListener(mPlayEndPageListener);
    }

    public final void hide() {
        if (preTipsRoot == null) {
            return;
        }
        preTipsRoot.setVisibility(View.GONE);
    }

    @Override
    public final void onClick(View v) {
        if (preTipsRoot != null) {
            preTipsRoot.setVisibility(View.GONE);
        }
        RewardCoordinator.getInstance().notifyPlayableSource(PlayableSource.PENDANT_CLICK_NOT_AUTO);
        // Logged after the coordinator has been asked to open the playable.
        AdLogReporter.reportClick(rewardPresenter.mAdTemplate, null,
                new AdLogParamsBuilder().setPageScene(192).setTimestamp(rewardPresenter.playerHolder.getPlayDuration()));
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        scaleFactor = RewardConfigHelper.getScaleFactor();
        // Auto show requires both that the action bar is not configured hidden and that auto show
        // is enabled.
        autoShowEnabled = !RewardConfigHelper.isActionBarHidden()
                && RewardConfigHelper.isAutoShowEnabled();
    }

    @Override
    public final void onUnbind() {
        super.onUnbind();
        rewardPresenter.unregisterPlayEndListener(mPlayEndPageListener);
        // Both listeners are removed on unbind; the action-bar listener is removed even when
        // onBind never added it.
        rewardPresenter.actionBarRegistry.removeListener(this);
    }

    @Override
    public final void onActionBarShown(RewardActionBarControl.ShowActionBarResult resultType, View view) {
        // The view is remembered so later show() calls can reposition against it.
        actionBarView = new WeakReference<>(view);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        Logger.d(
                StringDecoder.decodeAndDecrypt(new byte[]{}, 105),
                NativeStringDecoder.decodeString(new byte[]{}, 103) + resultType + NativeStringDecoder.decodeString(new byte[]{}, 161)
                        + layoutParams.height + StringDecoder.decodeAndDecrypt(new byte[]{}, 180) + layoutParams.width);
        adjustBottomMargin(layoutParams);
    }

    // Positions the tips above the action bar described by the given layout params.
    private void adjustBottomMargin(ViewGroup.LayoutParams actionBarLayoutParams) {
        if (actionBarLayoutParams == null) {
            return;
        }
        ViewGroup.LayoutParams tipsLayoutParams = preTipsRoot.getLayoutParams();
        // Only a MarginLayoutParams root can be adjusted; with any other type nothing changes.
        if (tipsLayoutParams instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams rootLayoutParams = (ViewGroup.MarginLayoutParams) tipsLayoutParams;
            // An action bar that fills its parent's height gets the fixed margin for the
            // no-action-bar layout instead of a height-based one.
            if (actionBarLayoutParams.height == ViewGroup.LayoutParams.MATCH_PARENT) {
                rootLayoutParams.bottomMargin = preTipsRoot.getResources().getDimensionPixelSize(
                        R.dimen.ksad_reward_playable_pre_tips_margin_bottom_without_actionbar);
            } else {
                int margin = preTipsRoot.getResources().getDimensionPixelSize(R.dimen.ksad_reward_playable_pre_tips_margin_bottom);
                if (actionBarLayoutParams instanceof ViewGroup.MarginLayoutParams) {
                    ViewGroup.MarginLayoutParams abLayoutParams = (ViewGroup.MarginLayoutParams) actionBarLayoutParams;
                    View actionBarView = null;
                    if (this.actionBarView != null) {
                        actionBarView = this.actionBarView.get();
                    }
                    int abHeight = abLayoutParams.height;
                    // A non-positive declared height, such as wrap-content, falls back to the
                    // view's measured height, which is 0 before layout.
                    if (abHeight <= 0 && actionBarView != null) {
                        abHeight = actionBarView.getHeight();
                    }
                    // For example, a bar height of 150 px, a bar bottom margin of 20 px and a tip
                    // margin of 16 px give a bottom margin of 186 px.
                    rootLayoutParams.bottomMargin = abHeight + abLayoutParams.bottomMargin + margin;
                } else {
                    rootLayoutParams.bottomMargin = actionBarLayoutParams.height + margin;
                }
            }
            // Setting the params again makes the new bottom margin take effect on the next layout.
            preTipsRoot.setLayoutParams(rootLayoutParams);
        }
    }
}
