/*
 * Builds the view for a live-subscribe dialog shown inside a DialogFragment. The constructor picks
 * one of two layouts from the ad's universe-live flag and wires up the buttons. bindData() then
 * fills in the avatar, a title with colored parts, the content texts and the video-detail label.
 * Button clicks either dismiss the host fragment and report to the DialogListener, or, for the
 * video-detail link, only report an item click.
 */
package com.kwad.components.ad.reward.apkinfo;

import app.crypt.strings.codec.impl.StringDecoder;

import android.app.DialogFragment;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jni.strings.NativeStringDecoder;
import com.kwad.components.ad.reward.LiveDialogFragment;
import com.kwad.sdk.R;
import com.kwad.sdk.core.imageloader.KSImageLoader;
import com.kwad.sdk.core.response.helper.AdInfoHelper;
import com.kwad.sdk.core.response.helper.AdTemplateHelper;
import com.kwad.sdk.core.response.model.AdTemplate;

public final class LiveSubscribeDialog extends BaseLiveDialog implements View.OnClickListener {

    private TextView titleView;
    private ImageView iconView;
    private TextView contentTextView;
    private TextView descView;
    private View closeButton;
    private View continueButton;
    private View denyButton;
    private TextView videoDetailView;

    private ViewGroup rootView;

    private DialogFragment parent;
    private LiveDialogFragment.DialogListener listener;

    /**
     * The universe-live layout is inflated with its close button hidden. Either way the view is
     * not attached to the container, because attachToRoot is false.
     */
    public LiveSubscribeDialog(DialogFragment fragment, AdTemplate adTemplate, LayoutInflater inflater, ViewGroup container, LiveDialogFragment.DialogListener recordListener) {

        this.parent = fragment;
        this.listener = recordListener;

        if (AdInfoHelper.isUniverseLive(AdTemplateHelper.getAdInfo(adTemplate))) {
            rootView = (ViewGroup) inflater.inflate(R.layout.ksad_live_origin_dialog, container, false);
            initView(true);
        } else {
            rootView = (ViewGroup) inflater.inflate(R.layout.ksad_live_subscribe_dialog, container, false);
            initView(false);
        }
    }

    private void initView(boolean hideClose) {

        closeButton = rootView.findViewById(R.id.ksad_live_subscribe_dialog_btn_close);
        titleView = rootView.findViewById(R.id.ksad_live_subscribe_dialog_title);
        iconView = rootView.findViewById(R.id.ksad_live_subscribe_dialog_icon);
        contentTextView = rootView.findViewById(R.id.ksad_live_subscribe_dialog_content_txt);
        descView = rootView.findViewById(R.id.ksad_live_subscribe_dialog_content);

        continueButton = rootView.findViewById(R.id.ksad_live_subscribe_dialog_btn_continue);
        denyButton = rootView.findViewById(R.id.ksad_live_subscribe_dialog_btn_deny);

        videoDetailView = rootView.findViewById(R.id.ksad_live_subscribe_dialog_vide_detail);

        if (hideClose) {
            closeButton.setVisibility(View.GONE);
        }

        closeButton.setOnClickListener(this);
        continueButton.setOnClickListener(this);
        denyButton.setOnClickListener(this);
        videoDetailView.setOnClickListener(this);
    }

    public final void bindData(LiveDialogFragment.DialogData data) {
        String headUrl = data.getIconUrl();
        Drawable drawable = rootView.getContext().getResources().getDrawable(R.drawable.ksad_ic_default_user_avatar);
        KSImageLoader.loadCircleIcon(iconView, headUrl, drawable);

        CharSequence title = data.getTitle();
        // The title needs at least two characters, or the second span gets a negative start. For a
        // 10-character title, that span colors indices 8 and 9.
        if (titleView != null && title != null) {

            SpannableString spanString = new SpannableString(title);
            // getContentView() returns rootView, so the color comes from the inflated dialog's
            // resources.
            int mainColor = getContentView().getResources().getColor(R.color.ksad_reward_main_color);

            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(mainColor);
            // The first span's bounds come from indexOf searches on decoded strings, not from the
            // title itself, so they do not track the title's length.
            spanString.setSpan(foregroundColorSpan,
                    StringDecoder.decode(new byte[]{}, 233)
                            .indexOf(StringDecoder.decode(new byte[]{}, 43)) + 2,
                    NativeStringDecoder.decode(new byte[]{}, 144)
                            .indexOf(NativeStringDecoder.decode(new byte[]{}, 148)),
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            ForegroundColorSpan liveForegroundColorSpan = new ForegroundColorSpan(mainColor);
            int titleLength = title.length();
            spanString.setSpan(liveForegroundColorSpan, titleLength - 2,
                    titleLength, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            titleView.setText(spanString);
        }

        descView.setText(data.getContent());
        contentTextView.setText(data.getContentText());

        videoDetailView.setText(String.format(StringDecoder.decode(new byte[]{}, 39), data.videoDetailText));
    }

    @Override
    public final ViewGroup getContentView() {
        return rootView;
    }

    @Override
    public final void onClick(View v) {
        // Close and continue act the same: dismiss, then resume playback through the listener.
        if (v.equals(closeButton)) {
            parent.dismiss();
            if (listener != null) {
                listener.onContinuePlay();
            }
        } else if (v.equals(continueButton)) {
            parent.dismiss();
            if (listener != null) {
                listener.onContinuePlay();
            }
        } else if (v.equals(denyButton)) {
            // Deny dismisses and reports with false as its argument.
            parent.dismiss();
            if (listener != null) {
                listener.onDeny(false);
            }
        } else if (v.equals(videoDetailView)) {
            // The video-detail link leaves the dialog open and only reports item click code 131
            // with 2.
            if (listener != null) {
                listener.onItemClick(131, 2);
            }
        }
    }
}
