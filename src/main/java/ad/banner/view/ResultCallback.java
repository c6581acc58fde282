/*
 * Reports an operation's outcome as a success flag plus a message.
 */
package ad.banner.view;

public interface ResultCallback {
    void onResult(boolean status, String message);
}
