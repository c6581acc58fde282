/*
 * Shows messages as toasts through one shared Toast held in currentToast, which is reused while
 * its view is not on screen. show and showCentered go through show$default, which fills unset
 * arguments from a bitmask before calling showToast. The context comes from AppManager, and the
 * vertical offset comes from ScreenUtils2.
 */
package app.storage.kv;

import android.app.Application;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import app.activitymanager.AppManager;
import kotlin.jvm.JvmOverloads;

public final class ToastUtil {
    public static final ToastUtil INSTANCE = new ToastUtil();
    private static Toast currentToast = null;

    /**
     * Bit 2 of i2 resets z to false and bit 4 resets i to LENGTH_SHORT, and obj is never read;
     * show passes 6, so both defaults apply.
     */
    public static void show$default(ToastUtil toastUtil, String message, boolean z, int i, int i2, Object obj) {
        if ((i2 & 2) != 0) {
            z = false;
        }
        if ((i2 & 4) != 0) {
            i = Toast.LENGTH_SHORT;
        }
        toastUtil.showToast(message, z, i);
    }

    private ToastUtil() {
    }

    @JvmOverloads
    public static void show(String str) {
        show$default(INSTANCE, str, false, 0, 6, null);
    }

    @JvmOverloads
    public static void showCentered(String str, boolean z) {
        show$default(INSTANCE, str, z, 0, 4, null);
    }

    public static void showToast(String s) {
        showToast(s, false, Toast.LENGTH_SHORT);
    }

    @JvmOverloads
    public static void showToast(String s, boolean centered, int duration) {
        // TextUtils.isEmpty is also true for null, so null and "" show nothing.
        if (TextUtils.isEmpty(s)) {
            return;
        }
        Application application = AppManager.Companion.getApplication();
        if (currentToast == null) {
            currentToast = Toast.makeText(application.getApplicationContext(), s, duration);
        } else {
            // A new toast is created only while the previous one is still on screen
            View view = currentToast.getView();
            if (view != null && view.isShown()) {
                currentToast = Toast.makeText(application.getApplicationContext(), s, duration);
            }
        }
        // A reused toast keeps the duration it was created with, so the duration is reassigned
        // when it differs.
        if (currentToast == null || duration != currentToast.getDuration()) {
            if (currentToast != null) {
                currentToast.setDuration(duration);
            }
        }
        if (currentToast != null) {
            // The y offset is one tenth of the screen height, e.g. 240 px on a 2400 px high
            // screen.
            currentToast.setGravity(centered ? Gravity.CENTER : Gravity.BOTTOM, 0, ScreenUtils2.getScreenHeight(application) / 10);
        }
        if (currentToast != null) {
            // The text is set again because a reused toast still holds the previous message.
            currentToast.setText(s);
        }
        if (currentToast != null) {
            currentToast.show();
        }
    }
}
