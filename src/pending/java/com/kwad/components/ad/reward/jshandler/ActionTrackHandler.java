/*
 * Extends the app-info bridge handler for the reward page. It intercepts one kind of action to
 * skip playback to its end and lets the parent handle all others. It reports results through
 * RewardReporter and stamps log parameters with the current play duration. The presenter is held
 * weakly, so each use checks that it is still alive; when it is gone, log stamping falls back to
 * the duration given at construction.
 */
package com.kwad.components.ad.reward.jshandler;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jni.strings.NativeStringDecoder;
import com.kwad.components.ad.reward.RewardPresenter;
import com.kwad.components.ad.reward.helper.RewardReporter;
import com.kwad.components.core.webview.jshandler.JsAppInfoHandler;
import com.kwad.sdk.core.adlog.track.AdLogParamsBuilder;
import com.kwad.sdk.core.config.ConfigHelper;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.core.webview.WebCardHelper;
import com.kwad.sdk.utils.Task;
import com.kwad.sdk.utils.ThreadUtils;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

public final class ActionTrackHandler extends JsAppInfoHandler {
    private String pageId;
    /**
     * Weak so this handler does not keep the reward presenter alive; stays null when the
     * constructor receives no presenter.
     */
    private WeakReference<RewardPresenter> pageRef;
    /**
     * Used as the log timestamp only when the presenter is unavailable and the value is positive;
     * -1 and 0 mean no timestamp is written.
     */
    private long fallbackDuration = -1;

    public ActionTrackHandler(RewardPresenter presenter, String str, long j, WebCardHelper webCardHelper) {
        super(webCardHelper);
        this.pageId = str;
        this.fallbackDuration = j;
        if (presenter != null) {
            this.pageRef = new WeakReference<>(presenter);
        }
    }

    /**
     * Reads one integer field from the JSON string. Malformed JSON yields false, and so does a
     * missing field, because optInt then returns 0.
     */
    private static boolean isType18Action(String str) {
        try {
            if ((new JSONObject(str)).optInt(NativeStringDecoder.decodeString(new byte[]{}, 85)) == 18) {
                return true;
            }
        } catch (Exception ignored) {
        }
        return false;
    }

    @Override
    public final void reportResult(boolean isSuccess, AdTemplate adTemplate, @Nullable JSONObject jsonObject, @Nullable AdLogParamsBuilder paramsBuilder) {
        // The jsonObject argument is not forwarded; null is passed in its place.
        RewardReporter.reportWebAction(isSuccess, adTemplate, null, paramsBuilder);
    }

    // Intercepts the matching action and skips to the end after a short delay.
    private boolean handleAction(JsAppInfoHandler.ActionData actionData) {
        // All conditions must hold: action type 140, the skip-to-end config switch on, the payload
        // field equal to 18, and a live presenter. The anonymous task captures the presenter
        // strongly until it runs.
        if (actionData.getActionType() == 140 && ConfigHelper.isSkipToEndEnabled() && isType18Action(actionData.getData()) && pageRef != null && pageRef.get() != null) {
            final RewardPresenter page = pageRef.get();
            // The skip runs on the UI thread 1500 ms later, but true is returned at once so the
            // parent does not also process the action.
            ThreadUtils.runOnUiThreadDelay(new Task() {
                @Override
                public void doTask() {
                    page.skipToEndInternal(pageId);
                }
            }, 1500);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public final void processAction(@NonNull JsAppInfoHandler.ActionData actionData) {
        if (!handleAction(actionData)) {
            super.processAction(actionData);
        }
    }

    @Override
    public final void fillLogParams(AdLogParamsBuilder paramsBuilder) {
        super.fillLogParams(paramsBuilder);
        // A live presenter's play duration takes precedence; for example, with a live presenter
        // and fallbackDuration 5000, the presenter's duration is written and 5000 is ignored.
        if (pageRef != null && pageRef.get() != null) {
            paramsBuilder.setTimestamp(pageRef.get().playModule.getPlayDuration());
        } else if (fallbackDuration > 0) {
            paramsBuilder.setTimestamp(fallbackDuration);
        }
    }

}
