/*
 * Registers this Labeled implementation with DRouter through @Service; getLabel and getId both
 * return strings from StringDecoder, with getId's declared Object type holding a String.
 */
package app.databinding.service2;

import app.crypt.strings.StringDecoder;
import app.module.model.Labeled;

import com.jni.strings.NativeStringDecoder;
import com.didi.drouter.annotation.Service;

@Service(function = Labeled.class)
public final class ServiceImpl2 implements Labeled {
    public static final class ServiceMarker { }

    static {
        // Decoded value is discarded.
        NativeStringDecoder.decodeString(new byte[]{}, 49);
    }

    @Override
    public String getLabel() { return StringDecoder.decodeAndDecrypt(new byte[]{}, 19); }

    @Override
    public Object getId() { return StringDecoder.decodeAndDecrypt(new byte[]{}, 161); }
}
