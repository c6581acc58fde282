/*
 * Checks that a file or digest matches a signature by decrypting the Base64 signature with a
 * built-in public key and comparing the plaintext with the given digest text. The key is parsed
 * once, in the private constructor reached through a holder class, and a parse failure leaves
 * publicKey null and publicKeyLoaded false, so every later check fails. verifyFile computes the
 * file's digest with DigestUtil.fileDigest and hands it to verifySignature.
 */
package com.qq.e.comm.managers.plugin;

import app.crypt.strings.codec.text.StringDecoder;

import android.text.TextUtils;
import android.util.Base64;

import com.jni.strings.NativeStringDecoder;

import java.io.File;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class SignatureVerifier {

   public static final byte[] EMPTY = new byte[0];
   public PublicKey publicKey;
   public final boolean publicKeyLoaded;


   private SignatureVerifier() {
      boolean loaded = false;
      try {
         this.publicKey = this.parsePublicKey(NativeStringDecoder.decodeString(new byte[0], 194));
         loaded = true;
      } catch (Throwable e) {
      }

      this.publicKeyLoaded = loaded;
   }


   /**
    * The JVM creates the holder's static field on first access, so the key is parsed at most once,
    * on first use.
    */
   public static SignatureVerifier getInstance() {
      return SignatureVerifier.InstanceHolder.INSTANCE;
   }

   public final String decrypt(String encoded) {
      if(this.publicKey != null) {
         byte[] data = Base64.decode(encoded, 0);

         try {
            String transformationCharset = StringDecoder.decodeAndDecrypt(new byte[0], 83);
            Cipher cipher = Cipher.getInstance(new String(EMPTY, transformationCharset));
            // Mode 2 is Cipher.DECRYPT_MODE, using the loaded public key.
            cipher.init(2, this.publicKey);
            byte[] plain = cipher.doFinal(data);
            String resultCharset = StringDecoder.decodeAndDecrypt(new byte[0], 75);
            encoded = (new String(plain, resultCharset)).trim();
            return encoded;
         } catch (Throwable e) {
            // Null on any cipher or charset failure, which makes the equals check in
            // verifySignature yield false.
            return null;
         }
      } else {
         return null;
      }
   }

   public boolean verifySignature(String signature, String digest) {
      // An empty digest, such as the one fileDigest returns on failure, never matches.
      if(TextUtils.isEmpty(digest)) {
         return false;
      } else if(!this.publicKeyLoaded) {
         return false;
      } else {
         signature = this.decrypt(signature);
         // equals is called on the digest, known non-empty here, so a null decrypt result simply
         // yields false.
         boolean matches = digest.equals(signature);
         StringBuilder log = new StringBuilder();
         log.append(StringDecoder.decodeAndDecrypt(new byte[0], 31));
         log.append(matches);
         log.append(StringDecoder.decodeAndDecrypt(new byte[0], 33));
         log.append(digest);
         log.append(StringDecoder.decodeAndDecrypt(new byte[0], 117));
         log.append(signature);
         return matches;
      }
   }

   public boolean verifyFile(String signature, File file) {
      return file == null?false:(!file.exists()?false:this.verifySignature(signature, DigestUtil.fileDigest(file)));
   }

   public final PublicKey parsePublicKey(String encodedKey) throws Exception {
      try {
         byte[] keyBytes = Base64.decode(encodedKey, 0);
         KeyFactory keyFactory = KeyFactory.getInstance(StringDecoder.decodeAndDecrypt(new byte[0], 16));
         X509EncodedKeySpec keySpec = new X509EncodedKeySpec(keyBytes);
         // The decoded bytes must be a DER-encoded X.509 SubjectPublicKeyInfo structure, as
         // X509EncodedKeySpec expects.
         return keyFactory.generatePublic(keySpec);
      } catch (NoSuchAlgorithmException e) {
         throw new Exception(StringDecoder.decodeAndDecrypt(new byte[0], 232));
      } catch (InvalidKeySpecException e) {
         throw new Exception(NativeStringDecoder.decodeString(new byte[0], 100));
      } catch (NullPointerException e) {
         throw new Exception(NativeStringDecoder.decodeString(new byte[0], 92));
      }
   }

   public static final class InstanceHolder {

      public static final SignatureVerifier INSTANCE = new SignatureVerifier();
   }
}
