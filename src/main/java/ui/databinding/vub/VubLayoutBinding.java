/*
 * Abstract binding base for the vub layout, with typed references to four of its views. The static
 * factories inflate R.layout.vub through ViewDataBinding.inflateInternal, which returns the
 * concrete binding. inflate passes DataBindingUtil's default component, and inflateWithComponent
 * takes an explicit one.
 */
package ui.databinding.vub;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gallaren.treasure.R;

public abstract class VubLayoutBinding extends ViewDataBinding {
    
    
    @NonNull
    public final LinearLayoutCompat contentLayout;
    
    @NonNull
    
    public final TextView footerText;
    
    @NonNull
    
    public final TextView titleText;
    
    @NonNull
    
    public final TextView detailText;

    
    /**
     * Subclasses must pass views in this exact parameter order. The fields are assigned in a
     * different order than the parameters, so positions matter. imageView and textView15 are
     * accepted but not stored, so callers get no field for them.
     */
    public VubLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayoutCompat contentLayout, AppCompatImageView imageView, AppCompatTextView textView15
        , TextView titleText, TextView detailText, TextView footerText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.detailText = detailText;
        this.footerText = footerText;
    }

    @NonNull
    @Deprecated
    public static VubLayoutBinding inflateWithComponent(@NonNull LayoutInflater inflater,
                                                                    @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout into root, attaching only when attachToRoot is true,
        // and casts the result to this type.
        return ViewDataBinding.<VubLayoutBinding>inflateInternal(inflater, R.layout.vub, root, attachToRoot, component);
    }

    @NonNull
    public static VubLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The default component is null unless it was set through
        // DataBindingUtil.setDefaultComponent.
        return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
