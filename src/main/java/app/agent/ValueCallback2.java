/*
 * Single callback delivering one string value.
 */
package app.agent;

public interface ValueCallback2 {
    void onValue(String str);
}
