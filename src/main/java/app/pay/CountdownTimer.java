/*
 * Wraps Android's CountDownTimer so that each tick and the final expiry are logged and then passed
 * on to an optional TimerCallback. The platform class does the counting once start() is called.
 */
package app.pay;

import app.asset.crypto.LogUtil;
import app.crypt.strings.codec.impl.StringDecoder;

import android.os.CountDownTimer;

import com.jni.strings.NativeStringDecoder;

public class CountdownTimer extends CountDownTimer {

    private static final String TIMER_TAG = StringDecoder.decodeAndDecrypt(new byte[]{},244);
    /**
     * May be null. Both overrides check it before forwarding, so a timer with no listener still
     * runs and logs.
     */
    private TimerCallback callback;

    public interface TimerCallback {
        void onTick();

        void onFinish();
    }

    public CountdownTimer(long millisInFuture, long countDownInterval, TimerCallback callback) {
        super(millisInFuture, countDownInterval);
        this.callback = callback;
    }

    @Override
    public void onFinish() {
        LogUtil.logDebugTraced(NativeStringDecoder.decodeString(new byte[]{},243), NativeStringDecoder.decodeString(new byte[]{},74));
        if (null != callback){
            callback.onFinish();
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // The remaining milliseconds are dropped here, so a listener only learns that one interval
        // has passed, not how much time is left.
        LogUtil.logDebugTraced(NativeStringDecoder.decodeString(new byte[]{},169), StringDecoder.decodeAndDecrypt(new byte[]{},34));
        if (null != callback){
            callback.onTick();
        }
    }
}
