/*
 * Registers with DRouter as another Labeled service, returning its own decoded label and id on
 * each call. The static block decodes one string at class load and keeps nothing.
 */
package app.databinding2;

import app.crypt.strings.StringDecoder;
import app.module.model.Labeled;

import com.didi.drouter.annotation.Service;

@Service(
   function = {Labeled.class}
)
public final class HealthServiceImpl implements Labeled {
  static {
    StringDecoder.decode(new byte[]{}, 246);
  }

  @Override
  public String getLabel() {
    return StringDecoder.decode(new byte[]{}, 245);
  }

  @Override
  public Object getId() {
    return StringDecoder.decode(new byte[]{}, 122);
  }

  public static final class Placeholder {
  }
}
