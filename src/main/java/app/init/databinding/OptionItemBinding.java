package app.init.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.menu2.MenuItem;

import com.gallaren.treasure.R;

/** Binding of a row of the reward dialog's option list: the item's icon, title and subtitle. */
public abstract class OptionItemBinding extends ViewDataBinding {
    public final ImageView iconView;
    public final TextView subtitleView;
    public final TextView titleView;

    protected MenuItem mItem;

    protected OptionItemBinding(Object bindingComponent, View root, int localFieldCount, ImageView iconView,
            TextView subtitleView, TextView titleView) {
        super(bindingComponent, root, localFieldCount);
        this.iconView = iconView;
        this.subtitleView = subtitleView;
        this.titleView = titleView;
    }

    public abstract void setItem(@Nullable MenuItem item);

    @Nullable
    public MenuItem getItem() {
        return mItem;
    }

    public static OptionItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return new OptionItemBindingImpl(null, inflater.inflate(R.layout.option_item, root, attachToRoot));
    }
}
