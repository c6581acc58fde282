/*
 * Builds and drives the reward screen's live-stream card, in either a base layout or a shop layout
 * picked by the ad style. inflate() must run first: it inflates the matching stub, records
 * isShopStyle and looks up the child views that bindData() and onLayoutChanged() later use without
 * null checks. bindData() fills in the author name, icon, action text and a description that may
 * get a logo image appended once that logo loads. Clicks on the card and its parts are all routed
 * to the shared RewardPresenter, and a landscape layout widens the card.
 */
package com.kwad.components.ad.reward.apkinfo;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kwad.components.ad.reward.RewardPresenter;
import com.kwad.components.ad.reward.widget.KsAuthorIconView;
import com.kwad.components.core.widget.AuthorIconListener;
import com.kwad.components.core.widget.KsLogoView;
import com.kwad.sdk.R;
import com.kwad.sdk.display.DisplayUtils;
import com.kwad.sdk.core.log.Logger;
import com.kwad.sdk.core.response.helper.AdInfoHelper;
import com.kwad.sdk.core.response.helper.AdTemplateHelper;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.utils.OrientationUtils;

public final class LiveOriginCard extends BaseLiveCard implements View.OnClickListener {

    private KsAuthorIconView authorIconView;
    private TextView nameView;
    private TextView descView;

    private TextView actionButton;

    private KsLogoView kwaiLogoView;
    private KsLogoView logoView;

    private RelativeLayout originLayout;

    /**
     * Description text kept in a field so logoRunnable can use it after the logo finishes loading.
     */
    private String logoText;
    private RewardPresenter presenter;
    /**
     * Set by inflate() before initView() runs; while true, originLayout stays unassigned and is
     * never read.
     */
    private boolean isShopStyle = false;

    public LiveOriginCard(RewardPresenter rewardPresenter) {
        this.presenter = rewardPresenter;
    }

    /**
     * Runs on descView's thread after the logo loads; if adding the image suffix throws, it falls
     * back to plain text and forces the view visible.
     */
    private Runnable logoRunnable = new Runnable() {
        @Override
        public final void run() {
            try {
                DisplayUtils.setTextWithImageSuffix(descView, logoText, KsLogoView.getLogo(logoView));
            } catch (Exception e) {
                Logger.printStackTraceOnly(e);
                descView.setText(logoText);
                descView.setVisibility(View.VISIBLE);
            }
        }
    };

    /**
     * Moves a view to the given gravity inside a FrameLayout parent; with any other kind of layout
     * params the view is left unchanged.
     */
    private static void applyBottomRightLayout(View view, int gravity) {

        if (view == null) {
            return;
        }
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();

        if (layoutParams instanceof FrameLayout.LayoutParams) {
            FrameLayout.LayoutParams logoLayoutParams = (FrameLayout.LayoutParams) layoutParams;
            logoLayoutParams.gravity = gravity;
            // 默认底部 margin 20
            logoLayoutParams.bottomMargin = DisplayUtils.dip2px(view.getContext(), 20);
            view.requestLayout();
        }
    }

    /**
     * Returns early if no root view was inflated, which leaves every view field null for later
     * calls.
     */
    private void initView() {
        if (rootView == null) {
            return;
        }

        authorIconView = rootView.findViewById(R.id.ksad_live_author_icon);
        nameView = rootView.findViewById(com.gallaren.treasure.R.id.name);
        descView = rootView.findViewById(com.gallaren.treasure.R.id.desc);

        actionButton = rootView.findViewById(R.id.ksad_live_actionbar_btn);

        kwaiLogoView = rootView.findViewById(R.id.ksad_reward_live_kwai_logo);

        // Only the base layout has this relative container, which onLayoutChanged resizes in
        // landscape.
        if (!isShopStyle) {
            originLayout = rootView.findViewById(R.id.ksad_reward_origin_live_relative);
        }
        rootView.setOnClickListener(this);
        actionButton.setOnClickListener(this);
        authorIconView.setOnClickListener(this);
        descView.setOnClickListener(this);
        nameView.setOnClickListener(this);
    }

    /**
     * Live style 8 shows the bound Kwai logo view and plain description text. Any other style
     * hides that view and loads a detached KsLogoView whose image is appended to the description
     * asynchronously.
     */
    private void bindAdInfo(AdTemplate adTemplate) {

        AdInfo adInfo = AdTemplateHelper.getAdInfo(adTemplate);
        nameView.setText(AdInfoHelper.getAuthorName(adInfo));

        AuthorIconListener adClickListener = new AuthorIconListener();
        authorIconView.setVisibility(View.VISIBLE);
        authorIconView.bindAdTemplate(adTemplate);
        authorIconView.setAuthorIconListener(adClickListener);
        actionButton.setText(AdInfoHelper.getActionText(adInfo));

        if (AdInfoHelper.getLiveStyle(adInfo) == 8) {
            kwaiLogoView.setVisibility(View.VISIBLE);
            kwaiLogoView.bindAdTemplate(adTemplate);
            descView.setText(AdInfoHelper.getLiveDescription(adInfo));
        } else {
            logoText = AdInfoHelper.getLiveDescription(adInfo);
            logoView = new KsLogoView(rootView.getContext(), false);
            logoView.setLogoLoadFinishListener(new KsLogoView.LogoLoadFinishListener() {

                @Override
                public final void onLogoLoadFinish() {
                    // Posting to descView defers the text change until the view's message queue
                    // runs, instead of applying it inside the loader's callback.
                    descView.post(logoRunnable);
                }
            });
            logoView.bindAdTemplate(adTemplate);
            kwaiLogoView.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onLayoutChanged(boolean isVertical) {
        super.onLayoutChanged(isVertical);

        Context context = rootView.getContext();
        if (!OrientationUtils.isPortrait()) {
            // Base layout: shows the second base view and gives both the container and the action
            // button the horizontal card width.
            if (!isShopStyle) {
                rootView.findViewById(R.id.ksad_reward_origin_live_base1).setVisibility(View.VISIBLE);

                ViewGroup.LayoutParams layoutParams1 = originLayout.getLayoutParams();
                layoutParams1.width =
                        context.getResources().getDimensionPixelSize(
                                R.dimen.ksad_live_subscribe_card_width_horizontal);
                originLayout.setLayoutParams(layoutParams1);
                ViewGroup.LayoutParams layoutParams2 = actionButton.getLayoutParams();
                layoutParams2.width =
                        context.getResources().getDimensionPixelSize(
                                R.dimen.ksad_live_subscribe_card_width_horizontal);
                actionButton.setLayoutParams(layoutParams2);
            } else {
                // Shop layout: widens the whole card and pins it to the bottom-right corner.
                ViewGroup.LayoutParams layoutParams = rootView.getLayoutParams();
                layoutParams.width =
                        context.getResources().getDimensionPixelSize(
                                R.dimen.ksad_live_subscribe_card_width_horizontal);
                rootView.setLayoutParams(layoutParams);

                applyBottomRightLayout(rootView, Gravity.RIGHT | Gravity.BOTTOM);
            }
        }
    }

    @Override
    public final void onClick(View v) {

        // Each part passes its own numeric code to handleAdClick; the whole card uses 53 and
        // passes 2 as its last argument, where the other parts pass 1.
        if (v.equals(actionButton)) {
            presenter.handleAdClick(1, v.getContext(), 29, 1);
        } else if (v.equals(authorIconView)) {
            presenter.handleAdClick(1, v.getContext(), 30, 1);
        } else if (v.equals(descView)) {
            presenter.handleAdClick(1, v.getContext(), 32, 1);
        } else if (v.equals(nameView)) {
            presenter.handleAdClick(1, v.getContext(), 31, 1);
        } else if (v.equals(rootView)) {
            presenter.handleAdClick(1, v.getContext(), 53, 2);
        }
    }

    @Override
    public final void bindData(RewardInfo rewardInfo) {
        super.bindData(rewardInfo);

        AdTemplate adTemplate = rewardInfo.getAdTemplate();
        bindAdInfo(adTemplate);
    }

    /**
     * Style 8 picks the shop stub. Both stubs inflate under the same root id.
     */
    public final void inflate(ViewGroup parent, int adStyle) {
        if (adStyle == 8) {
            super.inflateFromStub(parent, R.id.ksad_reward_origin_live_shop_stub, R.id.ksad_reward_origin_live_root);
            isShopStyle = true;
        } else {
            super.inflateFromStub(parent, R.id.ksad_reward_origin_live_base_stub, R.id.ksad_reward_origin_live_root);
            isShopStyle = false;
        }

        initView();
    }
}
