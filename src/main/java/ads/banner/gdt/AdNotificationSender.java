package ads.banner.gdt;

import ad.banner.view.AdHost;
import ad.banner.view.AdRequest;
import app.milaria.ads.AdConfigManager;

import android.util.SparseArray;

import com.qq.e.comm.pi.IBidding;

/**
 * What the GDT loaders share: the adapter's calls (load, show, timeout, close), and telling GDT whether a
 * bidding request's ad won or lost (a loss is told at a price just above the ad's own, as the loaders do).
 */
public abstract class AdNotificationSender {
    public void loadAd(AdRequest request) {
    }

    public void refreshAd(AdRequest request) {
    }

    /** The request's ad was kept too long or lost: it is given up. */
    public void showAd(AdRequest request) {
    }

    public void showAd(AdRequest request, AdHost host) {
    }

    public void closeAd(AdRequest request) {
    }

    public void releaseAd(AdRequest request) {
    }

    protected void reportWin(SparseArray<? extends IBidding> ads, AdRequest request) {
        IBidding ad = ads.get(request.getRequestId());
        if (request.isBidding() && ad != null) {
            ad.sendWinNotification(ad.getECPM());
        }
    }

    protected void reportLoss(SparseArray<? extends IBidding> ads, AdRequest request) {
        IBidding ad = ads.get(request.getRequestId());
        if (request.isBidding() && ad != null) {
            ad.sendLossNotification(AdConfigManager.randomUpScale(ad.getECPM()), 1, null);
        }
        ads.remove(request.getRequestId());
    }
}
