/*
 * Standard Base64 (A–Z, a–z, 0–9, '+', '/' with '=' padding) conversion between byte arrays and
 * strings. A static initializer fills a char-to-value table and a value-to-char table that both
 * directions share. decode strips whitespace in place, requires a multiple of four characters,
 * decodes every group but the last directly, then handles the last group's padding. Malformed
 * input gives null rather than an exception. encode writes whole three-byte groups, then one
 * padded group for any leftover one or two bytes.
 */
package app.asset.crypto;

public final class Base642 {

    private static final int CHUNK_CHARS = 4;
    private static final int BITS_PER_GROUP = 24;
    private static final int BITS_PER_BYTE = 8;
    private static final int ALPHABET_SIZE = 64;
    private static final char PAD_CHAR = '=';
    private static final int DIGIT_RADIX = 16;
    private static final int MIN_BYTE = -128;
    private static final int ASCII_LIMIT = 128;


    /**
     * Maps each ASCII code to its 6-bit value, or -1 for characters outside the alphabet; '=' also
     * maps to -1.
     */
    private static final byte[] DECODE_TABLE = new byte[ASCII_LIMIT];
    private static final boolean FLAG_ENABLED = false;


    /**
     * Inverse of DECODE_TABLE: index 0–63 gives the alphabet character.
     */
    private static final char[] ENCODE_TABLE = new char[ALPHABET_SIZE];

    static {
        int i;
        int j;
        for (i = 0; i < ASCII_LIMIT; i++) {
            DECODE_TABLE[i] = -1;
        }
        for (i = 'Z'; i >= 'A'; i--) {
            DECODE_TABLE[i] = (byte) (i - 'A');
        }
        for (i = 'z'; i >= 'a'; i--) {
            DECODE_TABLE[i] = (byte) (i - 'a' + 26);
        }
        for (i = '9'; i >= '0'; i--) {
            DECODE_TABLE[i] = (byte) (i - '0' + 52);
        }
        DECODE_TABLE['+'] = 62;
        DECODE_TABLE['/'] = 63;

        for (i = 0; i <= 25; i++) ENCODE_TABLE[i] = (char) ('A' + i);
        for (i = 26, j = 0; i <= 51; i++, j++) ENCODE_TABLE[i] = (char) ('a' + j);
        for (i = 52, j = 0; i <= 61; i++, j++) ENCODE_TABLE[i] = (char) ('0' + j);
        ENCODE_TABLE[62] = '+';
        ENCODE_TABLE[63] = '/';
    }


    /**
     * Compacts non-whitespace characters to the front of the same array and returns their count;
     * entries past that count are left stale. A null array gives 0.
     */
    private static int stripWhitespace(char[] data) {
        if (data == null) {
            return 0;
        }

        int bytes = data.length;
        int index = 0;
        int length = 0;
        for (; index < bytes; index++) {
            if (!isWhitespace(data[index])) {
                data[length++] = data[index];
            }
        }

        return length;
    }

    public static byte[] decode(String encoded) {
        if (encoded == null) {
            return null;
        }

        char[] buffer = encoded.toCharArray();
        int bufferLength = stripWhitespace(buffer);
        // "QUJD" passes, while "QUJ" or "QUJDR" give null.
        if (bufferLength % CHUNK_CHARS != 0) {
            return null;
        }
        int numFullGroups = bufferLength / CHUNK_CHARS;
        // Upper bound that assumes no padding; a padded last group is copied into a shorter array
        // below.
        int numBytes = numFullGroups * 3;
        byte[] bytes;
        // Empty or whitespace-only input gives an empty array, not null.
        if (numFullGroups == 0) {
            return new byte[0];
        } else {
            bytes = new byte[numBytes];
        }

        byte b1, b2, b3, b4;

        int encodeIndex = 0;
        int dataIndex = 0;
        // All groups except the last are decoded here, since only the last may hold '=', which
        // isBase64Char rejects.
        for (int i = 0; i < numFullGroups - 1; i++, dataIndex += 3) {
            char c0 = buffer[encodeIndex++];
            char c1 = buffer[encodeIndex++];
            char c2 = buffer[encodeIndex++];
            char c3 = buffer[encodeIndex++];
            if (!isBase64Char(c0) || !isBase64Char(c1) || !isBase64Char(c2) || !isBase64Char(c3)) {
                return null;
            }
            b1 = DECODE_TABLE[c0];
            b2 = DECODE_TABLE[c1];
            b3 = DECODE_TABLE[c2];
            b4 = DECODE_TABLE[c3];
            // For "QUJD", the values 16, 20, 9 and 3 give (16<<2)|(20>>4) = 65, then 4<<4|2 = 66,
            // then the low 8 bits of 9<<6|3 = 67.
            bytes[dataIndex] = (byte) ((b1 << 2) | (b2 >> 4));
            bytes[dataIndex + 1] = (byte) ((b2 & 0x0f) << 4 | ((b3 >> 2) & 0x0f));
            bytes[dataIndex + 2] = (byte) ((b3 << 6) | b4);
        }
        char c0 = buffer[encodeIndex++];
        char c1 = buffer[encodeIndex++];

        if (!isBase64Char(c0) || !isBase64Char(c1)) {
            return null;
        }

        b1 = DECODE_TABLE[c0];
        b2 = DECODE_TABLE[c1];
        c0 = buffer[encodeIndex++];
        c1 = buffer[encodeIndex++];

        byte[] result;

        if (!isBase64Char(c0) || !isBase64Char(c1)) {
            // "xx==" holds one byte; the low 4 bits of the second value must be zero, so "QQ=="
            // gives 65 but "QR==" gives null.
            if (isPadChar(c0) && isPadChar(c1)) {
                if ((b2 & 0x0f) != 0) {
                    return null;
                }
                byte[] tmp = new byte[dataIndex + 1];
                System.arraycopy(bytes, 0, tmp, 0, dataIndex);
                tmp[dataIndex] = (byte) (b1 << 2 | b2 >> 4);
                result = tmp;
            } else if (!isPadChar(c0) && isPadChar(c1)) {
                b3 = DECODE_TABLE[c0];
                if ((b3 & 0x03) != 0) {
                    return null;
                }
                byte[] tmp = new byte[dataIndex + 2];
                System.arraycopy(bytes, 0, tmp, 0, dataIndex);
                tmp[dataIndex] = (byte) (b1 << 2 | b2 >> 4);
                tmp[dataIndex + 1] = (byte) ((b2 & 0xf) << 4 | ((b3 >> 2) & 0xf));
                result = tmp;
            } else {
                result = null;
            }
        } else {
            b3 = DECODE_TABLE[c0];
            b4 = DECODE_TABLE[c1];
            bytes[dataIndex] = (byte) (b1 << 2 | b2 >> 4);
            bytes[dataIndex + 1] = (byte) ((b2 & 0xf) << 4 | ((b3 >> 2) & 0xf));
            bytes[dataIndex + 2] = (byte) (b3 << 6 | b4);
            result = bytes;
        }

        return result;

    }

    /**
     * Null gives null and an empty array gives "".
     */
    public static String encode(byte[] raw) {
        if (raw == null) {
            return null;
        }
        int rawLength = raw.length;

        int inputBytesLength = rawLength * 8;

        if (inputBytesLength == 0) {
            return "";
        }

        // Leftover bits after whole 24-bit groups: 0, 8 or 16.
        int bits = inputBytesLength % 24;
        int encodedGroups = (inputBytesLength / 24);

        // Five bytes are 40 bits, one whole group plus 16 bits, so 4 * 2 = 8 characters.
        int outputChars = 4 * (bits == 0 ? encodedGroups : encodedGroups + 1);
        char[] encoded = new char[outputChars];

        int dataIndex = 0;
        int encodedIndex = 0;
        for (int i = 0; i < encodedGroups; i++) {
            byte x = raw[dataIndex++];
            byte y = raw[dataIndex++];
            byte z = raw[dataIndex++];

            byte b0 = (byte) (y & 0x0f);
            byte b1 = (byte) (x & 0x03);
            // unsigned right shifts of the sign-extended bytes
            byte pos0 = (byte) ((x & ~0x7f) == 0 ? x >> 2 : x >> 2 ^ 0xc0);
            // For y = 0xF0 (-16), y >> 4 is -1; XOR with 0xf0 and the byte cast give 0x0F = 15,
            // the unsigned result.
            byte v1 = (byte) ((y & ~0x7f) == 0 ? y >> 4 : y >> 4 ^ 0xf0);
            byte v2 = (byte) ((z & ~0x7f) == 0 ? z >> 6 : z >> 6 ^ 0xfc);
            // Low 2 bits of x above the high 4 bits of y.
            byte pos1 = (byte) (b1 << 4 | v1);
            byte pos2 = (byte) (b0 << 2 | v2);
            // Low 6 bits of z make the fourth character.
            byte pos3 = (byte) (z & 0x3f);

            encoded[encodedIndex++] = ENCODE_TABLE[pos0];
            encoded[encodedIndex++] = ENCODE_TABLE[pos1];
            encoded[encodedIndex++] = ENCODE_TABLE[pos2];
            encoded[encodedIndex++] = ENCODE_TABLE[pos3];
        }

        // One leftover byte gives two characters plus "==": 65 gives 'Q' (16), then 'Q' from (1 <<
        // 4), so "QQ==".
        if (bits == 8) {
            byte x = raw[dataIndex];
            byte b1 = (byte) (x & 0x03);
            byte pos0 = (byte) ((x & ~0x7f) == 0 ? x >> 2 : x >> 2 ^ 0xc0);
            byte pos1 = (byte) (b1 << 4);

            encoded[encodedIndex++] = ENCODE_TABLE[pos0];
            encoded[encodedIndex++] = ENCODE_TABLE[pos1];
            encoded[encodedIndex++] = PAD_CHAR;
            encoded[encodedIndex] = PAD_CHAR;
        } else if (bits == 16) {
            byte x = raw[dataIndex++];
            byte y = raw[dataIndex];

            byte b1 = (byte) (y & 0x0f);
            byte b2 = (byte) (x & 0x03);
            byte v1 = (byte) ((y & ~0x7f) == 0 ? y >> 4 : y >> 4 ^ 0xf0);
            byte pos0 = (byte) ((x & ~0x7f) == 0 ? x >> 2 : x >> 2 ^ 0xc0);
            byte pos1 = (byte) (v1 | b2 << 4);
            byte pos2 = (byte) (b1 << 2);

            encoded[encodedIndex++] = ENCODE_TABLE[pos0];
            encoded[encodedIndex++] = ENCODE_TABLE[pos1];
            encoded[encodedIndex++] = ENCODE_TABLE[pos2];
            encoded[encodedIndex] = PAD_CHAR;
        }

        return new String(encoded);
    }


    /**
     * The bound check comes first so a non-ASCII char never indexes past the 128-entry table.
     */
    private static boolean isBase64Char(char c) {
        return (c < ASCII_LIMIT && DECODE_TABLE[c] != -1);
    }


    private static boolean isPadChar(char c) {
        return c == PAD_CHAR;
    }


    /**
     * Only these four characters are skipped; any other stray character makes decode return null.
     */
    private static boolean isWhitespace(char c) {
        return (c == ' ' || c == '\r' || c == '\n' || c == '\t');
    }
}
