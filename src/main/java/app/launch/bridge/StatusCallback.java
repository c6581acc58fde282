/*
 * Declares a two-argument RxJava consumer that takes a String and an Integer. It also holds two
 * state codes (1 running, 2 done) and four string keys, each produced by a decoder call when the
 * interface is initialized.
 */
package app.launch.bridge;

import app.crypt.strings.codec.core.StringDecoder;
import com.jni.strings.NativeStringDecoder;

import io.reactivex.rxjava3.functions.BiConsumer;

public interface StatusCallback extends BiConsumer<String, Integer> {
    int STATE_RUNNING = 1;
    int STATE_DONE = 2;
    Constants INSTANCE = Constants.INSTANCE;
    String keyPrimary = StringDecoder.decodeAndDecrypt(new byte[] {}, 34);
    String keySecondary = StringDecoder.decodeAndDecrypt(new byte[] {}, 109);
    String keyTertiary = NativeStringDecoder.decode(new byte[] {}, 156);
    String keyQuaternary = StringDecoder.decodeAndDecrypt(new byte[] {}, 242);

    /**
     * Repeats the state codes and holds its own four keys. Each key comes from a separate decode
     * call with different arguments than the interface's fields, so equal key names here and there
     * need not hold equal values.
     */
    final class Constants {
        public static final Constants INSTANCE = new Constants();
        public static final int STATE_RUNNING = 1;
        public static final int STATE_DONE = 2;
        public static final String keyPrimary = NativeStringDecoder.decode(new byte[] {}, 255);
        public static final String keySecondary = NativeStringDecoder.decode(new byte[] {}, 57);
        public static final String keyTertiary = StringDecoder.decodeAndDecrypt(new byte[] {}, 128);
        public static final String keyQuaternary = StringDecoder.decodeAndDecrypt(new byte[] {}, 78);

        private Constants() {
        }
    }
}
