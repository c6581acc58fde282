/*
 * Callback that receives a selected item together with its position.
 */
package app.base.ui;

public interface IndexedConsumer<T> {
    void onItemSelected(T item, int position);
}
