/*
 * Abstract binding for the gpx layout that exposes the one bound child, a TabBarView, to callers.
 * Every static factory ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.gpx. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() instead. The concrete class behind the returned object is
 * picked at runtime by the registered DataBinderMapper from the layout id and the root view's tag.
 */
package app.databinding.layout4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gallaren.treasure.R;
import com.eldevia.tabs.TabBarView;

public abstract class GpxBinding extends ViewDataBinding {
    /**
     * Assigned once by the subclass constructor from the view array that mapBindings builds, and
     * final from then on.
     */
    @NonNull
    public final TabBarView contentView;

    public GpxBinding(Object obj, View root, int localFieldCount, TabBarView tabBarView) {
        super(obj, root, localFieldCount);
        this.contentView = tabBarView;
    }

    @Deprecated
    @NonNull
    public static GpxBinding inflateWithObject(@NonNull LayoutInflater inflater, @Nullable Object obj) {
        // A null parent with attachToRoot false yields a detached tree, so the caller must add the
        // binding's root view to a hierarchy itself.
        return ViewDataBinding.inflateInternal(inflater, R.layout.gpx, null, false, obj);
    }

    @NonNull
    public static GpxBinding inflateWithDefaultComponent(@NonNull LayoutInflater inflater) {
        return GpxBinding.inflateWithObject(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static GpxBinding bind(@NonNull View root) {
        return GpxBinding.bindWithObject(root, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static GpxBinding bindWithObject(@NonNull View root, @Nullable Object obj) {
        // The cast holds only because the mapper returns a GpxBinding subclass for R.layout.gpx; a
        // view inflated from a different layout makes the mapper throw or return another type.
        return ((GpxBinding)ViewDataBinding.bind(obj, root, R.layout.gpx));
    }

    @Deprecated
    @NonNull
    public static GpxBinding inflateWithGroup(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object obj) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.gpx, root, attachToRoot, obj);
    }

    @NonNull
    public static GpxBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the default component so that component-based adapters, if any are set, apply to
        // this binding.
        return GpxBinding.inflateWithGroup(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
