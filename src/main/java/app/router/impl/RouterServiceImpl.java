package app.router.impl;

import app.module.model.Labeled;
import app.util.strings.codec.impl.StringDecoder;
import com.jni.strings.NativeStringDecoder;
import com.didi.drouter.annotation.Service;

@Service(function = Labeled.class)
public final class RouterServiceImpl implements Labeled {

  // Runs the decoder once when the class is loaded; the result is not kept.
  static {
    StringDecoder.decode(new byte[]{}, 191);
  }

  public static final class ServiceKey {
  }


  @Override
  public String getLabel() {
    return StringDecoder.decode(new byte[]{}, 32);
  }

  @Override
  public Object getId() {
    return NativeStringDecoder.decode(new byte[]{}, 14);
  }
}
