/*
 * Declares the typed views of a tabbed layout, namely a bottom navigation bar, the root
 * ConstraintLayout and a ViewPager, plus the static ways to create the binding. The inflate
 * overloads supply the default component and delegate to inflateInternal with R.layout.mkt, and
 * bind wraps an existing view. TabsBindingImpl fills the fields.
 */
package app.databinding.views;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.gallaren.treasure.R;

public abstract class TabsBinding extends ViewDataBinding {
    @NonNull
    public final BottomNavigationView bottomNav;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ViewPager viewPager;

    /**
     * Only stores the given views without checking them, so a subclass must pass views already
     * found in the inflated tree.
     */
    public TabsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , BottomNavigationView bottomNav, ConstraintLayout rootLayout, ViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomNav = bottomNav;
        this.rootLayout = rootLayout;
        this.viewPager = viewPager;
    }

    @NonNull
    public static TabsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static TabsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<TabsBinding>inflateInternal(inflater, R.layout.mkt, root, attachToRoot, component);
    }
    @NonNull
    public static TabsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static TabsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent and no attaching, the caller must place the returned root into a
        // container.
        return ViewDataBinding.<TabsBinding>inflateInternal(inflater, R.layout.mkt, null, false, component);
    }
    public static TabsBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static TabsBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // The cast relies on the registered mapper resolving R.layout.mkt to a TabsBinding.
        return (TabsBinding)bind(component, view, R.layout.mkt);
    }
}
