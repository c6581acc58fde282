package app.descriptor.table;

import android.app.Activity;
import android.view.ViewGroup;

/** Where a loaded ad is placed: an Activity's content or a container view. */
public interface PluginSpec {
    boolean matches(Object tag);

    Activity getActivity();

    ViewGroup getParent();

    void setBoundTag(Object tag);

    void close();
}
