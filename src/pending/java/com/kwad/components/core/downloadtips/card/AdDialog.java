/*
 * Shows one full-width ad dialog at a time over an activity, and keeps the shown instance in the
 * static current field so showIfPossible can refuse a second one. Callers build a Config through
 * Builder (ad template, url, show and dismiss listeners), then call showIfPossible. That method
 * resolves the activity, closes any popup held by PopupWindowManager, creates the dialog and
 * reports an event. The constructor installs the config's listeners, createContentView builds an
 * AdDialogView from the same config, and onContentReady routes that view's close callback to
 * dismiss. Both dismiss and onDetachedFromWindow reset current, so a later call can show again.
 */
package com.kwad.components.core.downloadtips.card;

import app.crypt.strings.StringDecoder;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jni.strings.NativeStringDecoder;
import com.kwad.components.core.CoreBuildConfig;
import com.kwad.components.core.proxy.BaseAlertDialog;
import com.kwad.sdk.context.AppContextHelper;
import com.kwad.sdk.core.adlog.AdLogReporter;
import com.kwad.sdk.core.log.Logger;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.display.DisplayUtils;
import com.kwad.sdk.popup.window.PopupWindowManager;

public final class AdDialog extends BaseAlertDialog {

  private AdDialogView contentView;
  /**
   * Static, so only one instance is tracked across the process; showIfPossible sets it, and
   * dismiss and onDetachedFromWindow reset it to null.
   */
  @Nullable
  private static AdDialog current = null;

  @NonNull
  private final Config config;

  /**
   * Changed only by setDismissedByUser before it dismisses, and read through isDismissedByUser; it
   * stays false when the dialog closes any other way.
   */
  private boolean dismissedByUser = false;

  /**
   * Copy of the Builder's fields taken at build time, so later Builder setters don't change an
   * existing Config; url and both listeners can still be reassigned on the Config itself.
   */
  public static final class Config {
    public final AdTemplate adTemplate;

    public String url;

    @Nullable
    public OnShowListener showListener;

    @Nullable
    public OnDismissListener dismissListener;

    private Config(Builder builder) {
      adTemplate = Builder.templateOf(builder);
      url = Builder.urlOf(builder);
      showListener = Builder.showListenerOf(builder);
      dismissListener = Builder.dismissListenerOf(builder);
    }


  }

  public static final class Builder {

    private AdTemplate adTemplate;
    private String url;


    @Nullable
    private OnShowListener showListener;
    @Nullable
    private OnDismissListener dismissListener;

    public static AdTemplate templateOf(Builder builder) {
      return builder.adTemplate;
    }

    public static String urlOf(Builder builder) {
      return builder.url;
    }

    public static OnShowListener showListenerOf(Builder builder) {
      return builder.showListener;
    }

    public static OnDismissListener dismissListenerOf(Builder builder) {
      return builder.dismissListener;
    }


    public final Builder setUrl(String url) {
      this.url = url;
      return this;
    }

    public final Builder setAdTemplate(AdTemplate adTemplate) {
      this.adTemplate = adTemplate;
      return this;
    }


    /**
     * Checked only when CoreBuildConfig.DEBUG is set: a null template or a null or empty url then
     * throws, while other builds return a Config with whatever was set.
     */
    public final Config build() {
      if (CoreBuildConfig.DEBUG) {
        if (adTemplate == null || TextUtils.isEmpty(url)) {
          throw new IllegalArgumentException(NativeStringDecoder.decodeString(new byte[]{}, 88));
        }
      }

      return new Config(this);
    }


    public final Builder setOnShowListener2(@Nullable OnShowListener listener) {
      this.showListener = listener;
      return this;
    }

    public final Builder setOnDismissListener2(@Nullable OnDismissListener listener) {
      this.dismissListener = listener;
      return this;
    }
  }


  /**
   * Returns false without showing when a tracked dialog is still showing, when context is null or
   * doesn't resolve to an activity, or when that activity is finishing; returns true only after
   * show returned and the event was reported.
   */
  public static boolean showIfPossible(Context context, Config config) {


    if (current != null && current.isShowing()) {
      return false;
    }

    if (context == null) {
      return false;
    }

    Activity activity = AppContextHelper.getActivity(context);
    if (activity == null) {
      return false;
    }

    if (activity.isFinishing()) {
      return false;
    }


    // Any popup held by PopupWindowManager is closed before the dialog is created, even if
    // creating the dialog then fails.
    PopupWindowManager.getInstance().dismiss();

    try {
      // current is assigned before show, so isAnyShowing and a reentrant showIfPossible already
      // see this instance while it opens.
      current = new AdDialog(activity, config);
      current.show();

      AdLogReporter.reportEvent(config.adTemplate, 86, null);
      return true;
    } catch (Throwable tolerate) {
      Logger.printStackTrace(tolerate);
    }
    return false;
  }

  public static boolean isAnyShowing() {
    if (current != null) {
      return current.isShowing();
    }

    return false;
  }

  /**
   * Private, so instances come only from showIfPossible. The fullscreen flag is copied from the
   * host activity, and the config's listeners, which may be null, are installed on the dialog
   * itself.
   */
  private AdDialog(Activity activity, @NonNull Config config) {
    super(activity);
    this.config = config;
    if (DisplayUtils.isActivityFullScreen(activity)) {
      getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    setOnShowListener(config.showListener);
    setOnDismissListener(config.dismissListener);
  }

  /**
   * The flag is set before dismissing, so it already holds the new value when the dismiss listener
   * runs.
   */
  public final void setDismissedByUser(boolean dismissedByUser) {
    this.dismissedByUser = dismissedByUser;

    dismiss();
  }

  @Override
  public final ViewGroup createContentView() {
    // Kept in the field so onContentReady can attach the close listener to the same view.
    contentView = new AdDialogView(mContext, this, config);
    return contentView;
  }

  @Override
  public final void dismiss() {
    // current is cleared after the base dismiss so that showIfPossible may open a new dialog.
    super.dismiss();

    current = null;
  }

  @Override
  public final void onContentReady(View contentView) {
    // Uses the stored field, not the parameter; a close from the view goes through dismiss and so
    // also clears current.
    this.contentView.setChangeListener(new AdDialogView.ChangeListener() {
      @Override
      public final void onClose() {
        AdDialog.this.dismiss();
      }
    });
  }

  @Override
  public final boolean isFullWidth() {
    return true;
  }

  @Override
  public final boolean isShowing() {
    return super.isShowing();
  }

  @Override
  public final int getLayoutId() {
    return 0;
  }

  public final boolean isDismissedByUser() {
    return dismissedByUser;
  }

  @Override
  public final void onBackPressed() {
    super.onBackPressed();

    // Reported after the base back handling, once per back press, with the config's template.
    AdLogReporter.reportBackClick(config.adTemplate);
  }

  @Override
  public final void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    // Resetting on detach as well as in dismiss keeps current from pointing at a dialog whose
    // window is gone.
    current = null;
  }

  @Override
  public final void onStart() {
    super.onStart();

    if (current != null) {
      // Clears the title of the tracked dialog, which is this instance once showIfPossible has
      // assigned it.
      current.setTitle(null);
    }
  }


  @Override
  public final void show() {
    // Exceptions from the base show are logged and not rethrown, and the inner block runs only if
    // the base show returned normally.
    try {
      super.show();
      try {
        // Switch the decor view's system UI flags when the looked-up dimension is positive
        int result = 0;
        // result stays 0, and the flags are left alone, when the context or its resources are
        // missing, when the lookup finds no id, or when the dimension is zero.
        if (getContext() != null && getContext().getResources() != null) {
          int resourceId = getContext().getResources()
              .getIdentifier(StringDecoder.decodeAndDecrypt(new byte[]{}, 33),
                  StringDecoder.decodeAndDecrypt(new byte[]{}, 209),
                  NativeStringDecoder.decodeString(new byte[]{}, 100));
          if (resourceId > 0) {
            result = getContext().getResources().getDimensionPixelSize(resourceId);
          }
        }
        if (result > 0) {
          int flag;
          // The flag value depends only on whether the platform is at least KITKAT, and it goes
          // unchanged to setSystemUiVisibility.
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            flag = 0x1506;
          } else {
            flag = 0x507;
          }
          getWindow().getDecorView().setSystemUiVisibility(flag);
        }
      } catch (Throwable e) {
        // A failure while changing the flags is logged and doesn't undo the show.
        Logger.printStackTraceOnly(e);
      }
    } catch (Exception e) {
      Logger.printStackTraceOnly(e);
    }
  }
}
