package app.config.weighted;

import app.init.lifecycle.SdkManager;
import app.link.RemoteConfig;
import app.asset.crypto.LogUtil;
import app.crypt.strings.codec.impl.StringDecoder;

import android.text.TextUtils;

import com.jni.strings.NativeStringDecoder;

import org.json.JSONObject;

/**
 * Gets count from remote config
 */
public class ConfigCountLoader {

    private static final String TAG = NativeStringDecoder.decodeString(new byte[]{}, 194);

    /**
     * Load count from config
     * @return int
     */
    public static int loadCount() {
        int count = 0;
        RemoteConfig config = SdkManager.getInstance().getRemoteConfig();
        if (config != null) {
            String cfg = config.getConfigData();

            LogUtil.logDebugTraced(
                    StringDecoder.decodeAndDecrypt(new byte[]{}, 237),
                    StringDecoder.decodeAndDecrypt(new byte[]{}, 120) + cfg);

            if (!TextUtils.isEmpty(cfg)) {
                try {
                    JSONObject j = new JSONObject(cfg);
                    count = j.optInt(StringDecoder.decodeAndDecrypt(new byte[]{}, 49));

                    LogUtil.logDebugTraced(StringDecoder.decodeAndDecrypt(new byte[]{}, 51),
                            StringDecoder.decodeAndDecrypt(new byte[]{}, 156) + count);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
        return count;
    }
}
