/*
 * Starts the GDTAdSdk at most once per process for a given app id. initSdk logs the id and the
 * flag, then, only when not yet initialized and the id is non-null, initializes without starting,
 * starts with a listener that only logs, turns on multi-process mode, sets the default Apache
 * SSLSocketFactory's hostname verifier and sets the flag.
 */
package ads.banner.gdt;

import app.asset.crypto.LogUtil;
import ad.banner.view.AdManager;
import ads.crypt.strings.codec.impl.StringDecoder;

import com.jni.strings.NativeStringDecoder;
import com.qq.e.ads.cfg.MultiProcessFlag;
import com.qq.e.comm.managers.GDTAdSdk;

import org.apache.http.conn.ssl.SSLSocketFactory;

public class SdkInitializer {
    /**
     * Set as soon as start is requested, not on success, so a failed start is not retried by later
     * calls.
     */
    private static boolean initialized = false;

    public static void initSdk(final String appId) {
        LogUtil.logDebugTraced(StringDecoder.decodeAndDecrypt(new byte[]{}, 51),
                StringDecoder.decodeAndDecrypt(new byte[]{}, 83) + appId);
        LogUtil.logDebugTraced(NativeStringDecoder.decodeString(new byte[]{}, 241), StringDecoder.decodeAndDecrypt(new byte[]{}, 168) + initialized);
        // A null id leaves the flag false, so a later call with a real id can still initialize.
        if (!initialized && appId != null) {
            GDTAdSdk.initWithoutStart(AdManager.getInstance().getApplication(), appId);
            // Start completes asynchronously; both outcomes are only logged.
            GDTAdSdk.start(new GDTAdSdk.OnStartListener() {

                @Override
                public void onStartFailed(Exception e) {
                    LogUtil.logDebugError(StringDecoder.decodeAndDecrypt(new byte[]{}, 22),
                            NativeStringDecoder.decodeString(new byte[]{}, 251), e);
                }

                @Override
                public void onStartSuccess() {
                    LogUtil.logDebugTraced(NativeStringDecoder.decodeString(new byte[]{}, 34),
                            StringDecoder.decodeAndDecrypt(new byte[]{}, 162));
                }
            });
            MultiProcessFlag.setMultiProcess(true);
            SSLSocketFactory.getSocketFactory().setHostnameVerifier(SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);
            initialized = true;
        }
    }
}
