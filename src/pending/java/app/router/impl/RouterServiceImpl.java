package app.router.impl;

import app.databinding.common.router.AesUtil;
import app.util.strings.codec.impl.StringDecoder;
import com.jni.strings.NativeStringDecoder;
import com.didi.drouter.annotation.Service;

@Service(function = AesUtil.class)
public final class RouterServiceImpl implements AesUtil {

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
