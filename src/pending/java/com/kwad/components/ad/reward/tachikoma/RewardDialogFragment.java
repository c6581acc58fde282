/*
 * Builds and shows a reward dialog on top of the template-rendering dialog base, and tracks at
 * most one live instance through a static weak reference. create copies the builder's settings
 * onto a new fragment. showDialog and showForAd each refuse to show when the activity is missing
 * or finishing, or when an instance is already tracked; otherwise they show the fragment and
 * record it. The display duration is held on the fragment and copied into the params object both
 * when it is set and on every syncParams, so it reaches the params whether they exist yet or not.
 * onDestroy clears the static reference, which lets the next show go ahead.
 */
package com.kwad.components.ad.reward.tachikoma;

import app.crypt.strings.codec.core.StringDecoder;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.jni.strings.NativeStringDecoder;
import com.kwad.components.ad.reward.RewardPresenter;
import com.kwad.components.core.webview.tachikoma.callback.RenderCallback;
import com.kwad.components.core.webview.tachikoma.dialog.TkDialogFragment;
import com.kwad.components.core.webview.tachikoma.dialog.TkPageController;
import com.kwad.components.core.webview.tachikoma.dialog.TkParams;
import com.kwad.sdk.core.response.helper.AdInfoChecker;

import java.lang.ref.WeakReference;

public final class RewardDialogFragment extends TkDialogFragment {
    /**
     * Held weakly, so once the fragment is collected the referent is null and isShowing reports
     * false, even if onDestroy never ran.
     */
    private static WeakReference<RewardDialogFragment> sInstanceRef;

    /**
     * Passed to RewardDialogModel when the base asks for params, and nulled on destroy.
     */
    private RewardPresenter adInfo;
    /**
     * Kept on the fragment because tkParams may not exist yet when the duration is set.
     */
    private long duration;

    /**
     * Builder settings are copied straight onto base fields; the template id is also stored in the
     * arguments bundle.
     */
    public static RewardDialogFragment create(RewardPresenter adInfo, Builder builder) {
        final RewardDialogFragment dialog = new RewardDialogFragment();
        dialog.adInfo = adInfo;
        dialog.mAdResultData = builder.getAdResultData();
        dialog.templateId = builder.getTemplateId();
        dialog.needTkPreload = builder.isTkPreloadEnabled();
        dialog.backIntercept = builder.isBackInterceptEnabled();

        final Bundle bundle = new Bundle();
        bundle.putString(StringDecoder.decode(new byte[]{}, 4), builder.getTemplateId());
        dialog.setArguments(bundle);
        return dialog;
    }

    // Only one reward dialog may be shown at a time.
    private static boolean isShowing() {
        return sInstanceRef != null && sInstanceRef.get() != null;
    }

    private void setDuration(long duration) {
        this.duration = duration;
        // tkParams is null until the base creates it; in that case syncParams copies the held
        // value later.
        if (tkParams != null) {
            tkParams.duration = this.duration;
        }
    }

    @Override
    public final TkParams createTkParams() {
        return new RewardDialogModel(adInfo);
    }

    @Override
    public final TkPageController createPresenterProvider() {
        return new RewardPageController();
    }

    @Override
    public final void syncParams() {
        super.syncParams();
        // Reapplies the held duration after the base sync, which covers params that were created
        // after setDuration ran.
        tkParams.duration = duration;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        adInfo = null;
        // Clearing the static reference is what allows a later showDialog or showForAd call to
        // succeed.
        sInstanceRef = null;
    }

    @Nullable
    public static RewardDialogFragment showDialog(
            RewardDialogFragment dialog,
            Activity activity,
            long duration,
            RenderCallback renderCallback,
            BackPressHandler backPressHandler) {
        if (activity == null || activity.isFinishing()) {
            return null;
        }
        if (isShowing()) {
            return null;
        }
        dialog.renderCallback = renderCallback;
        dialog.backPressHandler = backPressHandler;

        // The fragment is shown before its duration is set; if tkParams does not exist yet,
        // syncParams still picks the value up.
        dialog.show(activity.getFragmentManager(), StringDecoder.decode(new byte[]{}, 222));

        // A zero or negative duration leaves the fragment's current value unchanged, which is 0
        // for a new instance.
        if (duration > 0) {
            dialog.setDuration(duration);
        }

        // Recorded only on this success path; the early null returns leave any existing reference
        // as it was.
        sInstanceRef = new WeakReference<>(dialog);
        return dialog;
    }

    @Nullable
    public static RewardDialogFragment showForAd(RewardPresenter adInfo,
                                                 Activity activity,
                                                 long duration,
                                                 DialogInterface.OnDismissListener listener,
                                                 RenderCallback renderCallback) {
        if (activity == null || activity.isFinishing()) {
            return null;
        }
        if (isShowing()) {
            return null;
        }

        // Unlike showDialog, this path builds the fragment itself from the presenter's own result
        // data and template id.
        final Builder builder = new Builder();
        builder.setAdResultData(adInfo.mAdResultData);
        builder.setTemplateId(AdInfoChecker.getTemplateId(adInfo.mAdTemplate));
        final RewardDialogFragment dialog = create(adInfo, builder);

        dialog.renderCallback = renderCallback;
        dialog.addOnDismissListener(listener);
        // Applied with no positive check and before show, so any duration, including 0, is stored.
        dialog.setDuration(duration);

        dialog.show(activity.getFragmentManager(), NativeStringDecoder.decode(new byte[]{}, 200));
        sInstanceRef = new WeakReference<>(dialog);
        return dialog;
    }
}
