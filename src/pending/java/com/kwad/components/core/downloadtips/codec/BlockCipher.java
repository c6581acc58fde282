/*
 * Encrypts and decrypts one 64-bit value with a 32-round keyed cipher and carries it as Base64
 * text of its 8 big-endian bytes. The block is handled as four 16-bit words, counted from the high
 * end. Each round applies one of two rules, and both rules are built on sbox, a keyed 16-bit
 * permutation over CipherTables.SBOX. encryptBlock runs rounds 0 to 31, and decryptBlock applies
 * the matching inverse rules with sboxInverse from round 31 down. The key array is kept by
 * reference and read only at indices 0 to 9.
 */
package com.kwad.components.core.downloadtips.codec;

import com.jni.strings.NativeStringDecoder;
import com.kwad.sdk.core.encoding.Base64Codec;

import java.nio.ByteBuffer;

public final class BlockCipher {

  private final int[] key;

  private BlockCipher(int[] key) {
    this.key = key;
  }

  public static BlockCipher create(int[] key) {
    return new BlockCipher(key);
  }

  // Runs the 32 rounds of encryptBlock backwards, from round 31 down to 0.
  private static long decryptBlock(long block, int[] key) {
    // decryptRoundOdd undoes encryptRoundEven and decryptRoundEven undoes encryptRoundOdd, which
    // is why rounds 31 to 24 start with decryptRoundOdd.
    int round = 31;

    while (round > 23) {
      block = decryptRoundOdd(round, key, block);
      round--;
    }

    while (round > 15) {
      block = decryptRoundEven(round, key, block);
      round--;
    }

    while (round > 7) {
      block = decryptRoundOdd(round, key, block);
      round--;
    }

    while (round >= 0) {
      block = decryptRoundEven(round, key, block);
      round--;
    }

    return block;
  }

  /**
   * Undoes encryptRoundOdd. Writing G for sbox, it takes (y0,y1,y2,y3) = (w3^G(w0)^(r+1), G(w0),
   * w1, w2) and rebuilds w0 = sboxInverse(y1), w1 = y2, w2 = y3 and w3 = y0^y1^(r+1).
   */
  private static long decryptRoundEven(int round, int[] key, long block) {
    long a = (block >>> 48) ^ (block >> 32 & 0xFFFF);
    long b = round + 1 ^ a;
    long c = (block >> 16 & 0xFFFF) << 32;
    long d = block >> 32 & 0xFFFF;
    long e = sboxInverse(round, key, d) << 48;
    long f = (block & 0xFFFF) << 16;
    return f | e | c | b;
  }

  /**
   * Undoes encryptRoundEven. From (w3, G(w0), w0^w1^(r+1), w2) it recovers w0 = sboxInverse(y1),
   * then w1 = y2^w0^(r+1), w2 = y3 and w3 = y0.
   */
  private static long decryptRoundOdd(int round, int[] key, long block) {
    long a = sboxInverse(round, key, block >> 32 & 0xFFFF);
    long b = block >> 16 & 0xFFFF ^ sboxInverse(round, key, block >> 32 & 0xFFFF) ^ round + 1;
    long c = b << 32;
    long d = (block & 0xFFFF) << 16;
    long e = block >>> 48;

    return c | a << 48 | d | e;
  }

  // Keyed permutation of a 16-bit word, four table lookups per round.
  private static long sbox(int round, int[] key, long data) {
    // data is expected to fit in 16 bits. Key entries are read at (4*round + i) mod 10, so round 2
    // reads key[8], key[9], key[0] and key[1], and the array needs at least 10 entries.
    int ms8b = (int) (data >>> 8);
    int ls8b = (int) (data & 0xFF);

    int k0 = key[(round * 4) % 10];
    int k1 = key[(round * 4 + 1) % 10];
    int k2 = key[(round * 4 + 2) % 10];
    int k3 = key[(round * 4 + 3) % 10];

    ms8b ^= CipherTables.SBOX[ls8b ^ k0];
    ls8b ^= CipherTables.SBOX[ms8b ^ k1];
    ms8b ^= CipherTables.SBOX[ls8b ^ k2];

    // The fourth step is folded into the return; because ^ binds tighter than |, this is (ms8b <<
    // 8) | (SBOX[k3 ^ ms8b] ^ ls8b).
    return (long) ms8b << 8 | CipherTables.SBOX[k3 ^ ms8b] ^ ls8b;
  }

  // Inverse of sbox for the same round and key.
  private static long sboxInverse(int round, int[] key, long data) {
    int ms8b = (int) (data >>> 8);
    int ls8b = (int) (data & 0xff);

    // Uses the same four key entries as sbox in reverse order and undoes its steps last-first.
    int k0 = key[(round * 4 + 3) % 10];
    int k1 = key[(round * 4 + 2) % 10];
    int k2 = key[(round * 4 + 1) % 10];
    int k3 = key[(round * 4) % 10];

    ls8b ^= CipherTables.SBOX[k0 ^ ms8b];
    ms8b ^= CipherTables.SBOX[k1 ^ ls8b];
    ls8b ^= CipherTables.SBOX[k2 ^ ms8b];

    return (long) (CipherTables.SBOX[k3 ^ ls8b] ^ ms8b) << 8 | ls8b;
  }


  public final long decodeString(String value) {
    byte[] bytes = Base64Codec.getDecoder().decode(value);

    if (bytes == null || bytes.length != 8) {
      // Anything that doesn't decode to exactly 8 bytes, including a null result, throws with the
      // input text appended to the message.
      throw new RuntimeException(NativeStringDecoder.decodeString(new byte[]{}, 45) + value);
    }

    ByteBuffer buffer = ByteBuffer.wrap(bytes);
    // ByteBuffer reads big-endian, which matches putLong in encodeToString2.
    long encryptedValue = buffer.getLong();
    return decryptBlock(encryptedValue, key);
  }

  public final String encodeToString2(long id) {
    long encrypted = encryptBlock(id, key);
    byte[] bytes = ByteBuffer.allocate(8).putLong(encrypted).array();
    return Base64Codec.getEncoder().encodeToString(bytes);
  }

  // 32 rounds, alternating the two round rules in blocks of eight.
  private static long encryptBlock(long block, int[] key) {
    int round = 0;
    while (round < 8) {
      block = encryptRoundOdd(round, key, block);
      round++;
    }

    while (round < 16) {
      block = encryptRoundEven(round, key, block);
      round++;
    }

    while (round < 24) {
      block = encryptRoundOdd(round, key, block);
      round++;
    }

    while (round < 32) {
      block = encryptRoundEven(round, key, block);
      round++;
    }

    return block;
  }

  /**
   * Forward rule for rounds 8–15 and 24–31: (w0,w1,w2,w3) becomes (w3, G(w0), w0^w1^(r+1), w2).
   */
  private static long encryptRoundEven(int round, int[] key, long block) {
    long a = block >>> 48;
    long b = a ^ (block >> 32 & 0xFFFF);
    long c = (round + 1 ^ b) << 16;
    long d = block & 0xFFFF;
    long e = d << 48;
    long f = a;
    long g = sbox(round, key, f) << 32;
    long h = block >> 16 & 0xFFFF;
    return h | g | e | c;
  }


  /**
   * Forward rule for rounds 0–7 and 16–23: (w0,w1,w2,w3) becomes (w3^G(w0)^(r+1), G(w0), w1, w2);
   * in round 0 the counter mixed in is 1.
   */
  private static long encryptRoundOdd(int round, int[] key, long block) {
    long a = block >>> 48;
    // Evaluates as ((block & 0xFFFF) ^ sbox(...)) ^ (round + 1), because + and & both bind tighter
    // than ^.
    long b = block & 0xFFFF ^ sbox(round, key, a) ^ round + 1;
    long c = sbox(round, key, a) << 32;
    long d = c | b << 48;
    long e = (block >> 32 & 0xFFFF) << 16;
    long f = block >> 16 & 0xFFFF;
    return d | e | f;
  }

}
