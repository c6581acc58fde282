package ads.banner.gdt;

import ad.banner.view.AdManager;
import ad.banner.view.AdRequest;
import app.ads.nativeview.AdViewUtils;
import ads.nativead.NativeAdData;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;

import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.util.AdError;

import java.util.List;

/**
 * GDT's self-rendered native ads: loads one for a request and hands its material to the request; the app lays it
 * out, and the layout's root (GDT's NativeAdContainer) and click views go back to GDT, which reports exposure and clicks.
 */
public class NativeAdBinder {
    private final SparseArray<NativeUnifiedADData> ads = new SparseArray<>();

    public void loadNativeAd(AdRequest request) {
        Context context = AdManager.getInstance().getApplication();
        new NativeUnifiedAD(context, request.getPosId(), new NativeADUnifiedListener() {
            @Override
            public void onADLoaded(List<NativeUnifiedADData> list) {
                if (list == null || list.isEmpty()) {
                    request.notifyNoAd();
                    return;
                }
                NativeUnifiedADData ad = list.get(0);
                ads.put(request.getId(), ad);
                NativeAdData data = new NativeAdData(context, request);
                data.setImageUrl(ad.getImgUrl());
                data.addImages(ad.getImgList());
                AdViewUtils.reportPictureSize(data, ad);
                AdViewUtils.showExtraInfoAd(data, ad);
                data.setRegisterViewListener((holder, clickViews, params) -> {
                    View root = holder.getRootView();
                    if (!(root instanceof NativeAdContainer)) {
                        request.onShowFailed("", "");
                        return;
                    }
                    ad.setNativeAdEventListener(new NativeADEventListener() {
                        @Override
                        public void onADExposed() {
                            request.onShown();
                        }

                        @Override
                        public void onADClicked() {
                            request.onClicked();
                        }

                        @Override
                        public void onADError(AdError error) {
                            request.onShowFailed(String.valueOf(error.getErrorCode()), error.getErrorMsg());
                        }

                        @Override
                        public void onADStatusChanged() {
                        }
                    });
                    ad.bindAdToView(root.getContext(), (NativeAdContainer) root, params, clickViews);
                });
                request.onAdReady(data);
            }

            @Override
            public void onNoAD(AdError error) {
                request.onLoadFailed(String.valueOf(error.getErrorCode()), error.getErrorMsg());
            }
        }).loadData(1);
    }

    /** The request's ad was kept too long: it is dropped. */
    public void releaseAd(AdRequest request) {
        ads.remove(request.getId());
    }

    /** The app closed the request's ad: it is dropped and its position hears it closed. */
    public void reportAdExposure(AdRequest request) {
        releaseAd(request);
        request.onClosed();
    }
}
