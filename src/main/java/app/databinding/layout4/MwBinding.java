/*
 * Abstract binding for the mw0 layout that exposes an image view and a text view, which a subclass
 * takes from the bound view array. Each static factory ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with R.layout.mw0. The variants without a component argument pass
 * DataBindingUtil.getDefaultComponent(). Which subclass comes back depends on the mapper's lookup
 * of the layout id and the root tag; in this code that subclass is SigTzyBindingImpl.
 */
package app.databinding.layout4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gallaren.treasure.R;

public abstract class MwBinding extends ViewDataBinding {
    /**
     * Filled from slot 1 of the bound view array, the R.id.sig view, by SigTzyBindingImpl.
     */
    @NonNull
    public final AppCompatImageView image;
    /**
     * Filled from slot 2, the R.id.tzy view; that view must be an AppCompatTextView or the
     * subclass cast fails.
     */
    @NonNull
    public final AppCompatTextView text;

    public MwBinding(Object obj, View root, int localFieldCount, AppCompatImageView appCompatImageView, AppCompatTextView appCompatTextView) {
        super(obj, root, localFieldCount);
        this.image = appCompatImageView;
        this.text = appCompatTextView;
    }

    @Deprecated
    @NonNull
    public static MwBinding inflateWithObject(@NonNull LayoutInflater inflater, @Nullable Object obj) {
        // A null parent with attachToRoot false returns a detached tree that the caller must place
        // in a hierarchy.
        return ViewDataBinding.inflateInternal(inflater, R.layout.mw0, null, false, obj);
    }

    @NonNull
    public static MwBinding inflateWithDefaultComponent(@NonNull LayoutInflater inflater) {
        return MwBinding.inflateWithObject(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static MwBinding bind(@NonNull View root) {
        return MwBinding.bindWithObject(root, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MwBinding bindWithObject(@NonNull View root, @Nullable Object obj) {
        // The cast depends on the mapper mapping R.layout.mw0 to an MwBinding subclass; a root
        // whose tag does not match makes the mapper throw IllegalArgumentException.
        return ((MwBinding)ViewDataBinding.bind(obj, root, R.layout.mw0));
    }

    @Deprecated
    @NonNull
    public static MwBinding inflateWithGroup(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object obj) {
        // root and attachToRoot go straight to the layout inflater; with a null root nothing is
        // attached, whatever attachToRoot says.
        return ViewDataBinding.inflateInternal(inflater, R.layout.mw0, root, attachToRoot, obj);
    }

    @NonNull
    public static MwBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return MwBinding.inflateWithGroup(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
