/*
 * Declares the privacy dialog's binding. The constructor keeps the five views the subclass has
 * already found. The view model sits in a protected field for the subclass to read when it binds.
 * inflate is the way in and always builds PrivacyBindingImpl.
 */
package app.init.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.menu2.PrivacyViewModel;

import com.gallaren.treasure.R;

/** Binding of the privacy dialog's layout: the agreement texts of its view model, the check box and the two buttons. */
public abstract class PrivacyBinding extends ViewDataBinding {
    public final CheckBox checkBox;
    public final TextView confirmButton;
    public final TextView refuseButton;
    public final TextView summaryView;
    public final TextView titleView;

    /**
     * Written by the subclass's setViewModel; null until that is called.
     */
    protected PrivacyViewModel mViewModel;

    protected PrivacyBinding(Object bindingComponent, View root, int localFieldCount, CheckBox checkBox,
            TextView confirmButton, TextView refuseButton, TextView summaryView, TextView titleView) {
        super(bindingComponent, root, localFieldCount);
        this.checkBox = checkBox;
        this.confirmButton = confirmButton;
        this.refuseButton = refuseButton;
        this.summaryView = summaryView;
        this.titleView = titleView;
    }

    public abstract void setViewModel(PrivacyViewModel viewModel);

    public static PrivacyBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // No binding component is passed, so the implementation finds its views from the inflated
        // layout alone.
        return new PrivacyBindingImpl(null, inflater.inflate(R.layout.privacy, root, attachToRoot));
    }
}
