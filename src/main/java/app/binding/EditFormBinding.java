/*
 * Abstract holder for the views of layout R.layout.xbh, which ProfileFormBinding looks up and
 * passes to the constructor. inflate supplies DataBindingUtil's default component to
 * inflateLegacy, and the library's inflateInternal inflates the layout and builds the concrete
 * binding for it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gallaren.treasure.R;

public abstract class EditFormBinding extends ViewDataBinding {
    @Deprecated
    @NonNull
    public static EditFormBinding inflateLegacy(@NonNull LayoutInflater inflater, @Nullable ViewGroup group, boolean z, @Nullable Object obj) {
        // The cast holds only if the binding class the library picks for R.layout.xbh extends
        // EditFormBinding.
        return (EditFormBinding) ViewDataBinding.inflateInternal(inflater, R.layout.xbh, group, z, obj);
    }

    /**
     * Passing z as true attaches the inflated root to group, which may be null when z is false.
     */
    @NonNull
    public static EditFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup group, boolean z) {
        return inflateLegacy(inflater, group, z, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final EditText description;
    @NonNull
    public final TextView hint;
    @NonNull
    public final EditText input;
    @NonNull
    public final TextView label;
    @NonNull
    public final ConstraintLayout panel;
    @NonNull
    public final TextView title;
    /**
     * Parameter order must match the subclass's super call; ProfileFormBinding passes slots 3, 7,
     * 6, 8, 9, 2, 5, 10, 1 and 4 in that order, so slot 2 becomes input and slot 4 becomes
     * description.
     */
    public EditFormBinding(Object bindingComponent, View root, int localFieldCount, ConstraintLayout header, TextView title, ConstraintLayout container, ConstraintLayout panel, TextView titleLabel, EditText input, TextView label, TextView hint, ConstraintLayout footer, EditText description) {
        super(bindingComponent, root, localFieldCount);
        this.title = title;
        this.container = container;
        this.panel = panel;
        this.input = input;
        this.label = label;
        this.hint = hint;
        this.description = description;
    }
}
