/*
 * Fills the second-confirm layout and routes its ensure and cancel buttons. onCreate looks up the
 * content text and both buttons, which bindContent then fills and wires to this listener, so
 * onCreate has to run first. onClick marks the request handled and dismisses the dialog for either
 * button. Only ensure sends the original request back through AdClickDispatcher.
 */
package com.kwad.components.core.confirmdialog;

import app.crypt.strings.StringDecoder;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.TextView;

import com.kwad.components.core.click.dispatch.AdClickDispatcher;
import com.kwad.sdk.R;
import com.kwad.sdk.core.adlog.AdLogReporter;
import com.kwad.sdk.core.response.helper.AdInfoHelper;
import com.kwad.sdk.display.DisplayUtils;

public final class SecondConfirmView extends BaseConfirmPresenter implements View.OnClickListener {
    private TextView contentView;
    private TextView ensureButton;
    private TextView cancelButton;

    @Override
    @SuppressLint("")
    public final void bindContent() {
        super.bindContent();
        // Type 1 puts a fixed prefix before the ad's display name, type 2 uses a fixed text alone,
        // and any other type leaves the content text unchanged.
        if (confirmContext.clickRequest.getConfirmType() == 1) {
            final String confirmDescription = AdInfoHelper.getDisplayName(mAdInfo);
            contentView.setText(new StringBuilder(StringDecoder.decodeAndDecrypt(new byte[]{}, 31)).append(confirmDescription).toString());
        } else if (confirmContext.clickRequest.getConfirmType() == 2) {
            contentView.setText(StringDecoder.decodeAndDecrypt(new byte[]{}, 56));
        }
        DisplayUtils.setClickListeners(this, ensureButton, cancelButton);
    }

    @Override
    public final void onClick(View v) {
        // The handled flag is set and the dialog closed before the button check. Ensure then
        // dispatches the click and reports 230, and cancel only reports 231.
        confirmContext.clickRequest.setSecondConfirmHandled(true);
        confirmContext.dialog.dismiss();
        if (v == ensureButton) {
            AdClickDispatcher.handleClick(confirmContext.clickRequest);
            AdLogReporter.reportAction(confirmContext.clickRequest.getAdTemplate(), 230);
        } else if (v == cancelButton) {
            AdLogReporter.reportAction(confirmContext.clickRequest.getAdTemplate(), 231);
        }
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        contentView = (TextView) findViewById(R.id.ksad_second_confirm_content_view);
        ensureButton = (TextView) findViewById(R.id.ksad_second_confirm_ensure);
        cancelButton = (TextView) findViewById(R.id.ksad_second_confirm_cancle);
    }
}
