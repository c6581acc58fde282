package app.push.manager;

import app.crypt.strings.StringDecoder;
import app.scenarios.bridge.Logger;
import app.scenarios.bridge.ScenarioHub;

import android.content.Context;

import cn.jpush.android.scenarios.api.JScenarios;

import com.jni.strings.NativeStringDecoder;

public final class ScenarioCallback extends JScenarios.JCallBack {

    @Override
    public void onFenceIdInfo(Context context, int errorCode, String dataStr, String extraStr, FenceIdInfo fenceIdInfo) {
        super.onFenceIdInfo(context, errorCode, dataStr, extraStr, fenceIdInfo);
        PushManager pushManager = PushManager.instance;
        String logTag = pushManager.getLogTag();
        StringBuilder sb = new StringBuilder(NativeStringDecoder.decodeString(new byte[]{}
                , 40));
        Logger.INSTANCE.logDebug(logTag, sb.toString(), null);
    }

    @Override
    public void onScenarios(Context context, Scenarios scenarios, int geofenceCount, String geofenceJson) {
        super.onScenarios(context, scenarios, geofenceCount, geofenceJson);
        PushManager pushManager = PushManager.instance;
        String logTag = pushManager.getLogTag();
        StringBuilder sb = new StringBuilder(
                StringDecoder.decodeAndDecrypt(new byte[]{}, 234));
        sb.append(scenarios);
        sb.append(
                StringDecoder.decodeAndDecrypt(new byte[]{}, 56));
        sb.append(geofenceCount);
        sb.append(NativeStringDecoder.decodeString(new byte[]{}, 84));
        sb.append(geofenceJson);
        Logger.INSTANCE.logDebug(logTag, sb.toString(), null);
        ScenarioHub.getInstance().dispatchEvent(
                PushManager.getStateKey(),
                StringDecoder.decodeAndDecrypt(new byte[]{}, 70)
        );
    }
}
