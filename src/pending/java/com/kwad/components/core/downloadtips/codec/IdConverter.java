/*
 * Turns a numeric id into short text and back through one BlockCipher shared by the whole process,
 * which the holder class creates on first use.
 */
package com.kwad.components.core.downloadtips.codec;

import app.crypt.strings.StringDecoder;

import com.jni.strings.NativeStringDecoder;

public final class IdConverter {


  public static final class InstanceHolder {
    private static final BlockCipher cipher = BlockCipher.create(new int[]{});

    public static BlockCipher getInstance() {
      return cipher;
    }
  }

  public static long decode(String idText) {
    return getCipher().decodeString(idText);
  }

  private static BlockCipher getCipher() {
    return InstanceHolder.getInstance();
  }

  public static String encode(long id) {
    String value = getCipher().encodeToString2(id);
    // When the text ends with the decoded suffix, every occurrence of the second decoded string is
    // removed, not only the one at the end.
    if (value.endsWith(StringDecoder.decodeAndDecrypt(new byte[]{}, 177))) {
      return value.replace(NativeStringDecoder.decodeString(new byte[]{45}, 162), "");
    }

    return value;
  }
}
