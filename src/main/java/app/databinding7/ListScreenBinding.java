/*
 * Abstract binding for layout j46 that exposes five of the layout's views as public final fields.
 * A subclass finds the views and passes them to the constructor. The two static factories inflate
 * the layout through ViewDataBinding.inflateInternal, and inflate supplies the default
 * DataBindingComponent before forwarding to inflateWithComponent.
 */
package app.databinding7;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.gallaren.treasure.R;

public abstract class ListScreenBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout container;
    @NonNull
    public final TextView title;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final EditText searchInput;
    @NonNull
    public final RecyclerView list;

    /**
     * obj is the binding component and i is the count of observable fields handed to
     * ViewDataBinding; the subclass here passes 0.
     */
    public ListScreenBinding(Object obj, View view, int i, FrameLayout container, TextView title, ImageView icon, TextView tvAllPopNotice, EditText searchInput, RecyclerView list, TextView tvCityName) {
        super(obj,view,i);
        this.container = container;
        this.title = title;
        this.icon = icon;
        this.searchInput = searchInput;
        this.list = list;
    }

    @Deprecated
    @NonNull
    public static ListScreenBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean z, @Nullable Object obj) {
        // The cast holds only if the binding created for layout j46 is a ListScreenBinding. parent
        // may be null, and z decides whether the inflated view is attached to it.
        return (ListScreenBinding) ViewDataBinding.inflateInternal(inflater, R.layout.j46, parent, z, obj);
    }


    @NonNull
    public static ListScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean z) {
        // Uses whatever default component DataBindingUtil holds, which may be null.
        return inflateWithComponent(inflater, parent, z, DataBindingUtil.getDefaultComponent());
    }
}
