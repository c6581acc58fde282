package app.ui.listeners;

import android.view.View;

/**
 * Focus change callback for a view.
 */
public interface FocusChangeListener {
    boolean onFocusChange(View view, boolean hasFocus);
}
