/*
 * Callback pair that receives an object when it is attached and when it is detached.
 */
package app.base;

public interface ObjectObserver {
    void onAttached(Object object);
    void onDetached(Object object);
}
