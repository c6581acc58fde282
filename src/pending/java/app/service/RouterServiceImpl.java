/*
 * Registers an implementation of RouterService through the router's @Service annotation. Its id
 * and name are both produced by decoding byte data when called.
 */
package app.service;

import com.didi.drouter.annotation.Service;
import com.loader.text.StringDecoder;

import app.core.common.service.RouterService;
import app.runtime.text.codec.impl.StringCodec;

@Service(
   function = {RouterService.class}
)

public final class RouterServiceImpl implements RouterService {
   static {
      // Runs once when the class is loaded, and the decoded result is discarded.
      StringCodec.decode(new byte[]{}, 178);
   }

   public RouterServiceImpl() {
   }

   @Override
   public Object getId() {
      return StringDecoder.decode(new byte[]{}, 87);
   }

   @Override
   public String getName() {
      return StringCodec.decode(new byte[]{}, 63);
   }
}
