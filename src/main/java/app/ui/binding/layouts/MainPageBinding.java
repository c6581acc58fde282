package app.ui.binding.layouts;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.ixletro.sdk.GoldView;
import com.gallaren.treasure.R;
import com.payment.InsetAwareView;
import app.reader.viewmodel.ReaderViewModel;
import app.ui.widget.NavBar;

/**
 * Binding for R.layout.ovi
 */
public abstract class MainPageBinding extends ViewDataBinding {

    @NonNull
    public final ImageView avatarImage;
    /**
     * This holds the binding of an included layout, not a view. Its own views are reached through
     * it.
     */
    @NonNull
    public final ContentBinding headerBinding;
    @NonNull
    public final RelativeLayout bottomBar;
    /**
     * The type is InsetAwareView, not a binding, whatever the field name suggests.
     */
    @NonNull
    public final InsetAwareView contentBinding;
    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final RelativeLayout toolbarLayout;
    @NonNull
    public final LottieAnimationView loadingAnimation;
    @NonNull
    public final RelativeLayout footerLayout;
    @NonNull
    public final GoldView footerBinding;
    /** The settings page's parts, joined into this page: its top bar, pull-to-refresh layout and settings block. */
    @NonNull
    public final NavBar navBar;
    @NonNull
    public final SwipeRefreshLayout swipeRefresh;
    @NonNull
    public final LotterySettingsBinding settings;
    @Bindable
    public ReaderViewModel viewModel;

    /**
     * Constructor for MainPageBinding.
     * @param component the data binding component
     * @param root the root view
     * @param intLocal the local integer field
     * @param avatarImage the image view
     * @param headerLayout the included binding
     * @param bottomBar the first relative layout
     * @param contentBinding the inset-aware view
     * @param scrollView the scroll view
     * @param toolbarLayout the second relative layout
     * @param loadingAnimation the lottie animation view
     * @param footerLayout the third relative layout
     * @param footerComponent the gold view
     * @param navBar the settings page's top bar
     * @param swipeRefresh the settings page's pull-to-refresh layout
     * @param settings the settings page's settings block
     */
    public MainPageBinding(Object component, View root, int intLocal,
                        ImageView avatarImage, ContentBinding headerLayout,
                        RelativeLayout bottomBar, InsetAwareView contentBinding,
                        NestedScrollView scrollView, RelativeLayout toolbarLayout,
                        LottieAnimationView loadingAnimation, RelativeLayout footerLayout,
                        GoldView footerComponent, NavBar navBar, SwipeRefreshLayout swipeRefresh,
                        LotterySettingsBinding settings) {
        // Passes the local field count to ViewDataBinding. The nine view fields are final and
        // fixed to the views handed in here.
        super(component, root, intLocal);
        this.avatarImage = avatarImage;
        this.headerBinding = headerLayout;
        this.bottomBar = bottomBar;
        this.contentBinding = contentBinding;
        this.scrollView = scrollView;
        this.toolbarLayout = toolbarLayout;
        this.loadingAnimation = loadingAnimation;
        this.footerLayout = footerLayout;
        this.footerBinding = footerComponent;
        this.navBar = navBar;
        this.swipeRefresh = swipeRefresh;
        this.settings = settings;
    }

    /**
     * Deprecated method for inflating MainPageBinding.
     * @param inflater the layout inflater
     * @param component the data binding component
     * @return the inflated MainPageBinding
     */
    @Deprecated
    @NonNull
    public static MainPageBinding inflateWithComponent(@NonNull LayoutInflater inflater,
                                                   @Nullable Object component) {
        // With no parent, the root gets no layout params from a container. The cast holds only
        // because R.layout.ovi produces a MainPageBinding.
        return (MainPageBinding) inflateInternal(inflater, R.layout.ovi, null, false, component);
    }

    /**
     * Deprecated method for inflating MainPageBinding with a group.
     * @param inflater the layout inflater
     * @param parentView the parent view
     * @param attachToParent whether to attach to parent
     * @param component the data binding component
     * @return the inflated MainPageBinding
     */
    @Deprecated
    @NonNull
    public static MainPageBinding inflateWithGroup(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parentView,
                                               boolean attachToParent,
                                               @Nullable Object component) {
        // LayoutInflater ignores attachToParent when parentView is null.
        return (MainPageBinding) inflateInternal(inflater, R.layout.ovi, parentView, attachToParent, component);
    }

    /**
     * Binds the MainPageBinding.
     * @param view the view
     * @return the bound MainPageBinding
     */
    public static MainPageBinding bind(@NonNull View view) {
        // The view must come from R.layout.ovi. For any other layout, the cast in
        // bindWithComponent fails.
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Deprecated method for binding MainPageBinding with component.
     * @param view the view
     * @param component the data binding component
     * @return the bound MainPageBinding
     */
    @Deprecated
    public static MainPageBinding bindWithComponent(@NonNull View view,
                                                    @Nullable Object component) {
        // Binds views that already exist; nothing is inflated.
        return (MainPageBinding) bind(component, view, R.layout.ovi);
    }

    /**
     * Inflates a new MainPageBinding.
     * @param inflater the layout inflater
     * @return the inflated MainPageBinding
     */
    @NonNull
    public static MainPageBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflateWithComponent, with the default component filled in.
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates a new MainPageBinding with a parent view group.
     * @param inflater the layout inflater
     * @param parent the parent view group
     * @param attachToParent whether to attach to parent
     * @return the inflated MainPageBinding
     */
    @NonNull
    public static MainPageBinding inflate(@NonNull LayoutInflater inflater,
                                        @Nullable ViewGroup parent, boolean attachToParent) {
        // Same as inflateWithGroup, with the default component filled in.
        return inflateWithGroup(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Gets the view model.
     * @return the view model
     */
    @Nullable
    public ReaderViewModel getViewModel() {
        // Returns null until setViewModel has been called with a non-null value.
        return viewModel;
    }

    /**
     * Sets the view model.
     * @param viewModel the view model
     */
    public abstract void setViewModel(@Nullable ReaderViewModel viewModel);
}
