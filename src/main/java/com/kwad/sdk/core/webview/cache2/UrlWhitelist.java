/*
 * Holds a fixed list of fifteen strings, filled once when the class is loaded, and answers whether
 * a given URL exactly matches one of them. Matching uses List.contains, which compares whole
 * strings with equals, so a URL with extra query text or different letter case does not match.
 */
package com.kwad.sdk.core.webview.cache2;

import app.crypt.strings.text.decode.StringDecoder;

import com.jni.strings.NativeStringDecoder;

import java.util.ArrayList;
import java.util.List;

public final class UrlWhitelist {
  private static final List<String> whiteList;

  static {
    // The list is private and only read by isWhitelisted, so its contents never change after this
    // initializer runs.
    whiteList = new ArrayList<>();
    whiteList.add(NativeStringDecoder.decode(new byte[]{}, 181));
    whiteList.add(NativeStringDecoder.decode(new byte[]{}, 71));
    whiteList.add(NativeStringDecoder.decode(new byte[]{}, 159));
    whiteList.add(StringDecoder.decode(new byte[]{}, 141));
    whiteList.add(NativeStringDecoder.decode(new byte[]{}, 254));
    whiteList.add(StringDecoder.decode(new byte[]{}, 193));
    whiteList.add(StringDecoder.decode(new byte[]{}, 233));
    whiteList.add(NativeStringDecoder.decode(new byte[]{}, 20));
    whiteList.add(StringDecoder.decode(new byte[]{}, 220));
    whiteList.add(StringDecoder.decode(new byte[]{}, 110));
    whiteList.add(StringDecoder.decode(new byte[]{}, 248));
    whiteList.add(StringDecoder.decode(new byte[]{}, 138));
    whiteList.add(StringDecoder.decode(new byte[]{}, 91));
    whiteList.add(StringDecoder.decode(new byte[]{}, 27));
    whiteList.add(NativeStringDecoder.decode(new byte[]{}, 158));
  }

  /**
   * Compares against each entry in turn, so the cost grows with the list size.
   */
  public static boolean isWhitelisted(String url) {
    return whiteList.contains(url);
  }
}
