package app.core.lib.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;

/** Binding of the loading screen's layout (cfh): the ad container and the loading view over it. */
public abstract class ActivityLoadingBinding extends ViewDataBinding {
    public final FrameLayout adContainer;

    public final ProgressBar loadingView;

    protected ActivityLoadingBinding(Object bindingComponent, View root, int localFieldCount,
            FrameLayout adContainer, ProgressBar loadingView) {
        super(bindingComponent, root, localFieldCount);
        this.adContainer = adContainer;
        this.loadingView = loadingView;
    }
}
