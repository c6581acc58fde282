/*
 * Routes ad requests from the BaseAdAdapter framework to per-format agent objects, choosing the
 * agent by comparing the request's type string with decoded constants. init must run before
 * loadAD, openAD, clearTimeOutAd or closeAD, because it creates the agents those methods call.
 * loadAdSource starts the SDK through KsSdkInitializer, and loadAD does nothing until
 * KsSdkInitializer.initialized is set. Each dispatch method checks its own set of type strings, so
 * a type loaded in loadAD may be ignored by openAD or closeAD.
 */
package com.kuaishou.adapter;

import kuaishou.ads.agent.impl.KsSdkInitializer;
import kuaishou.ads.agent.impl.KsSplashAgent;
import kuaishou.ads.agent.impl.KsVideoAgent;
import kuaishou.ads.agent.impl.KsMsgNativeAgent;
import kuaishou.ads.agent.impl.KsPlaqueAgent;
import kuaishou.ads.agent.impl.KsDrawAgent;
import kuaishou.ads.agent.impl.KsPlaqueVideoAgent;
import kuaishou.ads.agent.impl.KsMsgModelAgent;

import ad.banner.view.AdManager;
import ad.banner.view.AdRequest;
import ad.banner.view.AdConfig;
import ad.banner.view.BaseAdAdapter;
import ad.banner.view.AdHost;
import app.asset.crypto.LogUtil;
import adcore.support.text.codec.strings.StringCodec;

import android.app.Activity;

import com.app.strings.StringDecoder;
import com.kwad.sdk.core.response.model.KsGroupAgent;

/**
 * 快手
 */
public class KuaishouAdapter extends BaseAdAdapter {

    public static String TAG = "ad-kuaishou";
    private final static String adapterName = StringDecoder.decode(new byte[]{}, 134);

    private KsVideoAgent ksVideoAgent;// 激励视频
    private KsPlaqueAgent ksPlaqueAgent;//插屏
    private KsMsgModelAgent ksMsgModelAgent;
    private KsDrawAgent ksDrawAgent;
    private KsSplashAgent ksSpalshAgent;
    private KsMsgNativeAgent ksMsgNativeAgent;
    private KsPlaqueVideoAgent ksPlaqueVideoAgent;

    @Override
    public String getName() {
        // The name is decoded on every call.
        return StringDecoder.decode(new byte[]{}, 227);
    }

    @Override
    public boolean init(Activity activity) {
        // Each call replaces all seven agents with new instances, so any state the earlier agents
        // held is dropped; the superclass init runs only after the agents exist, and the result is
        // always true.
        ksVideoAgent = new KsVideoAgent();
        ksPlaqueAgent = new KsPlaqueAgent();
        ksMsgModelAgent = new KsMsgModelAgent();
        ksDrawAgent = new KsDrawAgent();
        ksSpalshAgent = new KsSplashAgent();
        ksMsgNativeAgent = new KsMsgNativeAgent();
        ksPlaqueVideoAgent = new KsPlaqueVideoAgent();

        super.init(activity);
        return true;
    }

    /**
     * SDK startup uses the application from the AdManager singleton and the config's secondary
     * value, not the activity given to init.
     */
    @Override
    public void loadAdSource(AdConfig adSource) {
        //快手sdk初始化
        KsSdkInitializer.init(AdManager.getInstance().getApplication(), adSource.getSecondaryValue());
    }

    /**
     * Does nothing, so no request is checked by this adapter.
     */
    @Override
    public void checkAD(AdRequest model) {

    }

    @Override
    public void loadAD(AdRequest model) {
        LogUtil.d(TAG, StringCodec.decode(new byte[]{}, 25) + model.getType());
        // When the SDK is not initialized the request is dropped without calling onLoadFailed, so
        // the caller gets no load callback.
        if (!KsSdkInitializer.initialized) {
            //初始化失败
            return;
        }
        // The ad id is turned into a string and its type is recorded before the request goes to an
        // agent.
        KsGroupAgent.setAdType("" + model.getAdId(), model.getType());

        String type = model.getType();
        // type must be non-null, or equals throws a NullPointerException; if two constants decode
        // to the same string, the first matching branch wins.
        if (type.equals(StringCodec.decode(new byte[]{}, 64))) {
            ksPlaqueAgent.load(model);
        } else if (type.equals(StringDecoder.decode(new byte[]{}, 172))) {
            ksSpalshAgent.load(model);
        } else if (type.equals(StringCodec.decode(new byte[]{}, 89))) {
            ksMsgNativeAgent.load(model);
        } else if (type.equals(StringDecoder.decode(new byte[]{}, 19))) {
            ksDrawAgent.load(model);
        } else if (type.equals(StringDecoder.decode(new byte[]{}, 36))) {
            ksVideoAgent.load(model);
        } else if (type.equals(StringDecoder.decode(new byte[]{}, 49))) {
            ksMsgModelAgent.load(model);
        } else if (type.equals(StringDecoder.decode(new byte[]{}, 87))) {
            ksPlaqueVideoAgent.load(model);
        } else if (type.equals(StringCodec.decode(new byte[]{}, 65))) {
            // 此类型不在这里加载
        } else {
            // A type that matches no branch is failed through onLoadFailed with an empty first
            // argument; the type in the branch just above is accepted without loading or failing.
            model.onLoadFailed("", StringDecoder.decode(new byte[]{}, 224));
        }
    }

    @Override
    public void openAD(AdRequest model, AdHost result) {
        // Only four types are opened; for any other type nothing happens and result is not used.
        LogUtil.d(TAG, StringDecoder.decode(new byte[]{}, 218) + model.getType());
        String type = model.getType();
        if (type.equals(StringDecoder.decode(new byte[]{}, 194))) {
            ksPlaqueAgent.open(model, result);
        } else if (type.equals(StringCodec.decode(new byte[]{}, 91))) {
            ksSpalshAgent.open(model, result);
        } else if (type.equals(StringDecoder.decode(new byte[]{}, 161))) {
            ksVideoAgent.open(model, result);
        } else if (type.equals(StringCodec.decode(new byte[]{}, 211))) {
            ksPlaqueVideoAgent.open(model, result);
        }
    }

    @Override
    public void clearTimeOutAd(AdRequest model) {
        // Only five agents have their timeouts cleared; the draw and model agents are not reached
        // here.
        String type = model.getType();
        if (type.equals(StringCodec.decode(new byte[]{}, 237))) {
            ksPlaqueAgent.clearTimeOut(model);
        } else if (type.equals(StringDecoder.decode(new byte[]{}, 113))) {
            ksSpalshAgent.clearTimeOut(model);
        } else if (type.equals(StringDecoder.decode(new byte[]{}, 231))) {
            ksMsgNativeAgent.clearTimeOut(model);
        } else if (type.equals(StringDecoder.decode(new byte[]{}, 6))) {
            ksVideoAgent.clearTimeOut(model);
        } else if (type.equals(StringDecoder.decode(new byte[]{}, 88))) {
            ksPlaqueVideoAgent.clearTimeOut(model);
        }
    }

    @Override
    public void closeAD(AdRequest model) {
        String type = model.getType();
        LogUtil.d(TAG, StringDecoder.decode(new byte[]{}, 168) + model.getType());
        // Only four types are closed; splash, draw and model requests fall through with no action.
        if (type.equals(StringCodec.decode(new byte[]{}, 136))) {
            ksPlaqueAgent.close(model);
        } else if (type.equals(StringDecoder.decode(new byte[]{}, 98))) {
            ksMsgNativeAgent.close(model);
        } else if (type.equals(StringCodec.decode(new byte[]{}, 183))) {
            ksVideoAgent.close(model);
        } else if (type.equals(StringDecoder.decode(new byte[]{}, 188))) {
            ksPlaqueVideoAgent.close(model);
        }
    }


    @Override
    public void openSplash(String posId, String adId, String weight, String bytedanceErrorReuqestId) {
        // Uses the KsSplashAgent singleton from getInstance, not the ksSpalshAgent field set in
        // init, and does not pass on bytedanceErrorReuqestId.
        KsSplashAgent.getInstance().openSplash(posId, adId, weight);
    }

    @Override
    public boolean onBackPressed() {
        return super.onBackPressed();
    }
}
