package kuaishou.ads.agent.impl;

import ad.banner.view.AdManager;
import ad.banner.view.AdRequest;
import adstandin.PlaceholderAd;
import ads.nativead.NativeAdData;

import android.content.Context;
import android.view.View;

/**
 * Kuaishou's self-rendered native ads: a loaded ad's material (the placeholder's title, text and image) goes to
 * the app, which lays it out; the views the app hands back take the clicks and count the exposure once shown.
 */
public class KsMsgNativeAgent {
    private final KsPlaceholder ads = new KsPlaceholder();

    public void load(AdRequest model) {
        PlaceholderAd.post(() -> {
            Context context = AdManager.getInstance().getApplication();
            NativeAdData data = new NativeAdData(context, model);
            data.setTitle("Ad");
            data.setDesc("Placeholder ad");
            data.addImage(PlaceholderAd.imageUrl(context));
            data.setRegisterViewListener((holder, clickViews, params) -> {
                for (View view : clickViews) {
                    view.setOnClickListener(v -> model.onClicked());
                }
                PlaceholderAd.whenShown(holder.getRootView(), model::onShown);
            });
            model.onAdReady(data);
        });
    }

    public void close(AdRequest model) {
        ads.close(model);
    }

    public void clearTimeOut(AdRequest model) {
        ads.clearTimeOut(model);
    }
}
