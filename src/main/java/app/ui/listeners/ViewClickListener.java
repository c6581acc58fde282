package app.ui.listeners;

import android.view.View;

/**
 * Click callback for a view.
 */
public interface ViewClickListener {
    boolean onClick(View view);
}
