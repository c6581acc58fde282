/*
 * Shows a coupon dialog anchored at the center of the reward page's coupon list view, and turns
 * clicks from that dialog into ad clicks. onBind must run before showDialog, because it copies the
 * ad template from the caller context. showDialog reads that template and finds the anchor view.
 * It then checks that coupons are enabled and present, and posts the dialog to the anchor view's
 * queue.
 */
package com.kwad.components.ad.reward.coupon;

import app.crypt.strings.StringDecoder;

import android.view.View;
import android.view.ViewGroup;

import com.jni.strings.NativeStringDecoder;
import com.kwad.components.ad.reward.config.RewardAdConfig;
import com.kwad.components.ad.reward.presenter.BaseRewardPresenter;
import com.kwad.sdk.R;
import com.kwad.sdk.core.log.Logger;
import com.kwad.sdk.core.response.helper.AdInfoHelper;
import com.kwad.sdk.core.response.helper.AdTemplateHelper;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdProductInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.display.DisplayUtils;
import com.kwad.sdk.mvp.AdPresenter;
import com.kwad.sdk.utils.Task;

public final class CouponListPresenter extends BaseRewardPresenter implements CouponDialogFragment.CouponClickListener {

    /**
     * Set true by the posted task once it has shown the dialog; showDialog returns early while it
     * is true.
     */
    private boolean dialogShown = false;
    private AdTemplate mAdTemplate;

    @Override
    public final void onBind() {
        super.onBind();
        this.mAdTemplate = ((AdPresenter) this.callerContext).mAdTemplate;
    }

    @Override
    public final void onActionClick() {
        // Forwards the dialog's action click to the caller context's ad click handling with fixed
        // arguments.
        this.callerContext.handleAdClick(1, getContext(), 29, 1);
    }

    public final void showDialog() {
        Logger.d(NativeStringDecoder.decodeString(new byte[]{}, 92), NativeStringDecoder.decodeString(new byte[]{}, 161) + this.dialogShown);
        if (this.dialogShown) {
            return;
        }
        AdInfo adInfo = AdTemplateHelper.getAdInfo(this.mAdTemplate);
        final ViewGroup viewGroup = (ViewGroup) this.callerContext.mRootContainer.findViewById(R.id.ksad_reward_order_coupon_list);
        View view = viewGroup;
        if (view == null) {
            return;
        }
        // When the list container has children, its first child becomes the anchor; an empty
        // container is used as the anchor itself.
        if (viewGroup.getChildCount() > 0) {
            view = viewGroup.getChildAt(0);
        }
        final int[] viewCenter = DisplayUtils.getViewCenter(view);
        // No dialog when coupons are disabled or the list is empty, or when no center can be
        // computed for the anchor.
        if (!hasCoupon(adInfo) || viewCenter == null) {
            return;
        }
        // Posting defers the dialog to the anchor view's message queue on the UI thread, so it
        // runs after the current layout and event work.
        view.post(new Task() {
            @Override
            public final void doTask() {
                Logger.d(StringDecoder.decodeAndDecrypt(new byte[]{}, 227), NativeStringDecoder.decodeString(new byte[]{}, 13) + viewCenter[0] + StringDecoder.decodeAndDecrypt(new byte[]{}, 29) + viewCenter[1]);
                CouponDialogFragment.showCouponDialog(CouponListPresenter.this.getActivity(), CouponListPresenter.this.mAdTemplate, CouponListPresenter.this, viewCenter);
                CouponListPresenter.this.dialogShown = true;
            }
        });
    }

    /**
     * True only when the config enables coupons for this ad, product info exists and its coupon
     * list is not empty; a null product info gives false.
     */
    private static boolean hasCoupon(AdInfo adInfo) {
        AdProductInfo adProductInfo = AdInfoHelper.getAdProductInfo(adInfo);
        return RewardAdConfig.isCouponEnabled(adInfo) && adProductInfo != null && !adProductInfo.isCouponListEmpty();
    }

}
