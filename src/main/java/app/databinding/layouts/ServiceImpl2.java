package app.databinding.layouts;

import app.module.model.Labeled;

import app.crypt.core.strings.codec.StringDecoder;
import com.jni.strings.NativeStringDecoder;
import com.didi.drouter.annotation.Service;

@Service(function = Labeled.class)
public final class ServiceImpl2 implements Labeled {
    static {
        NativeStringDecoder.decodeString(new byte[]{}, 100);
    }

    public static final class ServiceKey {}

    @Override
    public String getLabel() {
        return StringDecoder.decodeAndDecrypt(new byte[]{}, 140);
    }

    @Override
    public Object getId() {
        return NativeStringDecoder.decodeString(new byte[]{}, 233);
    }
}
