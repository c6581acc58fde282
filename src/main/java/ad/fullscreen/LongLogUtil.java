/*
 * Writes a message to logcat at info level and splits it into 4000-character chunks when it is
 * longer than that.
 */
package ad.fullscreen;

import android.util.Log;

import app.crypt.strings.decode.impl.StringDecoder;
import com.jni.strings.NativeStringDecoder;

public class LongLogUtil {
    public static void logLong(String tag, String msg) {
        //打印的最大长度
        int maxLogSize = 4000;
        //大于4000时
        if (msg.length() > maxLogSize) {
            // For a 9000-character message, i is 0 and 4000 for full chunks, and i is 8000 for a
            // final chunk of 1000 characters. Each chunk's tag carries its start offset.
            for (int i = 0; i < msg.length(); i += maxLogSize) {
                //剩余的字符串如果大于最大打印长度，该打印全部打印，
                // 如果小于最大打印长度则只需要打印剩余长度的即可
                if (i + maxLogSize < msg.length()) {
                    Log.i(tag + NativeStringDecoder.decodeString(new byte[]{-35}, 254) + i, msg.substring(i, i + maxLogSize));
                } else {
                    Log.i(tag + StringDecoder.decodeAndDecrypt(new byte[]{}, 210) + i, msg.substring(i, msg.length()));
                }
            }
        } else {
            // A message of 4000 characters or fewer is logged under a decoded tag, not under the
            // caller's tag.
            Log.i(StringDecoder.decodeAndDecrypt(new byte[]{}, 210), msg);
        }
    }

}
