// Stand-in for the androidx.databinding runtime (androidx.databinding:databinding-runtime is not
// served by any Maven registry): the base class of the app's layout bindings. It collects a
// layout's views for the generated constructors (by "binding_N" tag and by id), remembers which
// binding a root view belongs to, and runs the subclass's executeBindings() on the main thread
// after invalidateAll()/requestRebind(), holding the work back while a lifecycle owner is stopped.
package androidx.databinding;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewbinding.ViewBinding;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

public abstract class ViewDataBinding implements ViewBinding {

    /** Tag prefix of a view that a layout binds without an id; the number is its slot. */
    private static final String BINDING_TAG_PREFIX = "binding_";

    /** Root view to the binding made for it. */
    private static final Map<View, ViewDataBinding> BINDINGS_BY_ROOT =
            Collections.synchronizedMap(new WeakHashMap<>());

    private final View rootView;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Runnable rebindRunnable = this::rebind;
    private boolean rebindPosted;
    private boolean executing;
    private LifecycleOwner lifecycleOwner;
    private StartObserver startObserver;

    /**
     * @param bindingComponent checked to be a DataBindingComponent; the app's layouts use no binding
     *                         adapter that would need it, so it is not kept.
     * @param localFieldCount the number of observable fields the layout watches; none of the app's
     *                        layouts watches any, so it is not kept either.
     */
    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        checkAndCastToBindingComponent(bindingComponent);
        this.rootView = root;
    }

    /** Marks every expression dirty and schedules a rebind. */
    public abstract void invalidateAll();

    public abstract boolean hasPendingBindings();

    public abstract boolean setVariable(int variableId, @Nullable Object value);

    protected abstract boolean onFieldChange(int localFieldId, Object object, int fieldId);

    protected abstract void executeBindings();

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    @Nullable
    public LifecycleOwner getLifecycleOwner() {
        return lifecycleOwner;
    }

    /**
     * Rebinds run only while the owner is at least started; what was requested while it was
     * stopped runs when it starts.
     */
    public void setLifecycleOwner(@Nullable LifecycleOwner owner) {
        if (lifecycleOwner == owner) {
            return;
        }
        if (lifecycleOwner != null && startObserver != null) {
            lifecycleOwner.getLifecycle().removeObserver(startObserver);
        }
        lifecycleOwner = owner;
        if (owner != null) {
            if (startObserver == null) {
                startObserver = new StartObserver(this);
            }
            owner.getLifecycle().addObserver(startObserver);
        }
    }

    /** Runs the pending bindings now, on the calling thread. */
    public void executePendingBindings() {
        if (executing) {
            requestRebind();
            return;
        }
        if (!hasPendingBindings()) {
            return;
        }
        executing = true;
        try {
            executeBindings();
        } finally {
            executing = false;
        }
    }

    /** Drops a scheduled rebind. */
    public void unbind() {
        synchronized (this) {
            rebindPosted = false;
        }
        mainHandler.removeCallbacks(rebindRunnable);
    }

    /** Schedules executePendingBindings() on the main thread. */
    protected void requestRebind() {
        if (!ownerStarted()) {
            return;
        }
        synchronized (this) {
            if (rebindPosted) {
                return;
            }
            rebindPosted = true;
        }
        mainHandler.post(rebindRunnable);
    }

    /** Records this binding as the one of {@code view}, for DataBindingUtil.getBinding and bind. */
    protected void setRootTag(View view) {
        BINDINGS_BY_ROOT.put(view, this);
    }

    private void rebind() {
        synchronized (this) {
            rebindPosted = false;
        }
        if (ownerStarted()) {
            executePendingBindings();
        }
    }

    private boolean ownerStarted() {
        LifecycleOwner owner = lifecycleOwner;
        return owner == null || owner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED);
    }

    /** The binding whose root is {@code view}, or null. */
    static ViewDataBinding boundTo(View view) {
        return view == null ? null : BINDINGS_BY_ROOT.get(view);
    }

    /** Binds a layout whose root view is already inflated. */
    protected static <T extends ViewDataBinding> T bind(Object bindingComponent, View view, int layoutId) {
        return DataBindingUtil.bind(checkAndCastToBindingComponent(bindingComponent), view, layoutId);
    }

    /** Inflates a layout and binds it. */
    protected static <T extends ViewDataBinding> T inflateInternal(@NonNull LayoutInflater inflater,
            int layoutId, @Nullable ViewGroup parent, boolean attachToParent,
            @Nullable Object bindingComponent) {
        return DataBindingUtil.inflate(inflater, layoutId, parent, attachToParent,
                checkAndCastToBindingComponent(bindingComponent));
    }

    /**
     * Collects the views of a layout into slots: the root goes to slot 0, a view tagged
     * "binding_N" to slot N, and a view whose id is in {@code viewsWithIds} to the slot mapped to
     * it. The tree is walked depth first and the first view found for a slot keeps it; the views
     * of another binding's root (a custom view that bound its own layout) are left alone.
     *
     * @param includes the bound layouts included in this one; the app's layouts include none, and
     *                 the generated code always passes null.
     */
    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root,
            int numBindings, @Nullable IncludedLayouts includes, @Nullable SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        if (numBindings > 0) {
            bindings[0] = root;
        }
        if (root instanceof ViewGroup) {
            mapChildren((ViewGroup) root, bindings, viewsWithIds);
        }
        return bindings;
    }

    private static void mapChildren(ViewGroup group, Object[] bindings, SparseIntArray viewsWithIds) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (BINDINGS_BY_ROOT.containsKey(child)) {
                continue;
            }
            int index = taggedIndex(child.getTag());
            if (index < 0 && viewsWithIds != null && child.getId() != View.NO_ID) {
                index = viewsWithIds.get(child.getId(), -1);
            }
            if (index >= 0 && index < bindings.length && bindings[index] == null) {
                bindings[index] = child;
            }
            if (child instanceof ViewGroup) {
                mapChildren((ViewGroup) child, bindings, viewsWithIds);
            }
        }
    }

    private static int taggedIndex(Object tag) {
        if (!(tag instanceof String)) {
            return -1;
        }
        String text = (String) tag;
        if (!text.startsWith(BINDING_TAG_PREFIX) || text.length() == BINDING_TAG_PREFIX.length()) {
            return -1;
        }
        int index = 0;
        for (int i = BINDING_TAG_PREFIX.length(); i < text.length(); i++) {
            int digit = Character.digit(text.charAt(i), 10);
            if (digit < 0 || index > (Integer.MAX_VALUE - digit) / 10) {
                return -1;
            }
            index = index * 10 + digit;
        }
        return index;
    }

    private static DataBindingComponent checkAndCastToBindingComponent(Object bindingComponent) {
        if (bindingComponent == null) {
            return null;
        }
        if (!(bindingComponent instanceof DataBindingComponent)) {
            throw new IllegalArgumentException("the binding component must be a DataBindingComponent, not "
                    + bindingComponent.getClass().getName());
        }
        return (DataBindingComponent) bindingComponent;
    }

    /**
     * The bound layouts that a layout includes. No layout of the app includes one (the generated
     * code only ever passes null), so it carries nothing.
     */
    public static class IncludedLayouts {
    }

    /** Runs the pending bindings when the lifecycle owner starts. */
    private static final class StartObserver implements LifecycleEventObserver {

        private final WeakReference<ViewDataBinding> binding;

        StartObserver(ViewDataBinding binding) {
            this.binding = new WeakReference<>(binding);
        }

        @Override
        public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
            ViewDataBinding target = binding.get();
            if (event == Lifecycle.Event.ON_START && target != null) {
                target.executePendingBindings();
            }
        }
    }
}
