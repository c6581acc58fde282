/*
 * Activity that exists only to pass a push wake-up on: on creation and on every new intent it
 * reports the intent extras to JPush as wake data, dispatches an event under PushManager's state
 * key through ScenarioHub, logs, and then finishes. An error from any of these calls is logged
 * with the Throwable and does not stop the finish.
 */
package com.belvilin.knak;

import app.crypt.strings.codec.impl.StringDecoder;
import app.scenarios.bridge.Logger;
import app.scenarios.bridge.ScenarioHub;
import app.push.manager.PushManager;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import cn.jpush.android.api.JPushInterface;

import com.jni.strings.NativeStringDecoder;


public final class WakeUpActivity extends FragmentActivity {

    // Reports the wake-up to the push SDK, records it and closes the activity
    private final void handleIntent() {
        try {
            JPushInterface.reportWakedData(getApplicationContext(), getIntent().getExtras(), 8);
            ScenarioHub.getInstance().dispatchEvent(PushManager.getStateKey(), NativeStringDecoder.decodeString(new byte[]{}, 213));
            Logger.INSTANCE.logDebug(PushManager.instance.getLogTag(), StringDecoder.decodeAndDecrypt(new byte[]{}, 32), null);
        } catch (Throwable error) {
            Logger.INSTANCE.logError(PushManager.instance.getLogTag(), StringDecoder.decodeAndDecrypt(new byte[]{}, 174), error);
        }
        // Outside the try so the activity closes even after an error.
        finish();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        handleIntent();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so handleIntent reads the new extras.
        setIntent(intent);
        handleIntent();
    }
} // com.belvilin.knak.WakeUpActivity
