/*
 * Adapts the TachikomaComponent call interface to JS-handler style. When the first argument is a
 * String, it is parsed as JSON into JsHandlerParams and passed to the abstract handle.
 */
package com.kwad.components.core.webview.tachikoma.call;

import app.crypt.strings.codec.runtime.StringDecoder;

import androidx.annotation.Nullable;

import com.kwad.components.core.webview.jshandler.JsHandlerContract;
import com.kwad.sdk.components.TachikomaComponent;
import com.kwad.sdk.core.log.Logger;

import org.json.JSONObject;

public abstract class TachikomaCallHandler implements TachikomaComponent {
  @Override
  public final Object call(@Nullable Object... arguments) {
      try {
          String jsonStr = StringDecoder.decodeAndDecrypt(new byte[]{}, 227);
          // If the first argument is missing or is not a String, the default from the line above
          // stays in place.
          if (arguments != null && arguments.length > 0 && arguments[0] instanceof String) {
              jsonStr = (String) arguments[0];
          }
          JsHandlerContract.JsHandlerParams params = new JsHandlerContract.JsHandlerParams();
          params.parseJson(new JSONObject(jsonStr));
          handle(params);
      } catch (Throwable throwable) {
          Logger.printStackTraceOnly(throwable);
      }
      // The result is always null, and any failure in parsing or handling is logged rather than
      // thrown.
      return null;
  }

  public abstract void handle(JsHandlerContract.JsHandlerParams params);
}
