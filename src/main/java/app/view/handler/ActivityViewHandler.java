package app.view.handler;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

/**
 * Hooks for activities and their views.
 */
public interface ActivityViewHandler {
    /**
     * Binds an activity.
     */
    void bindActivity(Activity activity);

    /**
     * Binds a view of the given activity.
     */
    void bindFragmentView(FragmentActivity act, View view);

    /**
     * Handles a long click on a view.
     */
    boolean onLongClick(View view);
}
