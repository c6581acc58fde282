package com.components.push;

import app.scenarios.bridge.ScenarioHub;
import app.scenarios.bridge.Logger;
import app.push.manager.PushManager;
import app.crypt.strings.StringDecoder;

import cn.jpush.android.service.WakedResultReceiver;

import com.jni.strings.NativeStringDecoder;

public final class WakeResultReceiver extends WakedResultReceiver {

    @Override
    public void onWake(int payload) {
        super.onWake(payload);
        Logger.INSTANCE.logDebug(PushManager.instance.getLogTag(), StringDecoder.decodeAndDecrypt(new byte[]{}, 130) + payload, null);
        ScenarioHub.getInstance().dispatchEvent(PushManager.getStateKey(), NativeStringDecoder.decodeString(new byte[]{}, 230) + payload);
    }
}
