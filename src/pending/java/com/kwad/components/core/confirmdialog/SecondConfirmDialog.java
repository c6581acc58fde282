/*
 * Shows a modal confirmation dialog in front of an ad click and reports its display. showDialog
 * puts the click request and activity on a new instance and shows it through the activity's
 * fragment manager. The framework then calls onCreateDialog, which marks the dialog shown in
 * DialogStatusManager and reports action 229 for the request's ad template, and onCreateView,
 * which builds a SecondConfirmLayout from the stored activity and request. onDismiss marks it
 * dismissed, pairing with the shown notice. Both fields must therefore be set before show, as
 * showDialog does.
 */
package com.kwad.components.core.confirmdialog;

import app.crypt.strings.StringDecoder;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kwad.components.core.click.dispatch.AdClickDispatcher;
import com.kwad.components.core.proxy.ProxyDialogFragment;
import com.kwad.sdk.core.adlog.AdLogReporter;

public final class SecondConfirmDialog extends ProxyDialogFragment {
    private AdClickDispatcher.AdClickRequest adResultData;
    private Activity mActivity;

    public static void showDialog(Activity activity, AdClickDispatcher.AdClickRequest adClickRequest) {
        // A null activity or request shows nothing, so onCreateDialog and onCreateView never run
        // with a null request or activity.
        if (activity == null || adClickRequest == null) {
            return;
        }

        final SecondConfirmDialog dialog = new SecondConfirmDialog();
        dialog.adResultData = adClickRequest;
        dialog.mActivity = activity;
        dialog.show(activity.getFragmentManager(), StringDecoder.decodeAndDecrypt(new byte[]{}, 140));
    }

    @Override
    @NonNull
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        DialogStatusManager.getInstance().notifyShown();
        AdLogReporter.reportActionWithData(adResultData.getAdTemplate(), 229, null);
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public final void onDismiss(final DialogInterface dialog) {
        super.onDismiss(dialog);
        DialogStatusManager.getInstance().notifyDismissed();
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    @Override
    public final View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container) {
        // The transparent window background leaves only the layout visible, and touches outside it
        // do not cancel the dialog.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().setCanceledOnTouchOutside(false);
        // Swallow the back key so the dialog can only be closed through its buttons.
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                }
                // Every other key returns false and keeps its default handling.
                return false;
            }
        });
        return new SecondConfirmLayout(mActivity, this, adResultData);
    }
}
