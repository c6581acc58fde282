/*
 * Shows a coupon as a full-screen, transparent dialog fragment and relays its button callbacks.
 * showCouponDialog packs the ad template as JSON text and the start position into the arguments.
 * onCreate restores them, and onCreateView builds a CouponDialogView, styles the window and hands
 * the view the reward info. The view calls back through CouponDialogListener: the action callback
 * dismisses and forwards to the caller's CouponClickListener, and the close callback only
 * dismisses.
 */
package com.kwad.components.ad.reward.coupon;

import app.crypt.strings.StringDecoder;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.Nullable;

import com.jni.strings.NativeStringDecoder;
import com.kwad.components.ad.reward.apkinfo.RewardInfo;
import com.kwad.components.core.proxy.ProxyDialogFragment;
import com.kwad.sdk.core.log.Logger;
import com.kwad.sdk.core.response.model.AdTemplate;

import org.json.JSONObject;

public final class CouponDialogFragment extends ProxyDialogFragment implements
        CouponDialogView.CouponDialogListener {
    
    /**
     * Held only in this field, not in the arguments, so nothing here restores it; every use checks
     * it for null first.
     */
    private CouponClickListener clickListener;

    
    private CouponDialogView couponView;
    private AdTemplate mAdTemplate;
    private int[] startPosition;

    /**
     * Returns without showing anything when the activity or template is null; defaultPosition may
     * be null and is stored as given.
     */
    public static void showCouponDialog(Activity activity, AdTemplate adTemplate,
                                        CouponClickListener listener, int[] defaultPosition) {
        if (adTemplate == null || activity == null) {
            return;
        }
        // The template crosses into the fragment as JSON text and is parsed back into a new
        // AdTemplate in onCreate.
        String dataJson = adTemplate.toJson().toString();
        Bundle bundle = new Bundle();
        bundle.putString(StringDecoder.decodeAndDecrypt(new byte[]{}, 73), dataJson);
        bundle.putIntArray(StringDecoder.decodeAndDecrypt(new byte[]{}, 123), defaultPosition);
        CouponDialogFragment dialog = new CouponDialogFragment();
        dialog.setClickListener(listener);
        dialog.setArguments(bundle);
        dialog.show(activity.getFragmentManager(), NativeStringDecoder.decodeString(new byte[]{}, 55));
    }

    private void setClickListener(CouponClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public final void onActionClick() {
        // Dismisses before notifying, so the listener runs while the dialog is already closing.
        dismiss();
        if (clickListener != null) {
            clickListener.onActionClick();
        }
    }

    @Override
    public final void onCloseClick() {
        // The view calls this only after its exit animation ends, so the dismissal waits for the
        // animation.
        dismiss();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without the template key, mAdTemplate stays null; if parsing throws, the exception is
        // only logged and mAdTemplate keeps the AdTemplate created just before, with no fields
        // filled if the JSON text itself is invalid.
        Bundle bundle = getArguments();
        if (bundle != null) {
            if (bundle.containsKey(StringDecoder.decodeAndDecrypt(new byte[]{}, 81))) {
                try {
                    String dataJson = bundle.getString(StringDecoder.decodeAndDecrypt(new byte[]{}, 136));
                    mAdTemplate = new AdTemplate();
                    mAdTemplate.parseJson(new JSONObject(dataJson));
                } catch (Exception e) {
                    Logger.printStackTraceOnly(e);
                }
            }

            // Without this key startPosition stays null, and the view then leaves out the slide
            // from its exit animation.
            if (bundle.containsKey(StringDecoder.decodeAndDecrypt(new byte[]{}, 41))) {
                startPosition = bundle.getIntArray(NativeStringDecoder.decodeString(new byte[]{}, 186));
            }
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container) {
        couponView = new CouponDialogView(inflater.getContext(), container, startPosition);
        couponView.setListener(this);
        // The window is made full screen with no padding, no dimming and a transparent background,
        // so only the inflated layout is visible; touches outside it do not cancel the dialog.
        Window window = getDialog().getWindow();
        if (window != null) {
            window.getDecorView().setPadding(0, 0, 0, 0);
            getDialog().setCanceledOnTouchOutside(false);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            window.setDimAmount(0);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // mAdTemplate may be null or empty at this point, depending on what onCreate could
        // restore.
        RewardInfo rewardInfo = RewardInfo.fromTemplate(mAdTemplate);
        couponView.attachData(rewardInfo);
        // Swallow the back key so the dialog cannot be dismissed with it.
        this.getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Only the DOWN event of the back key is consumed; its UP event and all other keys
                // return false and get default handling.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                    return true;
                }
                return false;
            }
        });

        return couponView.getRootView();
    }

    public interface CouponClickListener {
        void onActionClick();
    }
}
