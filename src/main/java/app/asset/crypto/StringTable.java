/*
 * Builds ten string constants at class load with decodeBytes, the same chained-XOR routine as in
 * MmkvPrefs, each with its own key. VALUE_0 to VALUE_3 are set inline. VALUE_4 to VALUE_9 are set
 * in the static block that follows.
 */
package app.asset.crypto;

public class StringTable {
   public static final String VALUE_0 = new String(decodeBytes(new byte[]{}, 0));
   public static final String VALUE_1 = new String(decodeBytes(new byte[]{}, 38));
   public static final String VALUE_2 = new String(decodeBytes(new byte[]{}, 159));
   public static final String VALUE_3 = new String(decodeBytes(new byte[]{}, 132));
   public static final String VALUE_4;
   public static final String VALUE_5;
   public static final String VALUE_6;
   public static final String VALUE_7;
   public static final String VALUE_8;
   public static final String VALUE_9;

   // Undoes the chained XOR: each byte is XORed with its predecessor, the first with the key.
   private static byte[] decodeBytes(byte[] results, Integer secretData) {
      for(int i = results.length - 1; i > 0; i--) {
         results[i] = (byte)(results[i] ^ results[i - 1]);
      }

      // The Integer key is unboxed here, and only its low eight bits affect the byte.
      results[0] = (byte)(results[0] ^ secretData);
      return results;
   }

   static {
      // One boxed key serves both VALUE_4 and VALUE_5.
      Integer key = 112;
      VALUE_4 = new String(decodeBytes(new byte[]{}, key));
      VALUE_5 = new String(decodeBytes(new byte[]{}, key));
      VALUE_6 = new String(decodeBytes(new byte[]{}, 46));
      VALUE_7 = new String(decodeBytes(new byte[]{}, 143));
      VALUE_8 = new String(decodeBytes(new byte[]{}, 84));
      VALUE_9 = new String(decodeBytes(new byte[]{}, 90));
   }
}
