/*
 * Abstract holder for the views of layout R.layout.ve0, inflated through the data binding library
 * and cast to this type. The constructor receives a RecyclerView, a LottieAnimationView and a
 * ProgressBar from the concrete binding, and it keeps the list and the progress bar as public
 * fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.gallaren.treasure.R;

public abstract class ListProgressBinding extends ViewDataBinding {
    @Deprecated
    @NonNull
    public static ListProgressBinding inflateLegacy(@NonNull LayoutInflater inflater, @Nullable ViewGroup group, boolean z, @Nullable Object obj) {
        return (ListProgressBinding) ViewDataBinding.inflateInternal(inflater, R.layout.ve0, group, z, obj);
    }

    /**
     * Short form of inflateLegacy that supplies DataBindingUtil's default component; the boolean
     * decides whether the inflated view is attached to group.
     */
    @NonNull
    public static ListProgressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup group, boolean z) {
        return inflateLegacy(inflater, group, z, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public final RecyclerView list;
    @NonNull
    public final ProgressBar progress;
    public ListProgressBinding(Object bindingComponent, View root, int localFieldCount, RecyclerView list, LottieAnimationView lottie, ProgressBar progress) {
        super(bindingComponent, root, localFieldCount);
        this.list = list;
        this.progress = progress;
    }
}
