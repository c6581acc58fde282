// Stand-in for the androidx.databinding runtime (androidx.databinding:databinding-runtime is not
// served by any Maven registry): the base class of the app's layout-to-binding mappers.
package androidx.databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

public abstract class DataBinderMapper {

    /** Returns the binding for a layout whose root is {@code view}, or null if the layout is not this mapper's. */
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
            int layoutId);

    /** Same as above for a layout with several roots (a merge layout). */
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
            int layoutId);

    /** Returns the layout id that a root view tag stands for, or 0 if the tag is not this mapper's. */
    public abstract int getLayoutId(String tag);

    /** Returns the name of a binding variable id, or null if the id is not this mapper's. */
    public abstract String convertBrIdToString(int id);

    /** The mappers of the modules this mapper's module depends on. */
    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
