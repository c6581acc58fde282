/*
 * Builds the reward screen's "subscribe to live" card and animates it. inflate() looks up the
 * views. bindData() turns the ad template into a LiveSubscribeInfo and fills in the title,
 * description, button text, avatar, logo and an optional follower row with up to three follower
 * icons. startAnimations() starts a badge bounce that loops after 500 ms and a one-time
 * follower-row animation after 2000 ms. onUnbind() stops the loop by cancelling the shared
 * animator field and clearing it.
 */
package com.kwad.components.ad.reward.apkinfo;

import app.crypt.strings.codec.impl.StringDecoder;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.view.animation.PathInterpolatorCompat;

import com.jni.strings.NativeStringDecoder;
import com.kwad.components.ad.config.RewardConfig;
import com.kwad.components.ad.reward.RewardPresenter;
import com.kwad.components.ad.reward.model.LiveSubscribeInfo;
import com.kwad.sdk.R;
import com.kwad.sdk.core.imageloader.KSImageLoader;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.utils.OrientationUtils;
import com.kwad.sdk.utils.StringUtils2;
import com.kwad.sdk.utils.Task;
import com.kwad.sdk.utils.ThreadUtils;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class LiveSubscribeCard extends BaseLiveCard implements View.OnClickListener {

    private ImageView iconView;
    private TextView nameView;
    private TextView descView;
    private TextView badgeView;

    private TextView followButton;

    private View followerArea;
    private TextView countView;
    private ImageView kwaiLogoView;
    /**
     * Holds the three follower icon views. bindSubscribeInfo walks them in the set's iteration
     * order and pairs them with URLs by position.
     */
    private Set<ImageView> followerIcons = new HashSet<>();

    /**
     * The badge bounce animator. Its end listener restarts it for as long as this field is
     * non-null, and onUnbind clears the field to stop the loop.
     */
    private Animator animator;

    private RewardPresenter presenter;

    public LiveSubscribeCard(RewardPresenter rewardPresenter) {
        this.presenter = rewardPresenter;
    }

    /**
     * Skips all lookups when no root view was inflated; bindData and the animations assume these
     * fields are set.
     */
    private void initView() {

        if (rootView == null) {
            return;
        }
        badgeView = rootView.findViewById(R.id.ksad_reward_live_subscribe_badge);
        kwaiLogoView = rootView.findViewById(R.id.ksad_reward_live_subscribe_kwai_logo);
        iconView = rootView.findViewById(R.id.ksad_reward_live_subscribe_icon);
        nameView = rootView.findViewById(R.id.ksad_reward_live_subscribe_name);
        descView = rootView.findViewById(R.id.ksad_reward_live_subscribe_desc);

        followButton = rootView.findViewById(R.id.ksad_reward_live_subscribe_btn_follow);

        followerArea = rootView.findViewById(R.id.ksad_reward_live_subscribe_follower_area);

        ImageView icon1View = rootView.findViewById(R.id.ksad_reward_live_subscribe_follower_icon1);
        ImageView icon2View = rootView.findViewById(R.id.ksad_reward_live_subscribe_follower_icon2);
        ImageView icon3View = rootView.findViewById(R.id.ksad_reward_live_subscribe_follower_icon3);
        followerIcons.add(icon1View);
        followerIcons.add(icon2View);
        followerIcons.add(icon3View);

        countView = rootView.findViewById(R.id.ksad_reward_live_subscribe_count);

        rootView.setOnClickListener(this);
        followButton.setOnClickListener(this);
    }

    /**
     * Scheduled on the UI thread 2000 ms later; it plays once and has no end listener.
     */
    private void startFollowerAnimation() {

        ThreadUtils.runOnUiThreadDelay(new Task() {
            @Override
            public final void doTask() {
                createCountAnimator(followerArea).start();
            }
        }, 2000);
    }

    private void startBadgeAnimation() {

        // The 500 ms delay is measured from this call.
        badgeView.postDelayed(new Task() {
            @Override
            public final void doTask() {
                // Bounce with halfDuration 100 ms and an offset of 8, so one cycle lasts 100 + 100
                // + 200 + 200 + 200 + 100 = 900 ms.
                animator = createBounceAnimator(badgeView, 100, 8);
                animator.addListener(new AnimatorListenerAdapter() {

                    @Override
                    public final void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        if (animator != null) {
                            animator.start();
                        }
                    }
                });
                animator.start();
            }
        }, 500);
    }

    /**
     * With a single target value, ObjectAnimator animates the property from its current value to
     * the dimension value over 250 ms, easing out.
     */
    private static Animator createCountAnimator(View areaView) {

        Interpolator interpolator =
                PathInterpolatorCompat.create(0.0f, 0.0f, 0.58f, 1.0f);

        float transY =
                areaView.getResources().getDimension(R.dimen.ksad_live_subscribe_card_count_area_trans_y);
        ObjectAnimator alphOutAni = ObjectAnimator.ofFloat(areaView,
                StringDecoder.decode(new byte[]{}, 209),
                transY)
                .setDuration(250);
        alphOutAni.setInterpolator(interpolator);

        return alphOutAni;
    }

    @Override
    public final void onLayoutChanged(boolean isVertical) {

        super.onLayoutChanged(isVertical);
        Context context = rootView.getContext();
        if (!OrientationUtils.isPortrait()) {
            ViewGroup.LayoutParams layoutParams = rootView.getLayoutParams();
            layoutParams.width =
                    context.getResources().getDimensionPixelSize(R.dimen.ksad_live_subscribe_card_width_horizontal);
            rootView.setLayoutParams(layoutParams);
        }
    }

    public final void inflate(ViewGroup parent) {
        super.inflateFromStub(parent, R.id.ksad_reward_live_subscribe_stub, R.id.ksad_reward_live_subscribe_root);
        initView();
    }

    /**
     * Call only after inflate(), because both animations read views found in initView.
     */
    public final void startAnimations() {
        startBadgeAnimation();
        startFollowerAnimation();
    }

    @Override
    public final void onClick(View v) {

        if (v.equals(followButton)) {
            presenter.handleAdClick(1, v.getContext(), 29, 1);
        } else if (v.equals(rootView)) {
            presenter.handleAdClick(1, v.getContext(), 53, 2);
        }
    }

    @Override
    public final void onUnbind() {

        super.onUnbind();
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    /**
     * Returns null for a null view. The pivot is set to the bottom-left corner, and the pieces
     * play one after another. With maxOffset 8, the offset goes 0 to 8, 8 to -8, -8 to 8, 8 to -8,
     * and -8 back to 0. The middle swings take twice halfDuration, and two of them ease out.
     */
    private static Animator createBounceAnimator(View view, long halfDuration, float maxOffset) {
        if (view == null) {
            return null;
        }

        AnimatorSet result = new AnimatorSet();

        long fullDuration = 2 * halfDuration;
        Interpolator easeOutInterpolator = PathInterpolatorCompat.create(
                0.22f, 0.59f, 0.36f, 1.0f);

        view.setPivotX(0);
        view.setPivotY(view.getHeight());

        ObjectAnimator scaleUp = ObjectAnimator.ofFloat(view, NativeStringDecoder.decode(new byte[]{}, 184),
                1.f, 1.f).setDuration(100);

        ObjectAnimator transUp = ObjectAnimator.ofFloat(view, NativeStringDecoder.decode(new byte[]{}, 120),
                0, maxOffset)
                .setDuration(halfDuration);

        ObjectAnimator transDown = ObjectAnimator.ofFloat(view, StringDecoder.decode(new byte[]{}, 24),
                maxOffset, -maxOffset)
                .setDuration(fullDuration);
        transDown.setInterpolator(easeOutInterpolator);
        ObjectAnimator transUpToOrigin = ObjectAnimator.ofFloat(view, NativeStringDecoder.decode(new byte[]{}, 219),
                -maxOffset, maxOffset).setDuration(fullDuration);
        ObjectAnimator transDownAgain = ObjectAnimator.ofFloat(view, NativeStringDecoder.decode(new byte[]{}, 167),
                maxOffset, -maxOffset).setDuration(fullDuration);
        transDownAgain.setInterpolator(easeOutInterpolator);
        ObjectAnimator transDownToOrigin = ObjectAnimator.ofFloat(view, NativeStringDecoder.decode(new byte[]{}, 52),
                -maxOffset, 0)
                .setDuration(halfDuration);

        result.playSequentially(scaleUp, transUp, transDown, transUpToOrigin, transDownAgain, transDownToOrigin);

        return result;
    }

    @Override
    public final void bindData(RewardInfo rewardInfo) {
        super.bindData(rewardInfo);

        AdTemplate adTemplate = rewardInfo.getAdTemplate();
        // A null template leaves the views as they were inflated.
        if (adTemplate != null) {
            bindSubscribeInfo(LiveSubscribeInfo.createFrom(adTemplate));
        }
    }

    private void bindSubscribeInfo(LiveSubscribeInfo subscribeInfo) {
        nameView.setText(subscribeInfo.getTitle());
        descView.setText(subscribeInfo.getDescription());

        followButton.setText(subscribeInfo.getButtonText());

        String headUrl = subscribeInfo.getIconUrl();
        // The default avatar is the placeholder for the author icon and for every follower icon
        // below.
        Drawable drawable = iconView.getResources().getDrawable(R.drawable.ksad_ic_default_user_avatar);
        KSImageLoader.loadCircleIcon(iconView, headUrl, drawable);

        String kswaiLogoUrl = RewardConfig.getKwaiLogoUrl();
        // The logo image is loaded only when StringUtils2 says the configured URL is present;
        // otherwise the view keeps its layout content.
        if (!StringUtils2.isNullString(kswaiLogoUrl)) {
            KSImageLoader.loadImage(kwaiLogoView,  kswaiLogoUrl,
                    subscribeInfo.getAdTemplate());
        }

        if (subscribeInfo.isShowFollower()) {
            followerArea.setVisibility(View.VISIBLE);

            String count = subscribeInfo.getFollowerCount();
            if (!TextUtils.isEmpty(count)) {
                // The count label is set only for a non-empty count; otherwise the layout's text
                // remains.
                countView.setText(String.format(NativeStringDecoder.decode(new byte[]{}, 86), count));
            }

            if (subscribeInfo.getFollowerIconUrls() != null) {
                List<String> headUrlList = subscribeInfo.getFollowerIconUrls();
                int i = 0;
                // i counts every icon, so only the first min(3, list size) icons are shown and
                // loaded. For example, with two URLs, the third icon keeps its inflated
                // visibility.
                for (ImageView view : followerIcons) {
                    if (i < headUrlList.size()) {
                        view.setVisibility(View.VISIBLE);
                        KSImageLoader.loadCircleIcon(view, headUrlList.get(i), drawable);
                    }
                    i++;
                }
            }
        } else {
            followerArea.setVisibility(View.GONE);
        }
    }
}
