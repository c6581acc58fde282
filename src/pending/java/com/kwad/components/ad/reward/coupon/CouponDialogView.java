/*
 * Renders a coupon card that animates itself in and out and reports the close to its listener. The
 * constructor inflates the layout and binds the views, and bindData fills the texts from the first
 * coupon of the ad's product info before posting the enter animation. When that ends, the action
 * is reported, the background fades over the configured duration, and after the same duration the
 * exit animation runs; its end calls onCloseClick. A click on the action button goes to
 * onActionClick at any moment, independent of these timers. The static helpers at the bottom let
 * the anonymous classes in bindData reach private members.
 */
package com.kwad.components.ad.reward.coupon;

import app.crypt.strings.StringDecoder;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.animation.PathInterpolatorCompat;

import com.jni.strings.NativeStringDecoder;
import com.kwad.components.ad.reward.apkinfo.BaseLiveDialog;
import com.kwad.components.ad.reward.apkinfo.RewardInfo;
import com.kwad.components.ad.reward.config.RewardConfigReader;
import com.kwad.sdk.R;
import com.kwad.sdk.context.AppContextHelper;
import com.kwad.sdk.core.adlog.AdLogReporter;
import com.kwad.sdk.core.response.helper.AdInfoHelper;
import com.kwad.sdk.core.response.helper.AdTemplateHelper;
import com.kwad.sdk.core.response.model.AdProductInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.core.response.model.CouponInfo;
import com.kwad.sdk.display.DisplayUtils;
import com.kwad.sdk.utils.Task;
import com.kwad.sdk.utils.ThreadUtils;

import java.util.List;

public final class CouponDialogView extends BaseLiveDialog implements View.OnClickListener {
    private final ViewGroup rootView;
    private View cardView;


    private Button actionButton;
    
    /**
     * Target point for the exit slide, x at index 0 and y at index 1; null or fewer than two
     * entries means no slide.
     */
    private int[] startPosition;
    
    private ImageView bgView;
    
    private TextView contentView;
    
    private TextView descView;
    /**
     * Null until setListener is called, and every call through it checks for null.
     */
    @Nullable
    private CouponDialogListener listener;

    
    private TextView titleView;


    /**
     * Views are bound here right after inflation, so the fields are set before bindData or any
     * animation uses them.
     */
    public CouponDialogView(Context context, @Nullable ViewGroup root, @Nullable int[] startPosition) {
        this.startPosition = startPosition;
        rootView = (ViewGroup) AppContextHelper.inflateView(context,
                R.layout.ksad_reward_coupon_dialog, root, false);
        bindViews(rootView);
    }

    /**
     * Grows the card from scale 0 to 1 through both animators together over 300 ms; each animator
     * targets a property named by a decoder call.
     */
    private static Animator buildEnterAnimator(View card) {
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(card,
                StringDecoder.decodeAndDecrypt(new byte[]{}, 67),
                new float[]{0, 1});
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(card,
                StringDecoder.decodeAndDecrypt(new byte[]{}, 237),
                new float[]{0, 1});
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(300);
        animatorSet.playTogether(scaleX, scaleY);
        return animatorSet;
    }

    /**
     * Animates from the background's current alpha down to 0, so a background at 0.8 fades to
     * fully transparent over duration milliseconds.
     */
    private static Animator createFadeAnimator(ImageView bg, long duration) {
        float defaultAlpha = bg.getAlpha();
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(bg,
                StringDecoder.decodeAndDecrypt(new byte[]{}, 158),
                new float[]{defaultAlpha, 0.f});
        objectAnimator.setDuration(duration);
        return objectAnimator;
    }

    /**
     * A null holder, meaning no product info or an empty coupon list, leaves the layout's texts
     * unchanged; each view is null-checked in case it is missing from the layout.
     */
    private void bindCouponInfo(CouponInfoHolder holder) {
        if (holder == null) {
            return;
        }
        if (titleView != null) {
            titleView.setText(holder.getTitle());
        }
        if (contentView != null) {
            contentView.setText(holder.buildValueText(rootView.getContext()));
        }
        if (descView != null) {
            descView.setText(holder.getDescription());
        }
        if (actionButton != null) {
            actionButton.setText(holder.getActionWords());
        }
    }

    /**
     * actionButton gets its click listener without a null check, so the layout must contain that
     * id.
     */
    private void bindViews(ViewGroup rootView) {
        cardView = rootView.findViewById(R.id.ksad_coupon_dialog_card);
        bgView = (ImageView) rootView.findViewById(R.id.ksad_coupon_dialog_bg);
        titleView = (TextView) rootView.findViewById(R.id.ksad_coupon_dialog_title);
        contentView = (TextView) rootView.findViewById(R.id.ksad_coupon_dialog_content);
        descView = (TextView) rootView.findViewById(R.id.ksad_coupon_dialog_desc);
        actionButton = (Button) rootView.findViewById(R.id.ksad_coupon_dialog_btn_action);
        actionButton.setOnClickListener(this);
    }

    /**
     * Returns one AnimatorSet that plays together the scaleX and scaleY shrink from 1 to 0, a
     * sequence that holds and then fades alpha from 1 to 0, and, when a start position exists, a
     * slide toward it.
     */
    private Animator buildExitAnimator(View card) {
        // Cubic Bézier easing with control points (0.89, 0.02) and (0.72, 1): the shrink starts
        // slowly and speeds up near its end.
        Interpolator pathInterpolator = PathInterpolatorCompat.create(.89f, .02f, .72f, 1.f);
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(card,
                NativeStringDecoder.decodeString(new byte[]{}, 239),
                new float[]{1, 0});
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(card,
                NativeStringDecoder.decodeString(new byte[]{}, 131),
                new float[]{1, 0});
        scaleX.setInterpolator(pathInterpolator);
        scaleY.setInterpolator(pathInterpolator);
        ObjectAnimator slideX = null;
        ObjectAnimator slideY = null;
        // Move the card toward the given start position while it shrinks.
        if (startPosition != null && startPosition.length >= 2) {
            int[] viewCenter = DisplayUtils.getViewCenter(card);
            if (viewCenter != null) {
                // Control points (0.33, 0) and (0.83, 1) ease the slide in and out more evenly
                // than the shrink.
                Interpolator slideInterpolator = PathInterpolatorCompat.create(.33f, 0f, .83f, 1f);
                // A single-value ofFloat animates from the property's current value to this
                // offset; a start of {100, 1800} and a center of {540, 960} give targets -440 and
                // 840, which move the card toward that point.
                slideX = ObjectAnimator.ofFloat(card,
                        StringDecoder.decodeAndDecrypt(new byte[]{}, 202),
                        new float[]{startPosition[0] - viewCenter[0]});
                slideY = ObjectAnimator.ofFloat(card,
                        StringDecoder.decodeAndDecrypt(new byte[]{}, 47),
                        new float[]{startPosition[1] - viewCenter[1]});
                slideX.setInterpolator(slideInterpolator);
                slideY.setInterpolator(slideInterpolator);
            }
        }
        // Scaling from 1 to 1 changes nothing; this animator only fills the first slot of the
        // sequence, so the alpha fade starts after it.
        ObjectAnimator scalePreExit = ObjectAnimator.ofFloat(card,
                NativeStringDecoder.decodeString(new byte[]{}, 58),
                new float[]{1, 1});
        scalePreExit.setDuration(200);
        ObjectAnimator alphaExit = ObjectAnimator.ofFloat(card,
                StringDecoder.decodeAndDecrypt(new byte[]{}, 241),
                new float[]{1, 0});
        alphaExit.setDuration(200);
        AnimatorSet exitSe = new AnimatorSet();
        exitSe.playSequentially(scalePreExit, alphaExit);
        AnimatorSet startSelf = new AnimatorSet();
        startSelf.setDuration(500);
        // Both slide animators are built together or not at all, so checking slideX is enough for
        // slideY.
        if (slideX != null) {
            startSelf.playTogether(scaleX, scaleY, exitSe, slideX, slideY);
        } else {
            startSelf.playTogether(scaleX, scaleY, exitSe);
        }
        return startSelf;
    }

    /**
     * The close callback fires only when the whole exit set ends, which lets the fragment dismiss
     * after the card is gone.
     */
    private void playExitAnimation() {
        Animator translateAnimator = buildExitAnimator(cardView);
        translateAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public final void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // The listener detaches itself, so this callback never fires more than once per
                // listener.
                translateAnimator.removeListener(this);
                if (listener != null) {
                    listener.onCloseClick();
                }
            }
        });
        translateAnimator.start();
    }

    @Override
    public final ViewGroup getRootView() {
        return rootView;
    }

    @Override
    public final void onClick(View v) {
        // This view registers itself only on the action button, so any other view passed here is
        // ignored.
        if (v.equals(actionButton)) {
            if (listener != null) {
                listener.onActionClick();
            }
        }
    }

    public final void setListener(@Nullable CouponDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public final void bindData(RewardInfo rewardInfo) {
        super.bindData(rewardInfo);
        // parseFromTemplate returns null when there is no coupon, and bindCouponInfo then does
        // nothing.
        CouponInfoHolder couponInfo = CouponInfoHolder.parseFromTemplate(rewardInfo.getAdTemplate());
        bindCouponInfo(couponInfo);
        // ver serves as both the fade duration and the delay before exit; with 3000, the
        // background fades over 3000 ms while the exit starts after the same 3000, so the fade
        // ends as the card leaves.
        long ver = RewardConfigReader.getCouponDialogDuration();
        // After the enter animation: fade the background, then close once the same delay has passed.
        rootView.post(new Task() {
            @Override
            public final void doTask() {
                // Runs later from the root view's queue on the UI thread rather than directly in
                // bindData.
                Animator animator = createEnterAnimator(CouponDialogView.this, getCardView(CouponDialogView.this));
                animator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public final void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        animator.removeListener(this);
                        // Reports action 169 for the template once the card is fully shown.
                        AdLogReporter.reportAction(rewardInfo.getAdTemplate(), 169, null);
                        createBgFadeAnimator(CouponDialogView.this, getBgView(CouponDialogView.this), ver).start();
                        // The delay is counted from the end of the enter animation, not from
                        // bindData.
                        ThreadUtils.postDelayed(new Runnable() {
                            @Override
                            public final void run() {
                                startExitAnimation(CouponDialogView.this);
                            }
                        }, null, ver);
                    }
                });
                animator.start();
            }
        });
    }


    public interface CouponDialogListener {
        void onActionClick();

        void onCloseClick();
    }


    /**
     * Display texts of one coupon, copied once at construction; parseFromTemplate only ever builds
     * it from the first coupon in the list.
     */
    public static final class CouponInfoHolder {
        private CharSequence actionWords;
        private CharSequence description;
        private CharSequence title;
        private CharSequence value;

        private CouponInfoHolder(@NonNull CouponInfo info) {
            title = info.displayTitle;
            value = info.displayValue;
            if (!TextUtils.isEmpty(info.displayBase)) {
                // A nonempty displayBase is formatted into a pattern taken from a decoder call; an
                // empty one gives an empty description.
                description = String.format(StringDecoder.decodeAndDecrypt(new byte[]{}, 29),
                        info.displayBase);
            } else {
                description = "";
            }
            actionWords = info.displayActionWords;
        }

        @Nullable
        public static CouponInfoHolder parseFromTemplate(AdTemplate template) {
            AdProductInfo productInfo = AdInfoHelper.getAdProductInfo(AdTemplateHelper.getAdInfo(template));
            if (productInfo != null) {
                List<CouponInfo> couponList = productInfo.couponList;
                // A null or empty list, like missing product info, yields null.
                if (couponList != null && couponList.size() > 0) {
                    CouponInfo couponInfo = couponList.get(0);
                    return fromCouponInfo(couponInfo);
                }
            }
            return null;
        }


        @Nullable
        private static CouponInfoHolder fromCouponInfo(CouponInfo info) {
            if (info == null) {
                return null;
            }
            return new CouponInfoHolder(info);
        }

        public final CharSequence getTitle() {
            return title;
        }

        public final CharSequence getDescription() {
            return description;
        }

        public final CharSequence getActionWords() {
            return actionWords;
        }

        public final CharSequence buildValueText(Context context) {
            // getDimensionPixelSize returns pixels, and the one-argument AbsoluteSizeSpan reads
            // its size as pixels too.
            int valueTextSize = context.getResources()
                    .getDimensionPixelSize(R.dimen.ksad_coupon_dialog_value_prefix_text_size);
            AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(valueTextSize);
            // The text is a prefix from a decoder call followed by the coupon value.
            SpannableString valueText = new SpannableString(new StringBuilder(StringDecoder.decodeAndDecrypt(new byte[]{}, 108))
                    .append(value)
                    .toString());
            // Only the leading prefix character gets the smaller text size.
            valueText.setSpan(sizeSpan, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            return valueText;
        }
    }

    /**
     * Forwards to buildEnterAnimator with the given card.
     */
    public static Animator createEnterAnimator(CouponDialogView couponDialogView, View card) {
        return buildEnterAnimator(card);
    }

    /**
     * Runs the exit on the given instance; the delayed runnable in bindData calls it.
     */
    public static void startExitAnimation(CouponDialogView couponDialogView) {
        couponDialogView.playExitAnimation();
    }

    public static ImageView getBgView(CouponDialogView couponDialogView) {
        return couponDialogView.bgView;
    }

    /**
     * Forwards to createFadeAnimator with the given view and duration.
     */
    public static Animator createBgFadeAnimator(CouponDialogView couponDialogView, ImageView imageView, long duration) {
        return createFadeAnimator(imageView, duration);
    }

    public static View getCardView(CouponDialogView couponDialogView) {
        return couponDialogView.cardView;
    }

    /**
     * Returns the instance's listener, which may be null.
     */
    public static CouponDialogListener getListener(CouponDialogView couponDialogView) {
        return couponDialogView.listener;
    }
}
