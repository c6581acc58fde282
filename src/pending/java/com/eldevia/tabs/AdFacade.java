package com.eldevia.tabs;

import app.crypt.strings.StringDecoder;
import ad.banner.view.AdManager;
import ad.banner.view.AdRequest;
import ad.banner.view.AdController;
import ad.banner.view.AdConfig;
import app.registry.services.ServiceRegistry;
import app.init.lifecycle.SdkManager;
import app.asset.crypto.DeviceInfoUtil;
import app.asset.crypto.MmkvPrefs;
import app.asset.crypto.IntPair;
import app.asset.crypto.ReportFacade;
import app.asset.crypto.MainHandler;
import app.asset.crypto.LogUtil;

import android.content.Intent;
import android.os.Looper;

import com.jni.strings.NativeStringDecoder;
import com.web.page.WebActivity;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class AdFacade {

    /**
     * Load ad by position id
     */
    public static void requestAd(String adPosId) {
        AdManager.getInstance().checkAd(adPosId);
    }

    /**
     * Hide ad
     */
    public static void hideAdSlot(String adPosId) {
        AdManager.getInstance().hideAd(adPosId);
    }

    /**
     * Remove ad
     */
    public static void removeAd(String adPosId) {
        AdManager.getInstance().removeAd(adPosId);
    }

    public static int getActiveAdCount() {
        return AdManager.getInstance().countAds();
    }

    /**
     * Initialize ad sdk
     */
    public static void initAdSdk() {
        AdController.getInstance().init();
    }

    public static void logAdEvent(String adPosId, String eventData) {
    }

    /**
     * Display ad immediately
     */
    public static int showAd(String adPosId) {
        AdConfig adConfig = new AdConfig();
        if (adConfig.loadConfig(adPosId)) {
            boolean adResult = AdManager.getInstance().loadAd(adConfig);
            return adResult ? 1 : 0;
        } else {
            return 0;
        }
    }

    /**
     * Set whether ad is enabled or disabled
     */
    public static void setAdEnabled(String adPosId, boolean adEnable) {
        AdManager.getInstance().updateAdState(adPosId, adEnable, 0);
    }

    /**
     * Get ad position status
     *
     */
    public static int getAdStatus(int adPosIdIndex) {
        AdRequest adInfo = AdManager.getInstance().findAdInfoById(adPosIdIndex);
        int status = adInfo.getStatusFor(adPosIdIndex);
        return status;
    }

    public static void openAd(String adPosId) {
        // Open ad on main thread
        MainHandler.post(new Runnable() {
            @Override
            public void run() {
                AdController.getInstance().openAD(adPosId);
            }
        });
        String logMsg = NativeStringDecoder.decodeString(new byte[]{}, 188) + adPosId;
        LogUtil.logDebugTraced(NativeStringDecoder.decodeString(new byte[]{}, 82), logMsg);
    }


    public static void setAdEnabledAt(String adPosId, boolean adEnable, int pos) {
        AdManager.getInstance().updateAdState(adPosId, adEnable, pos);
    }

    public static void setAdPriority(String adPosId, int adPosIdPriority) {
        AdManager.getInstance().setPriority(adPosId, adPosIdPriority);
    }

    public static int reportAdEvent(String adPosId, String eventName) {
        if (ServiceRegistry.iconPath != null) {
            boolean adEnable = ServiceRegistry.iconPath.isEnabled(adPosId);
            boolean reportResult = ServiceRegistry.iconPath.reportEnabled(adEnable, adPosId, eventName);
            if (reportResult) {
                return 1;
            } else {
                return 0;
            }
        } else {
            return 0;
        }
    }

    public static void closeAd(String adPosId) {
        AdManager.getInstance().closeAD(adPosId);
    }

    public static int getAdStateById(int adPosId) {
        int adPriority = AdManager.getInstance().getAdPriority(adPosId);
        return adPriority;
    }

    public static void preloadAd(String adPosId) {
        AdManager.getInstance().preloadAd(adPosId);
    }

    public static void clearAdState() {
        AdManager.getInstance().clearAdState();
    }

    public static void enableAdFlag() {
        AdManager.getInstance().setAdFlag(true);
    }




    /**
     * Whether it is main thread
     */
    public static boolean isMainThread() {
        return (Looper.getMainLooper().getThread() == Thread.currentThread());
    }


    /**
     * Get a stored int.
     */
    public static int getStoredInt() {
        return MmkvPrefs.getInt(NativeStringDecoder.decodeString(new byte[]{}, 106), 0);
    }



    /**
     * Open WebActivity
     */
    public static void openWebActivity(String url) {
        LogUtil.logDebugTraced(NativeStringDecoder.decodeString(new byte[]{}, 150), (StringDecoder.decodeAndDecrypt(new byte[]{}, 239) + url));
        Intent intent = new Intent(SdkManager.getInstance().getContext(), WebActivity.class);
        intent.putExtra(StringDecoder.decodeAndDecrypt(new byte[]{}, 188), url);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        SdkManager.getInstance().getLastActivity().startActivity(intent);
    }

    public static void showAdDelayed(final String adPosId) {
        int delay = 0;
        if (adPosId.contains(NativeStringDecoder.decodeString(new byte[]{}, 248))) {
            delay = 100;
        }
        MainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                List<AdRequest> adInfoList = AdManager.getInstance().parseAdInfoList(adPosId);
                if (adInfoList != null && adInfoList.size() > 0) {
                    ReportFacade.reportCleared(SdkManager.getInstance().getContext(), adInfoList.get(0).getAdId());
                }
                AdManager.getInstance().showAdFromConfig(adPosId);
            }
        }, delay);
    }

    public static void reserveAdSlot(int size) {

    }

    /**
     * Get device resolution
     *
     * @return Device resolution information
     */
    public static HashMap<String, String> getAdRequestParams() {
        IntPair screenSize = DeviceInfoUtil.getScreenSize(SdkManager.getInstance().getContext());
        HashMap<String, String> map = new HashMap<>();
        String screenWidth = String.valueOf(screenSize.getFirst());
        map.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 107), screenWidth);
        String screenHeight = String.valueOf(screenSize.getSecond());
        map.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 46), screenHeight);
        return map;
    }

    /**
     * Cold splash ad open result callback
     *
     * @param status  Open ad status
     * @param content Open ad content
     */
    public static void reportColdSplashResult(int status, int content) {
        AdController.getInstance().coldSplashOpenResult(status, content);
    }

    /**
     * Parse ad return
     */
    public static void handleAdLoadEnd(int statusCode, String response) {
        // Log response content
        response = response.replaceAll(StringDecoder.decodeAndDecrypt(new byte[]{}, 207), "");
        response = response.replaceAll(StringDecoder.decodeAndDecrypt(new byte[]{}, 239), "");
        String logMsg = (StringDecoder.decodeAndDecrypt(new byte[]{}, 117) + statusCode + StringDecoder.decodeAndDecrypt(new byte[]{}, 230) + response);
        LogUtil.logDebugMessage(NativeStringDecoder.decodeString(new byte[]{}, 113), logMsg);

        // Parse ad content
        AdRequest ad = null;
        try {
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.has(NativeStringDecoder.decodeString(new byte[]{}, 88))) {
                String id = jsonObject.getString(StringDecoder.decodeAndDecrypt(new byte[]{}, 87));
                ad = AdManager.getInstance().findAdInfoById(Integer.valueOf(id));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String content = response;
        if (ad != null) {
            content = ad.getContent();
        }
        AdController.getInstance().onLoadEnd(statusCode, content, ad);
    }

}
