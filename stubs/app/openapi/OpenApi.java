/*
 * Stand-in for the WeChat open SDK's API object (under the name the first commit gives it), as the app's
 * WeChat entry (app.delayed.launch.DeepLinkRouter) uses it: it hands an intent that WeChat sent back to the
 * app's handler. A phone without WeChat gets no such intent: nothing is handed on, and the intent is not one.
 */
package app.openapi;

import android.content.Intent;

public class OpenApi {
    /** Whether the intent carried a WeChat answer that went to the handler: with no WeChat, never. */
    public boolean handleIntent(Intent intent, Object handler) {
        return false;
    }
}
