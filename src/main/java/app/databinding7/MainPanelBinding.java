/*
 * Abstract binding for layout qew that exposes text views, images, a Lottie animation view and a
 * RecyclerView of the layout as public final fields. A subclass locates every view and passes them
 * all to the constructor, which calls ViewDataBinding's constructor and then assigns the fields
 * declared here. The two static factories inflate the layout through
 * ViewDataBinding.inflateInternal. inflate fills in the default DataBindingComponent and delegates
 * to the deprecated inflateWithComponent, so both return the binding built for qew.
 */
package app.databinding7;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.gallaren.treasure.R;
import com.payment.InsetAwareView;

public abstract class MainPanelBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout rootFrame;
    @NonNull
    public final TextView headerTitle;
    @NonNull
    public final TextView subtitle;
    @NonNull
    public final ImageView badgeIcon;
    @NonNull
    public final TextView caption;
    @NonNull
    public final LottieAnimationView progressAnimation;
    @NonNull
    public final TextView statusText;
    @NonNull
    public final TextView detailText;
    @NonNull
    public final RecyclerView itemList;
    @NonNull
    public final TextView footerText;
    @NonNull
    public final TextView actionText;

    public MainPanelBinding(Object obj, View root, int i, FrameLayout rootFrame,
                                AppCompatImageView backgroundImage, TextView headerTitle,
                                InsetAwareView insetView, CardView card, ImageView cornerImage,
                                TextView subtitle, ConstraintLayout contentLayout, ImageView badgeIcon,
                                TextView caption, ImageView arrowIcon, LottieAnimationView progressAnimation,
                                TextView statusText, TextView detailText, TextView tvPrimaryText,
                                RecyclerView itemList, TextView footerText, TextView actionText,
                                TextView tvHeaderCount) {
        // The superclass must be set up before any field is assigned, as Java requires.
        super(obj, root, i);
        this.rootFrame = rootFrame;
        this.headerTitle = headerTitle;
        this.subtitle = subtitle;
        this.badgeIcon = badgeIcon;
        this.caption = caption;
        this.progressAnimation = progressAnimation;
        this.statusText = statusText;
        this.detailText = detailText;
        this.itemList = itemList;
        this.footerText = footerText;
        this.actionText = actionText;
    }

    @Deprecated
    @NonNull
    public static MainPanelBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The explicit type argument lets inflateInternal's generic result be returned without a
        // cast; the object built for qew must really be a MainPanelBinding or a ClassCastException
        // is raised here.
        return ViewDataBinding.<MainPanelBinding>inflateInternal(inflater, R.layout.qew, root, attachToRoot, component);
    }

    @NonNull
    public static MainPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes DataBindingUtil's current default component, which may be null.
        return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
