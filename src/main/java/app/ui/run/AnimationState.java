/*
 * Registers as a Labeled service through the @Service annotation; getLabel and getId each build
 * their result by decoding a byte array with a fixed integer argument on every call.
 */
package app.ui.run;

import app.crypt.strings.decode.StringDecoder;
import app.module.model.Labeled;

import com.jni.strings.NativeStringDecoder;
import com.didi.drouter.annotation.Service;

@Service(function=Labeled.class)
public final class AnimationState implements Labeled {

    static {
        // Runs one decode when the class is first initialised; the returned value is discarded.
        NativeStringDecoder.decodeString(new byte[]{}, 232);
    }

    @Override
    public String getLabel(){
        return StringDecoder.decodeAndDecrypt(new byte[]{}, 195);
    }

    @Override
    public Object getId() {
        return NativeStringDecoder.decodeString(new byte[]{}, 103);
    }
    public static final class Holder{}

}
