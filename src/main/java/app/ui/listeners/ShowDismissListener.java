package app.ui.listeners;

/**
 * Show and dismiss callbacks.
 */
public interface ShowDismissListener {
    /** Called when the component is shown. */
    void onShown();

    /** Called when the component is dismissed. */
    void onDismiss();
}
