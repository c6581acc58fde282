/*
 * Turns byte arrays into text by mapping each byte's two 4-bit halves through a 16-entry lookup
 * table, and uses that to format message digests. fileDigest streams a file through a
 * MessageDigest and stringDigest hashes a string's encoded bytes, and both format the result with
 * toHex. Failures are swallowed: fileDigest answers with an empty string, while stringDigest
 * returns whatever it had assigned before the failing step.
 */
package com.qq.e.comm.managers.plugin;

import app.crypt.strings.codec.text.StringDecoder;

import com.jni.strings.NativeStringDecoder;

import java.io.File;
import java.io.FileInputStream;
import java.security.MessageDigest;

/**
* 摘要工具类
*/
public class DigestUtil {

   /**
    * Lookup table indexed by a 4-bit value from 0 to 15; byteToHex reads two entries per byte, so
    * it must keep sixteen elements.
    */
   public static final String[] hexDigits = new String[]{StringDecoder.decodeAndDecrypt(new byte[0], 68), NativeStringDecoder.decodeString(new byte[0], 98), NativeStringDecoder.decodeString(new byte[0], 40), StringDecoder.decodeAndDecrypt(new byte[0], 217), StringDecoder.decodeAndDecrypt(new byte[0], 62), StringDecoder.decodeAndDecrypt(new byte[0], 249), StringDecoder.decodeAndDecrypt(new byte[0], 37), NativeStringDecoder.decodeString(new byte[0], 109), StringDecoder.decodeAndDecrypt(new byte[0], 213), StringDecoder.decodeAndDecrypt(new byte[0], 180), StringDecoder.decodeAndDecrypt(new byte[0], 251), StringDecoder.decodeAndDecrypt(new byte[0], 191), NativeStringDecoder.decodeString(new byte[0], 76), StringDecoder.decodeAndDecrypt(new byte[0], 217), NativeStringDecoder.decodeString(new byte[0], 49), StringDecoder.decodeAndDecrypt(new byte[0], 71)};

    public static String byteToHex(byte value) {
      // Java bytes are signed, so adding 256 maps -128..-1 onto 128..255; e.g. -1 becomes 255,
      // giving high 15 and low 15, while 42 gives high 2 and low 10.
      int unsigned = value;
      if(unsigned < 0) {
         unsigned += 256;
      }

      int high = unsigned / 16;
      int low = unsigned % 16;
      return hexDigits[high] + hexDigits[low];
   }

   public static String toHex(byte[] bytes) {
      StringBuffer buffer = new StringBuffer();

      for(int i = 0; i < bytes.length; ++i) {
         buffer.append(byteToHex(bytes[i]));
      }

      return buffer.toString();
   }

   public static String fileDigest(File file) {
      if(file != null && file.exists()) {
         FileInputStream stream = null;
         try {
            MessageDigest digest = MessageDigest.getInstance(NativeStringDecoder.decodeString(new byte[0], 254));
            stream = new FileInputStream(file);
            // Reads in 16 KB chunks; read returns -1 at end of file, which ends the loop.
            byte[] buffer = new byte[16384];

            while(true) {
               int read = stream.read(buffer);
               if(read <= 0) {
                  break;
               }

               digest.update(buffer, 0, read);
            }

            return toHex(digest.digest());
         } catch (Exception e) {
            // Empty string on any failure, which verifySignature then treats as a missing digest.
            return "";
         } finally {
            if(stream != null) {
               try {
                  stream.close();
               } catch (Exception e) {
                  ;
               }
            }

         }
      } else {
         return "";
      }
   }

   public static String stringDigest(String text) {
      String result = null;

      try {
         // If a later step throws, this copy is what gets returned; a null text throws here and
         // leaves result null.
         result = new String(text);
         String algorithm = StringDecoder.decodeAndDecrypt(new byte[0], 33);
         MessageDigest digest = MessageDigest.getInstance(algorithm);
         String charset = NativeStringDecoder.decodeString(new byte[0], 119);
         byte[] bytes = result.getBytes(charset);
         byte[] hash = digest.digest(bytes);
         result = toHex(hash);
      } catch (Exception e) {
         ;
      }

      return result;
   }
}
