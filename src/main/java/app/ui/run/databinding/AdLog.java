/*
 * Holds the ywl layout's ImageView and RecyclerView as final fields set once by the constructor.
 * Md5Util fills them from the ids image_view and recycler_view.
 */
package app.ui.run.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/** Binding for R.layout.ywl: the medal wall. */
public abstract class AdLog extends ViewDataBinding {
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final RecyclerView recyclerView;

    protected AdLog(Object component, View root, int localFieldCount, ImageView imageView, RecyclerView recyclerView) {
        super(component, root, localFieldCount);
        this.imageView = imageView;
        this.recyclerView = recyclerView;
    }
}
