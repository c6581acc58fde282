package app.ui.binding.layouts;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.welbetra.AutoLotterySwitchView;

/** Binding of R.layout.e97 (the lucky wheel's header: the wheel, its buttons and the auto-spin row), written like the generated ones. */
public abstract class ContentBinding extends ViewDataBinding {
    @NonNull public final ConstraintLayout wheelLayout;
    @NonNull public final LottieAnimationView hintView;
    @NonNull public final ImageView backgroundView;
    @NonNull public final AppCompatTextView titleText;
    @NonNull public final FrameLayout adContainer;
    @NonNull public final AppCompatImageView iconImage;
    @NonNull public final AppCompatImageView backButton;
    @NonNull public final LottieAnimationView lightAnimation;
    @NonNull public final AppCompatImageView actionButton;
    @NonNull public final AutoLotterySwitchView autoLotterySwitch;

    public ContentBinding(Object bindingComponent, View root, int localFieldCount, ConstraintLayout wheelLayout,
            LottieAnimationView hintView, ImageView backgroundView, AppCompatTextView titleText, FrameLayout adContainer,
            AppCompatImageView iconImage, AppCompatImageView backButton, LottieAnimationView lightAnimation,
            AppCompatImageView actionButton, AutoLotterySwitchView autoLotterySwitch) {
        super(bindingComponent, root, localFieldCount);
        this.wheelLayout = wheelLayout;
        this.hintView = hintView;
        this.backgroundView = backgroundView;
        this.titleText = titleText;
        this.adContainer = adContainer;
        this.iconImage = iconImage;
        this.backButton = backButton;
        this.lightAnimation = lightAnimation;
        this.actionButton = actionButton;
        this.autoLotterySwitch = autoLotterySwitch;
    }
}
