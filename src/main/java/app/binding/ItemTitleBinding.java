/*
 * Abstract holder for the title and subtitle TextViews of layout R.layout.fpg, which
 * TitleBarBinding looks up and passes in. inflate delegates to inflateLegacy with the default
 * DataBindingComponent, and inflateInternal creates the concrete binding for the inflated view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gallaren.treasure.R;

public abstract class ItemTitleBinding extends ViewDataBinding {
    @Deprecated
    @NonNull
    public static ItemTitleBinding inflateLegacy(@NonNull LayoutInflater inflater, @Nullable ViewGroup group, boolean z, @Nullable Object obj) {
        return (ItemTitleBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fpg, group, z, obj);
    }

    @NonNull
    public static ItemTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup group, boolean z) {
        return inflateLegacy(inflater, group, z, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public final TextView subtitle;
    @NonNull
    public final TextView title;
    /**
     * TitleBarBinding supplies slot 1 (id alu) as title and slot 2 (id prj) as subtitle.
     */
    public ItemTitleBinding(Object bindingComponent, View root, int localFieldCount, TextView title, TextView subtitle) {
        super(bindingComponent, root, localFieldCount);
        this.title = title;
        this.subtitle = subtitle;
    }
}
