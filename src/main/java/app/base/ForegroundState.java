/*
 * Exposes two boolean queries, isForeground and isReady, for implementers to answer.
 */
package app.base;

public interface ForegroundState {
    boolean isForeground();
    boolean isReady();
}
