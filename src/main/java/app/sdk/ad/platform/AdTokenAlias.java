/*
 * An abstract base for one ad platform's adapter. It routes each AdRequest, by comparing its type
 * string with decoder-produced strings, to one of the handler fields, which a subclass fills in.
 * loadAD can hold a request back, either while the init task is not enabled or while a load delay
 * is set, and posts it through MainHandler before dispatchAd routes it. A request whose handler
 * field is null is dropped without an error, while a type with no matching branch reports through
 * adRequest.onError with an empty first argument. Lifecycle and application hooks do nothing by
 * default.
 */
package app.sdk.ad.platform;

import ad.banner.view.AdConfig;
import ad.banner.view.AdHost;
import ad.banner.view.AdRequest;
import app.crypt.strings.codec.decoder.StringDecoder;
import app.lifecycle.dispatch.ActivityLifecycleAdapter;
import app.lifecycle.dispatch.ActivityStateHandler;
import app.lifecycle.dispatch.ApplicationStateHandler;
import app.lifecycle.dispatch.ComponentStateHandler;
import app.lifecycle.dispatch.PendingTask;
import app.lifecycle.dispatch.ResultStateHandler;
import ads.nativead.NativeAdData;
import app.asset.crypto.LogUtil;
import app.asset.crypto.MainHandler;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.view.MotionEvent;

import com.jni.strings.NativeStringDecoder;

public abstract class AdTokenAlias {
    /**
     * Set once in the constructor from getLogTag(). A subclass override runs before the subclass's
     * own fields are initialized, so it must not read them.
     */
    public String TAG;

    /**
     * 广告SDK的启动代理类
     */
    public PendingTask baseInitAgent = null;

    /**
     * Each handler below may stay null, and every routing method then skips that kind of ad
     * silently instead of reporting an error.
     */
    public ResultStateHandler baseBannerAgent = null;

    public ActivityLifecycleAdapter baseMsgAgent = null;

    public ApplicationStateHandler baseRewardVideoAgent = null;

    public ActivityStateHandler baseSplashAgent = null;

    public ComponentStateHandler baseIntersitialAgent = null;

    /**
     * Load delay in seconds, and 0 means no delay. loadAD multiplies it by 1000 in int arithmetic
     * before widening to long, so 3 gives 3000 ms.
     */
    private int delayLoadAdTime = 0;

    public AdTokenAlias() {
        TAG = getLogTag();
    }

    public abstract String getName();

    public String getLogTag() {
        // Uses AdTokenAlias.class rather than getClass(), so subclasses log under the base class
        // name unless they override this.
        return AdTokenAlias.class.getSimpleName();
    }

    /**
     * 初始化
     */
    public boolean init(Activity activity) {
        // The default reports success without doing anything, so platforms that need setup must
        // override it.
        return true;
    }

    /**
     * 程序attachBaseContext
     */
    public void applicationAttachBaseContext(Application application, Context context) {

    }

    /**
     * 程序onCreate回调
     */
    public void applicationOnCreate(Application application) {

    }

    /**
     * Subclasses decide what checking an ad means. Nothing in this class calls it.
     */
    public abstract void checkAD(AdRequest adRequest);

    /**
     * 清除超时广告
     */
    public void clearTimeOutAd(AdRequest adRequest) {

        // Removes the request's token from the matching handler via removeValue. Branches are
        // tried in order and the first matching type wins. The message handler accepts eight types
        // and the interstitial handler two.
        LogUtil.logDebugMessage(TAG, StringDecoder.decodeAndDecrypt(new byte[]{}, 23) + adRequest.getType());
        String type = adRequest.getType();
        if (type.equals(NativeStringDecoder.decodeString(new byte[]{}, 77))) {
            if (baseBannerAgent != null) {
                baseBannerAgent.removeValue(adRequest.getToken());
            }
        } else if (type.equals(StringDecoder.decodeAndDecrypt(new byte[]{}, 27))
                || type.equals(NativeStringDecoder.decodeString(new byte[]{}, 13))) {
            if (baseIntersitialAgent != null) {
                baseIntersitialAgent.removeValue(adRequest.getToken());
            }
        } else if (type.equals(NativeStringDecoder.decodeString(new byte[]{}, 243))) {
            if (baseRewardVideoAgent != null) {
                baseRewardVideoAgent.removeValue(adRequest.getToken());
            }
        } else if (type.equals(StringDecoder.decodeAndDecrypt(new byte[]{}, 247))) {
            if (baseSplashAgent != null) {
                baseSplashAgent.removeValue(adRequest.getToken());
            }
        } else if (type.equals(NativeStringDecoder.decodeString(new byte[]{}, 219))
                || type.equals(NativeStringDecoder.decodeString(new byte[]{}, 27))
                || type.equals(StringDecoder.decodeAndDecrypt(new byte[]{}, 251))
                || type.equals(StringDecoder.decodeAndDecrypt(new byte[]{}, 34))
                || type.equals(NativeStringDecoder.decodeString(new byte[]{}, 195))
                || type.equals(StringDecoder.decodeAndDecrypt(new byte[]{}, 91))
                || type.equals(NativeStringDecoder.decodeString(new byte[]{}, 235))
                || type.equals(NativeStringDecoder.decodeString(new byte[]{}, 161))) {
            if (baseMsgAgent != null) {
                baseMsgAgent.removeValue(adRequest.getToken());
            }
        } else {
            // Reached only when the type matches no branch. A matched type with a null handler
            // ends silently instead.
            adRequest.onError("", StringDecoder.decodeAndDecrypt(new byte[]{}, 5));
        }
    }


    /**
     * 关闭广告
     */
    public void closeAD(AdRequest adRequest) {

        // Maps the type to a different teardown call per handler: banner detaches, interstitial
        // and reward video pause, and splash is destroyed.
        LogUtil.logDebugMessage(TAG, NativeStringDecoder.decodeString(new byte[]{}, 145) + adRequest.getType());
        String type = adRequest.getType();
        if (type.equals(StringDecoder.decodeAndDecrypt(new byte[]{}, 193))) {
            if (baseBannerAgent != null) {
                baseBannerAgent.onDetach(adRequest);
            }
        } else if (type.equals(StringDecoder.decodeAndDecrypt(new byte[]{}, 121))) {
            if (baseIntersitialAgent != null) {
                baseIntersitialAgent.onPause(adRequest);
            }
        } else if (type.equals(StringDecoder.decodeAndDecrypt(new byte[]{}, 89))) {
            if (baseRewardVideoAgent != null) {
                baseRewardVideoAgent.onPause(adRequest);
            }
        } else if (type.equals(NativeStringDecoder.decodeString(new byte[]{}, 11))) {
            if (baseSplashAgent != null) {
                // Splash teardown takes no request, so it acts on the splash handler as a whole
                // rather than on this request's ad.
                baseSplashAgent.onDestroy();
            }
        } else if (type.equals(NativeStringDecoder.decodeString(new byte[]{}, 97))) {
            if (baseIntersitialAgent != null) {
                // A second type string reaches the interstitial handler here with onDestroy,
                // unlike the onPause branch above.
                baseIntersitialAgent.onDestroy(adRequest);
            }
        } else {
            adRequest.onError("", StringDecoder.decodeAndDecrypt(new byte[]{}, 90));
        }
    }


    /**
     * 分发触摸事件
     */
    public void dispatchTouchEvent(MotionEvent ev) {

    }

    /**
     * 加载广告
     */
    public void loadAD(AdRequest adRequest) {
        LogUtil.logDebugMessage(TAG, StringDecoder.decodeAndDecrypt(new byte[]{}, 96) + adRequest.getType());
        String type = adRequest.getType();
        // An init agent that exists but is not enabled takes priority over the delay. A null init
        // agent counts as ready.
        if ((baseInitAgent != null && !baseInitAgent.enabled) || delayLoadAdTime != 0) {
            LogUtil.logDebugMessage(TAG, adRequest.getAdName() + NativeStringDecoder.decodeString(new byte[]{}, 65) + adRequest.getType());
            Runnable runnable;
            long time;
            if (baseInitAgent != null && !baseInitAgent.enabled) {
                runnable = new Runnable() {
                    @Override
                    public void run() {
                        // Re-enters loadAD after 2000 ms, so the check repeats every 2 s until the
                        // agent is enabled. No retry limit exists here. With delay 3, the request
                        // waits in 2 s steps and then a further 3000 ms.
                        loadAD(adRequest);
                    }
                };
                time = 2000;
            } else {
                runnable = new Runnable() {
                    @Override
                    public void run() {
                        // The delay path calls dispatchAd directly, so the delay is applied once
                        // per loadAD call and not re-checked.
                        dispatchAd(type, adRequest);
                    }
                };
                // Any nonzero value, including a negative one, takes this path and yields a time
                // of value times 1000.
                time = delayLoadAdTime * 1000;
            }
            MainHandler.postDelayed(runnable, time);
            // Returning here keeps the request from also being dispatched immediately.
            return;
        }
        dispatchAd(type, adRequest);
    }

    /**
     * Routes a ready request by type. The message handler gets four distinct calls (onCreate,
     * onStart, onResume, onSave) plus onStop for two further types, and one extra type sends
     * onStop to the interstitial handler.
     */
    private void dispatchAd(String type, AdRequest adRequest) {
        if (type.equals(NativeStringDecoder.decodeString(new byte[]{}, 211))) {
            if (baseBannerAgent != null) {
                baseBannerAgent.onFailed(adRequest);
            }
        } else if (type.equals(StringDecoder.decodeAndDecrypt(new byte[]{}, 74))) {
            if (baseIntersitialAgent != null) {
                baseIntersitialAgent.onCreate(adRequest);
            }
        } else if (type.equals(StringDecoder.decodeAndDecrypt(new byte[]{}, 30))) {
            if (baseRewardVideoAgent != null) {
                baseRewardVideoAgent.onCreate(adRequest);
            }
        } else if (type.equals(StringDecoder.decodeAndDecrypt(new byte[]{}, 213))) {
            if (baseSplashAgent != null) {
                baseSplashAgent.onCreate(adRequest);
            }
        } else if (type.equals(NativeStringDecoder.decodeString(new byte[]{}, 221))) {
            if (baseMsgAgent != null) {
                baseMsgAgent.onCreate(adRequest);
            }
        } else if (type.equals(NativeStringDecoder.decodeString(new byte[]{}, 71))) {
            if (baseMsgAgent != null) {
                baseMsgAgent.onStart(adRequest);
            }
        } else if (type.equals(NativeStringDecoder.decodeString(new byte[]{}, 54))) {
            if (baseMsgAgent != null) {
                baseMsgAgent.onResume(adRequest);
            }
        } else if (type.equals(NativeStringDecoder.decodeString(new byte[]{}, 238))) {
            if (baseMsgAgent != null) {
                baseMsgAgent.onSave(adRequest);
            }
        } else if (type.equals(NativeStringDecoder.decodeString(new byte[]{}, 74))) {
            if (baseIntersitialAgent != null) {
                baseIntersitialAgent.onStop(adRequest);
            }
        } else if (type.equals(StringDecoder.decodeAndDecrypt(new byte[]{}, 232))
                || type.equals(NativeStringDecoder.decodeString(new byte[]{}, 143))) {
            if (baseMsgAgent != null) {
                baseMsgAgent.onStop(adRequest);
            }
        } else {
            // Unmatched types report here, while a null handler again ends silently.
            adRequest.onError("", NativeStringDecoder.decodeString(new byte[]{}, 169));
        }
    }


    /**
     * 加载广告源
     */
    public void loadAdSource(AdConfig chargeStore) {
        // Starts the init agent only while it is not enabled. The empty callbacks mean the outcome
        // is not observed here, and loadAD only learns of it by polling the enabled flag.
        if (baseInitAgent != null && !baseInitAgent.enabled) {
            baseInitAgent.execute(chargeStore, new PendingTask.Callback2() {
                @Override
                public void onSuccess() {
                }

                @Override
                public void onFailure() {

                }
            });
        }
    }

    /**
     * 加载并展示广告
     */
    public void loadAndShowAD(AdRequest adRequest) {

    }

    /**
     * 展示广告
     */
    public void openAD(AdRequest adRequest, AdHost chargepoke) {

        // Shows the ad. Banner and splash handlers also receive the AdHost, while the other
        // handlers get only the request.
        LogUtil.logDebugMessage(TAG, StringDecoder.decodeAndDecrypt(new byte[]{}, 205) + adRequest.getType());
        String type = adRequest.getType();
        if (type.equals(NativeStringDecoder.decodeString(new byte[]{}, 131))) {
            if (baseBannerAgent != null) {
                baseBannerAgent.onBindHost(adRequest, chargepoke);
            }
        } else if (type.equals(StringDecoder.decodeAndDecrypt(new byte[]{}, 52))) {
            if (baseIntersitialAgent != null) {
                baseIntersitialAgent.onStart(adRequest);
            }
        } else if (type.equals(NativeStringDecoder.decodeString(new byte[]{}, 212))) {
            if (baseRewardVideoAgent != null) {
                baseRewardVideoAgent.onResume(adRequest);
            }
        } else if (type.equals(StringDecoder.decodeAndDecrypt(new byte[]{}, 51))) {
            if (baseSplashAgent != null) {
                baseSplashAgent.onAttachHost(adRequest, chargepoke);
            }
        } else if (type.equals(StringDecoder.decodeAndDecrypt(new byte[]{}, 214))) {
            if (baseIntersitialAgent != null) {
                baseIntersitialAgent.onResume(adRequest);
            }
        } else if (!type.equals(NativeStringDecoder.decodeString(new byte[]{}, 92))) {
            // 该类型不做任何处理，其余未知类型回调错误
            adRequest.onError("", NativeStringDecoder.decodeString(new byte[]{}, 141));
        }
    }


    /**
     * The default lifecycle hooks do nothing, so subclasses override those they need.
     */
    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    public boolean onBackPressed() {
        // Returns false by default, reporting that the back press was not handled here.
        return false;
    }

    public NativeAdData getNativeAd(AdRequest adRequest) {
        // Returns null by default, so callers must handle a missing native ad.
        return null;
    }


    public void openSplash(String loadposlistIndex, String loadSourceIndex, String appId, String splashId) {

        if (baseSplashAgent != null) {
            // Hands the init agent to the splash handler before onReport, so the splash flow can
            // see the same init state that loadAD checks.
            baseSplashAgent.pendingTask = baseInitAgent;
            baseSplashAgent.onReport(loadposlistIndex, loadSourceIndex, appId, splashId);
        } else {
            // Without a splash handler, the call only logs a traced message and reports nothing
            // back to the caller.
            LogUtil.logDebugTraced(TAG, NativeStringDecoder.decodeString(new byte[]{}, 186));
        }
    }

    public void setDelayLoadAdTime(int delayLoadAdTime) {
        // Stored without validation and read by loadAD on each call, so it affects only loads
        // requested afterwards.
        this.delayLoadAdTime = delayLoadAdTime;
    }

    public int getDelayLoadAdTime() {
        return delayLoadAdTime;
    }

}
