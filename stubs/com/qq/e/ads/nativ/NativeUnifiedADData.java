// Stand-in for the GDT ad SDK (not served by any registry): loads a placeholder ad view and reports its events; no network.
package com.qq.e.ads.nativ;

import adstandin.PlaceholderAd;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.pi.IBidding;

import java.util.Collections;
import java.util.List;

/** One self-rendered native ad: the placeholder image; bindAdToView reports clicks and the exposure. */
public class NativeUnifiedADData implements IBidding {
    private final Context context;
    private NativeADEventListener eventListener;

    NativeUnifiedADData(Context context) {
        this.context = context;
    }

    public String getImgUrl() {
        return PlaceholderAd.imageUrl(context);
    }

    /** The images of a three-image ad; the placeholder has one image. */
    public List<String> getImgList() {
        return Collections.emptyList();
    }

    public int getPictureWidth() {
        return PlaceholderAd.IMAGE_WIDTH;
    }

    public int getPictureHeight() {
        return PlaceholderAd.IMAGE_HEIGHT;
    }

    public void bindAdToView(Context viewContext, NativeAdContainer container, FrameLayout.LayoutParams logoParams,
            List<View> clickViews) {
        for (View view : clickViews) {
            view.setOnClickListener(v -> {
                if (eventListener != null) {
                    eventListener.onADClicked();
                }
            });
        }
        PlaceholderAd.whenShown(container, () -> {
            if (eventListener != null) {
                eventListener.onADExposed();
            }
        });
    }

    public void setNativeAdEventListener(NativeADEventListener listener) {
        eventListener = listener;
    }
}
