/*
 * Abstract binding for R.layout.sdp. inflate fetches DataBindingUtil's default component and hands
 * it to inflateDeprecated, which inflates that layout through inflateInternal.
 */
package app.databinding.sdp;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gallaren.treasure.R;

public abstract class SdpBinding extends ViewDataBinding {

    /**
     * Only the component, root and field count reach ViewDataBinding; the four TextView arguments
     * are accepted but not kept in any field.
     */
    public SdpBinding(Object bindingComponent, View root, int localFieldCount, TextView cb7View, TextView zo3View, TextView c5View, TextView ve9View) {
        super(bindingComponent, root, localFieldCount);
    }

    @NonNull
    @Deprecated
    public static SdpBinding inflateDeprecated(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return inflateInternal(inflater, R.layout.sdp, root, attachToRoot, component);
    }
    @NonNull
    public static SdpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateDeprecated(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
