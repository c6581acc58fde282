/*
 * Callbacks for a tab bar's visibility toggles and page selections.
 */
package app.listener;

public interface TabListener {
    void onToggled(boolean visible);

    void onPageSelected(int index);
}
