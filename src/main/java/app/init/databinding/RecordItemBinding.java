package app.init.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.menu2.CountLabel;

import com.gallaren.treasure.R;

/** Binding of a row of the reward dialog's record list: the label's image (its count is a drawable) and title. */
public abstract class RecordItemBinding extends ViewDataBinding {
    public final ImageView imageView;
    public final TextView titleView;

    protected CountLabel mItem;

    protected RecordItemBinding(Object bindingComponent, View root, int localFieldCount, ImageView imageView,
            TextView titleView) {
        super(bindingComponent, root, localFieldCount);
        this.imageView = imageView;
        this.titleView = titleView;
    }

    public abstract void setItem(@Nullable CountLabel item);

    @Nullable
    public CountLabel getItem() {
        return mItem;
    }

    public static RecordItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return new RecordItemBindingImpl(null, inflater.inflate(R.layout.record_item, root, attachToRoot));
    }
}
