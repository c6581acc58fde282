/*
 * Abstract holder for layout R.layout.vb7, inflated through the data binding library's
 * inflateInternal and cast to this type. The concrete binding gives the constructor a RunBaseBar,
 * two FrameLayouts, an ImageView and two TextViews, and the RunBaseBar is exposed as runBar.
 * inflate fills in the default DataBindingComponent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lannera.runbase.view.RunBaseBar;
import com.gallaren.treasure.R;

public abstract class RunHeaderBinding extends ViewDataBinding {
    @Deprecated
    @NonNull
    public static RunHeaderBinding inflateLegacy(@NonNull LayoutInflater inflater, @Nullable ViewGroup group, boolean z, @Nullable Object obj) {
        return (RunHeaderBinding) ViewDataBinding.inflateInternal(inflater, R.layout.vb7, group, z, obj);
    }

    @NonNull
    public static RunHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup group, boolean z) {
        return inflateLegacy(inflater, group, z, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public final RunBaseBar runBar;
    /**
     * Parameter order is fixed by the concrete binding's super call; navBar, the first view
     * argument, is the one kept as runBar.
     */
    public RunHeaderBinding(Object bindingComponent, View root, int localFieldCount, RunBaseBar navBar, FrameLayout leftAction, FrameLayout rightAction, ImageView stepIcon, TextView titleView, TextView subtitleView) {
        super(bindingComponent, root, localFieldCount);
        this.runBar = navBar;
    }
}
