/*
 * List mutation contract: append, insert at an index, bulk add, replace all, clear, and remove by
 * index or by item.
 */
package app.base.ui;

import java.util.List;

public interface ListEditor<T> {
    void add(T item);
    void insert(int index, T item);

    void addAll(List<? extends T> list);
    void addAllAt(int index, List<? extends T> list);

    void setAll(List<T> list);
    void clear();

    T remove(int index);
    T remove(T item);
}
