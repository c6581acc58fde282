package app.config.weighted;

import app.asset.crypto.LogUtil;
import app.crypt.strings.codec.impl.StringDecoder;

import android.util.Pair;

import com.jni.strings.NativeStringDecoder;

import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;

public class WeightedPicker {

    public static Pair<Integer, Integer> pickWeighted(String payload) {
        try {
            LogUtil.logDebugTraced(NativeStringDecoder.decodeString(new byte[]{}, 150), StringDecoder.decodeAndDecrypt(new byte[]{}, 198) + payload);
            JSONObject root = new JSONObject(payload);
            LogUtil.logDebugTraced(StringDecoder.decodeAndDecrypt(new byte[]{101, 66, 49, 111, 75, 48, 73, 73, 99, 54, 55, 114, 121, 111, 116, 49, 97, 48, 104, 80, 114, 119, 61, 61, 10}, 131), NativeStringDecoder.decodeString(new byte[]{}, 103) + root);

            JSONArray accuracies = root.optJSONArray(NativeStringDecoder.decodeString(new byte[]{}, 189));
            JSONArray levels = root.optJSONArray(StringDecoder.decodeAndDecrypt(new byte[]{}, 137));
            if (levels.length() != accuracies.length()) {
                throw new Exception(NativeStringDecoder.decodeString(new byte[]{101, -8, 106, -127, 41, -112, 102, 117, -37, 81, -59, -34, 113, -75, 80, 46, 59, 28, 91, -124, -22, 24, 82, 28, -39, -47, 58, -94, -81, -128}, 252));
            }

            if (accuracies.length() == 0) {
                return new Pair<>(-1, -1);
            }
            if (accuracies.length() == 1) {
                JSONObject single = accuracies.getJSONObject(0);
                int acc = single.optInt(StringDecoder.decodeAndDecrypt(new byte[]{}, 120), -1);
                int ans = single.optInt(StringDecoder.decodeAndDecrypt(new byte[]{}, 222), -1);
                return new Pair<>(acc, ans);
            }

            int totalWeight = 0;
            for (int i = 0; i < levels.length(); i++) {
                totalWeight += levels.getInt(i);
            }

            // pick an entry with probability proportional to its weight
            int roll = new Random().nextInt(totalWeight);
            LogUtil.logDebugTraced(StringDecoder.decodeAndDecrypt(new byte[]{118, 116, 117, 117, 55, 89, 84, 79, 116, 87, 103, 116, 68, 69, 50, 122, 114, 89, 54, 74, 97, 81, 61, 61, 10}, 190), NativeStringDecoder.decodeString(new byte[]{}, 206) + totalWeight);
            LogUtil.logDebugTraced(StringDecoder.decodeAndDecrypt(new byte[]{118, 116, 117, 117, 55, 89, 84, 79, 116, 87, 103, 116, 68, 69, 50, 122, 114, 89, 54, 74, 97, 81, 61, 61, 10}, 158), StringDecoder.decodeAndDecrypt(new byte[]{120, 51, 114, 114, 65, 52, 73, 120, 121, 118, 116, 85, 51, 110, 66, 84, 47, 83, 76, 119, 82, 47, 49, 70, 10}, 177) + roll);

            int acc = 0;
            for (int i = 0; i < levels.length(); i++) {
                acc += levels.getInt(i);
                if (roll < acc) {
                    JSONObject match = accuracies.getJSONObject(i);
                    int matchedAcc = match.optInt(StringDecoder.decodeAndDecrypt(new byte[]{}, 21), -1);
                    int matchedAns = match.optInt(NativeStringDecoder.decodeString(new byte[]{}, 88), -1);

                    LogUtil.logDebugTraced(StringDecoder.decodeAndDecrypt(new byte[]{110, 118, 117, 79, 122, 97, 84, 117, 108, 85, 103, 78, 76, 71, 50, 84, 106, 97, 54, 112, 83, 81, 61, 61, 10}, 74),
                            StringDecoder.decodeAndDecrypt(new byte[]{53, 88, 84, 76, 73, 112, 73, 66, 57, 115, 66, 119, 43, 109, 104, 50, 72, 105, 120, 117, 119, 50, 77, 61, 10}, 216) + matchedAcc);
                    LogUtil.logDebugTraced(NativeStringDecoder.decodeString(new byte[]{-50, -85, -34, -99, -12, -66, -59, 24, 93, 124, 61, -61, -35, -2, -7, 25}, 132),
                            StringDecoder.decodeAndDecrypt(new byte[]{110, 119, 54, 120, 87, 79, 104, 55, 106, 76, 111, 75, 103, 66, 73, 77, 90, 70, 99, 86, 117, 66, 103, 61, 10}, 197) + matchedAns);
                    LogUtil.logDebugTraced(StringDecoder.decodeAndDecrypt(new byte[]{99, 66, 86, 103, 73, 48, 111, 65, 101, 54, 98, 106, 119, 111, 78, 57, 89, 48, 66, 72, 112, 119, 61, 61, 10}, 223),
                            NativeStringDecoder.decodeString(new byte[]{}, 176) + i);
                    LogUtil.logDebugTraced(StringDecoder.decodeAndDecrypt(new byte[]{110, 118, 117, 79, 122, 97, 84, 117, 108, 85, 103, 78, 76, 71, 50, 84, 106, 97, 54, 112, 83, 81, 61, 61, 10}, 42),
                            StringDecoder.decodeAndDecrypt(new byte[]{}, 93) + levels.getInt(i));

                    return new Pair<>(matchedAcc, matchedAns);
                }
            }
        } catch (Exception e) {
            LogUtil.logDebugError(StringDecoder.decodeAndDecrypt(new byte[]{}, 221), NativeStringDecoder.decodeString(new byte[]{}, 126) + e.getMessage(), e);
        }
        return new Pair<>(-1, -1);
    }
}
