/*
 * Reports ad-scene events. Most public methods build a CommercialInfo through SceneEventBuilder
 * from the scene's ad count, position id and optional extras. They then hand it to sendAsync,
 * which builds the CommercialEvent on a GlobalThreadPools executor at sample rate 0.001 and
 * reports it. reportSceneError differs: it reports on the calling thread at rate 1.0 and takes an
 * ad style number instead of a scene. Every path catches any Throwable and forwards it to
 * ServiceProvider.reportSdkCaughtException.
 */
package com.kwad.sdk.commercial.actions;

import app.crypt.strings.StringDecoder;

import com.kwad.sdk.commercial.CommercialLogger;
import com.kwad.sdk.commercial.CommercialEvent;
import com.kwad.sdk.commercial.EventParams;
import com.kwad.sdk.commercial.event.CommercialInfo;
import com.kwad.sdk.core.threads.GlobalThreadPools;
import com.kwad.sdk.internal.api.SceneImpl;
import com.kwad.sdk.service.ServiceProvider;
import com.jni.strings.NativeStringDecoder;

/**
 * 场景相关的埋点
 */
public final class SceneReporter{

    /**
     * 在线程池中异步上报场景事件
     */
    private static void sendAsync(final SceneImpl scene, final CommercialInfo ext) {
        // The event, including scene.getAdStyle(), is built inside the task. The scene is
        // therefore read on the pool thread after the caller has returned, while the ad count and
        // position id were already read on the caller's thread by the builder.
        GlobalThreadPools.getExecutor().execute(new Runnable() {
            @Override
            public final void run() {
                // This catch is needed because a Throwable thrown inside the task runs on another
                // thread and would never reach the try blocks in the public callers.
                try {
                    CommercialEvent commercialEvent = CommercialEvent.create()
                            .setCategory(NativeStringDecoder.decodeString(new byte[]{}, 63))
                            .setSampleRate(0.001)
                            .setBusinessType(EventParams.fromAdStyle(scene.getAdStyle()))
                            .setTags(NativeStringDecoder.decodeString(new byte[]{}, 143), NativeStringDecoder.decodeString(new byte[]{}, 223))
                            .setInfo(ext);
                    CommercialLogger.report(commercialEvent);
                } catch (Throwable throwable) {
                    ServiceProvider.reportSdkCaughtException(throwable);
                }
            }
        });
    }

    /**
     * Carries only the event type, the scene's ad count and its position id.
     */
    public static void reportScene(final SceneImpl scene) {
        try {
            CommercialInfo sb = SceneEventBuilder.create()
                    .setEventType(NativeStringDecoder.decodeString(new byte[]{}, 48))
                    .setAdNum(scene.getAdNum())
                    .setPosId(scene.getPosId());
            sendAsync(scene, sb);
        } catch (Throwable throwable) {
            ServiceProvider.reportSdkCaughtException(throwable);
        }
    }

    /**
     * Like reportScene, but also records both the caller's extras and the universal ext string.
     */
    public static void reportSceneWithExtras(final SceneImpl scene, final String extras, final String universalExt) {
        try {
            CommercialInfo sb = SceneEventBuilder.create()
                    .setEventType(NativeStringDecoder.decodeString(new byte[]{}, 135))
                    .setAdNum(scene.getAdNum())
                    .setExtra(extras)
                    .setUniversalExt(universalExt)
                    .setPosId(scene.getPosId());
            sendAsync(scene, sb);
        } catch (Throwable throwable) {
            ServiceProvider.reportSdkCaughtException(throwable);
        }
    }

    /**
     * Stores the single param string as the extra and sets no universal ext.
     */
    public static void reportSceneWithParam(SceneImpl scene, String param) {
        try {
            CommercialInfo sb = SceneEventBuilder.create()
                    .setEventType(StringDecoder.decodeAndDecrypt(new byte[]{}, 146))
                    .setAdNum(scene.getAdNum())
                    .setExtra(param)
                    .setPosId(scene.getPosId());
            sendAsync(scene, sb);
        } catch (Throwable throwable) {
            ServiceProvider.reportSdkCaughtException(throwable);
        }
    }

    /**
     * Uses the caller's adNum instead of scene.getAdNum() and sets no position id. Here the scene
     * only supplies the ad style, read later inside sendAsync.
     */
    public static void reportSceneWithAdNum(SceneImpl scene, int adNum) {
        try {
            CommercialInfo sb = SceneEventBuilder.create()
                    .setEventType(StringDecoder.decodeAndDecrypt(new byte[]{}, 212))
                    .setAdNum(adNum);
            sendAsync(scene, sb);
        } catch (Throwable throwable) {
            ServiceProvider.reportSdkCaughtException(throwable);
        }
    }

    /**
     * 上报错误事件
     *
     * @param adStyle       广告类型
     * @param error_code    错误码
     * @param error_message 错误信息
     * @param params        附加信息
     */
    public static void reportSceneError(final int adStyle, final int error_code, final String error_message, final String params) {
        // Reports synchronously rather than through sendAsync. The raw error_code is converted by
        // EventParams.toErrorCode before it is stored, and the rate of 1.0 is far above the 0.001
        // used by the scene events.
        try {
            CommercialLogger.report(CommercialEvent.create()
                    .setCategory(NativeStringDecoder.decodeString(new byte[]{}, 234))
                    .setSampleRate(1.0)
                    .setBusinessType(EventParams.fromAdStyle(adStyle))
                    .setTags(NativeStringDecoder.decodeString(new byte[]{}, 156), StringDecoder.decodeAndDecrypt(new byte[]{}, 115))
                    .setInfo(SceneEventBuilder.create()
                            .setEventType(NativeStringDecoder.decodeString(new byte[]{}, 214))
                            .setExtra(params)
                            .setErrorCode(EventParams.toErrorCode(error_code))
                            .setErrorMsg(error_message)
                    ));
        } catch (Throwable throwable) {
            ServiceProvider.reportSdkCaughtException(throwable);
        }
    }

}
