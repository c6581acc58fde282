package app.pay.order;

import app.asset.crypto.HashUtil;
import app.asset.crypto.LogUtil;
import app.crypt.strings.StringDecoder;
import app.init.lifecycle.SdkManager;
import app.link.AdSdkHelper;
import app.model3.DataRecord;

import com.jni.strings.NativeStringDecoder;
import com.welbetra.DeviceInfo;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Looper;
import android.text.TextUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

public class AdTokenAlias {

    // Reads a number from an asset file; 0 when the file is empty, unreadable or not a number.
    public static int readAssetNumber(Context context) {
        InputStream inputStream = null;
        int i = 0;
        try {
            AssetManager assets = context.getAssets();
            inputStream = assets.open(NativeStringDecoder.decodeString(new byte[]{}, 213) + File.separator + NativeStringDecoder.decodeString(new byte[]{}, 11));
            int available = inputStream.available();
            byte[] bArr = new byte[available];
            inputStream.read(bArr);
            String str = new String(bArr, NativeStringDecoder.decodeString(new byte[]{}, 52));
            LogUtil.logDebugTraced(NativeStringDecoder.decodeString(new byte[]{}, 192), NativeStringDecoder.decodeString(new byte[]{}, 99) + str);
            if (!TextUtils.isEmpty(str)) {
                i = Integer.valueOf(str.replace(StringDecoder.decodeAndDecrypt(new byte[]{}, 37), "").trim()).intValue();
            } else {
                return 0;
            }
        } catch (IOException e2) {
            LogUtil.logDebugTraced(NativeStringDecoder.decodeString(new byte[]{}, 250), NativeStringDecoder.decodeString(new byte[]{}, 255) + e2);
        } catch (NumberFormatException e3) {
            LogUtil.logDebugTraced(NativeStringDecoder.decodeString(new byte[]{}, 232), NativeStringDecoder.decodeString(new byte[]{}, 86) + e3);
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e4) {
                    e4.printStackTrace();
                }
            }
        }
        LogUtil.logDebugTraced(StringDecoder.decodeAndDecrypt(new byte[]{}, 50), StringDecoder.decodeAndDecrypt(new byte[]{}, 54) + i);
        return i;
    }

    public static boolean isBlankChannel() {
        String string = AdSdkHelper.BannerConfig.getSettings().getString(NativeStringDecoder.decodeString(new byte[]{}, 178));
        LogUtil.logDebugTraced(NativeStringDecoder.decodeString(new byte[]{}, 253), NativeStringDecoder.decodeString(new byte[]{}, 251) + string);
        if (TextUtils.isEmpty(string)) {
            return true;
        }
        return TextUtils.equals(StringDecoder.decodeAndDecrypt(new byte[]{}, 31), string.toLowerCase());
    }

    public static String resolveDeviceId() {
        if (!SdkManager.getInstance().isDebugEnv()) {
            String primaryId = DeviceInfo.getPrimaryDeviceId();
            if (!TextUtils.isEmpty(primaryId)) {
                return primaryId;
            }
            String secondaryId = DeviceInfo.getSecondaryDeviceId();
            if (!TextUtils.isEmpty(secondaryId)) {
                return secondaryId;
            }
            String commonId = DeviceInfo.getCommonDeviceId();
            if (!TextUtils.isEmpty(commonId)) {
                return commonId;
            }
            String fallbackId = DeviceInfo.getFallbackDeviceId();
            if (!TextUtils.isEmpty(fallbackId)) {
                return fallbackId;
            }
            return "";
        }

        String commonId2 = DeviceInfo.getCommonDeviceId();
        if (!TextUtils.isEmpty(commonId2)) {
            return commonId2;
        }
        String contextId = DeviceInfo.getContextDeviceId(SdkManager.getInstance().getContext());
        if (!TextUtils.isEmpty(contextId)) {
            return contextId;
        }
        String fallbackId2 = DeviceInfo.getFallbackDeviceId();
        if (!TextUtils.isEmpty(fallbackId2)) {
            return fallbackId2;
        }
        return "";
    }

    public static PayParams toPayParams(DataRecord dataRecord) {
        if (dataRecord == null) {
            return null;
        }
        PayParams payParams = new PayParams();
        String status = dataRecord.getStatus();
        String category = dataRecord.getCategory();
        String author = dataRecord.getAuthor();
        payParams.setTitle(dataRecord.getLabel());
        payParams.setCount(TextUtils.isEmpty(status) ? 0 : Integer.valueOf(status).intValue());
        payParams.setMessage(TextUtils.isEmpty(category) ? "" : category);
        payParams.setName(dataRecord.getOwner());
        payParams.setFooter(dataRecord.getSummary());
        payParams.setPayType(TextUtils.isEmpty(author) ? -1 : Integer.valueOf(author).intValue());
        payParams.setSubtitle(StringDecoder.decodeAndDecrypt(new byte[]{}, 36));
        payParams.setCode(0);
        return payParams;
    }

    public static boolean isMainThread() {
        return Looper.getMainLooper().getThread().getId() == Thread.currentThread().getId();
    }

    // Joins the non-empty parameters in key order, appends the signing key and returns the upper-case hash.
    public static String buildSignString(HashMap<String, String> hashMap) {
        StringBuffer stringBuffer = new StringBuffer();
        for (Map.Entry entry : new TreeMap<String, String>(hashMap).entrySet()) {
            if (!(entry.getValue() == null || ((String) entry.getValue()).length() <= 0 || NativeStringDecoder.decodeString(new byte[]{}, 50).equals(entry.getKey()))) {
                stringBuffer.append((String) entry.getKey());
                stringBuffer.append(NativeStringDecoder.decodeString(new byte[]{}, 255));
                stringBuffer.append((String) entry.getValue());
                stringBuffer.append(NativeStringDecoder.decodeString(new byte[]{}, 45));
            }
        }
        stringBuffer.append(NativeStringDecoder.decodeString(new byte[]{}, 145));
        stringBuffer.append(DeviceInfo.getSignKey());
        return HashUtil.digest(stringBuffer.toString()).toUpperCase();
    }
}
