/*
 * Places an OverlayView over the whole content area of the current activity, or of a window given
 * to setWindow, and removes it again. attach records the listener, finds the android.R.id.content
 * view, adds the overlay at full size, registers a lifecycle listener and reports onShown. detach
 * runs from dismiss, from detachOf or when the tracked activity is destroyed; it reports
 * onDismissed, removes the view and unregisters. The released flag lets detach do this work only
 * once per instance.
 */
package com.kwad.components.core.downloadtips.overlay;

import app.crypt.strings.StringDecoder;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.jni.strings.NativeStringDecoder;
import com.kwad.sdk.context.AppContextHelper;
import com.kwad.sdk.core.lifecycle.ActivityLifecycleHub;
import com.kwad.sdk.core.log.Logger;
import com.kwad.sdk.core.response.model.AdTemplate;

import java.lang.ref.WeakReference;

public final class WindowOverlay implements OverlayHost {
  private final com.kwad.sdk.core.lifecycle.LifecycleCallback<Activity> activityListener =
      new com.kwad.sdk.core.lifecycle.ActivityLifecycleListener() {
        @Override
        public final void onActivityDestroyed(Activity activity) {
          super.onActivityDestroyed(activity);
          ActivityLifecycleHub.getInstance();
          ActivityLifecycleHub.unregister(this);
          if (activity.equals(activityRef.get())) {
            detach();
          }
        }
      };

  public static WeakReference<Activity> activityRef(WindowOverlay overlay) {
    return overlay.activityRef;
  }

  private WeakReference<Activity> activityRef;
  // Window to attach to instead of the current activity's own window, if set
  private static WeakReference<Window> windowRef;

  /**
   * Clears the shared window, so later attach calls fall back to the current activity's own
   * window.
   */
  public static void clearWindowRef() {
    if (windowRef != null) {
      windowRef.clear();
    }

    windowRef = null;
  }

  private OverlayView overlayView;

  private OverlayListener listener;

  private ViewGroup container;

  /**
   * Set on the first detach and never cleared, so every later detach on the same instance does
   * nothing.
   */
  private boolean released;

  public static void detachOf(
      WindowOverlay overlay) {
    overlay.detach();
  }

  private void detach() {
    if (released) {
      return;
    }

    released = true;
    // listener is the one passed to attach, and onDismissed runs before the view is removed.
    listener.onDismissed();
    if (container != null && overlayView != null) {
      container.removeView(overlayView);
    }

    ActivityLifecycleHub.getInstance();
    ActivityLifecycleHub.unregister(activityListener);
  }

  @Override
  public final void dismiss() {
    detach();
  }

  /**
   * Static, so every instance shares this window; it is held weakly.
   */
  public static void setWindow(Window window) {
    windowRef = new WeakReference<>(window);
  }

  public final boolean attach(AdTemplate adTemplate,
                        OverlayListener listener) {
    try {
      this.listener = listener;

      ActivityLifecycleHub.getInstance();
      Activity topActivity = ActivityLifecycleHub.getCurrentActivity();
      if (topActivity != null && !topActivity.isFinishing()) {
        // A set windowRef takes the place of the activity's window; if that window has been
        // collected, get returns null and the resulting exception is caught below.
        Window topWindow = windowRef != null ? windowRef.get() : topActivity.getWindow();
        View contentView =
            topWindow.getDecorView().findViewById(android.R.id.content);
        // Without a ViewGroup content view, nothing is stored or registered and attach returns
        // false.
        if (!(contentView instanceof ViewGroup)) {
          return false;
        }

        // Stored only once a container has been found, so the lifecycle listener compares against
        // the activity actually used.
        activityRef = new WeakReference<>(topActivity);

        Context context = AppContextHelper.wrapContextIfNeed(topActivity);
        overlayView = new OverlayView(context, adTemplate, this);

        ActivityLifecycleHub.getInstance();
        // Registered before the view is added, so destroying this activity leads to detach.
        ActivityLifecycleHub.register(activityListener);

        container = (ViewGroup) contentView;
        container.addView(overlayView, new ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        listener.onShown();
        return true;
      } else {
        Logger.d(NativeStringDecoder.decodeString(new byte[]{}, 74),
            NativeStringDecoder.decodeString(new byte[]{}, 116) + topActivity);
        return false;
      }
    } catch (Throwable e) {
      Logger.d(StringDecoder.decodeAndDecrypt(new byte[]{}, 122),
          NativeStringDecoder.decodeString(new byte[]{}, 131) + e);
      Logger.printStackTrace(e);
    }
    return false;
  }
}
