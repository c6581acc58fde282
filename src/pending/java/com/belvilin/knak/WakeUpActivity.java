package com.belvilin.knak;

import app.crypt.strings.codec.impl.StringDecoder;
import app.scenarios.bridge.impl.core.hub.Logger;
import app.scenarios.bridge.ScenarioHub;
import app.scenarios.bridge.impl.core.push.PushManager;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import cn.jpush.android.api.JPushInterface;

import com.jni.strings.NativeStringDecoder;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;

public final class WakeUpActivity extends FragmentActivity {

    // Reports the wake-up to the push SDK, records it and closes the activity
    private final void handleIntent() {
        Object result;
        try {
            Result.Companion companion = Result.Companion;
            JPushInterface.reportWakedData(getApplicationContext(), getIntent().getExtras(), 8);
            ScenarioHub.getInstance().recordEvent(PushManager.getStateKey(), NativeStringDecoder.decodeString(new byte[]{}, 213));
            Logger.log$default(Logger.instance, PushManager.instance.getLogTag(), StringDecoder.decodeAndDecrypt(new byte[]{}, 32), null, 4, null);
            result = Result.constructor_impl(Unit.INSTANCE);
        } catch (Throwable e) {
            Result.Companion companion = Result.Companion;
            result = Result.constructor_impl(ResultKt.createFailure(e));
        }
        Throwable error = Result.exceptionOrNull_impl(result);
        if (error != null) {
            Logger logger = Logger.instance;
            PushManager pushManager = PushManager.instance;
            logger.logError(pushManager.getLogTag(), StringDecoder.decodeAndDecrypt(new byte[]{}, 174), error);
        }
        try {
            Result.Companion companion = Result.Companion;
            finish();
            Result.constructor_impl(Unit.INSTANCE);
        } catch (Throwable e) {
            Result.Companion companion = Result.Companion;
            Result.constructor_impl(ResultKt.createFailure(e));
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        handleIntent();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handleIntent();
    }
} // com.belvilin.knak.WakeUpActivity
