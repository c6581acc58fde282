/*
 * Reads a comment stored at the very end of a file. It checks that the file's last bytes equal the
 * signature array, reads a little-endian two-byte length just before them, then reads that many
 * comment bytes just before the length. readComment performs the seeks and reads,
 * readLittleEndianShort decodes the length, and matchesSignature compares the tail. It returns ""
 * when the tail does not match or the length is not positive, null when an exception is caught,
 * and the decoded comment otherwise.
 */
package com.bytedance.hume.readapk.reader;

import app.crypt.strings.StringDecoder;

import com.jni.strings.NativeStringDecoder;

import java.io.DataInput;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * 读取 Apk 的注释
 *
 */
public class ApkCommentReader {
    public static final byte[] signature = {};

    public static String readComment(File inputFile) {
        String comment = null;
        RandomAccessFile in = null;
        try {
            in = new RandomAccessFile(inputFile, NativeStringDecoder.decodeString(new byte[]{98}, 226));
            long fileSize = in.length();
            byte[] signatureBytes = new byte[signature.length];
            // The tail is read first: the layout from the end is signature, then a two-byte
            // length, then the comment bytes.
            in.seek(fileSize - signatureBytes.length);
            in.readFully(signatureBytes);

            if (!matchesSignature(signatureBytes)) {
                // there is no comment in this zip file
                return "";
            }

            in.seek(fileSize - signatureBytes.length - 2);
            // The length is read as a signed short, so a stored value above 32767 comes out
            // negative and the check below treats it as no comment.
            short commentLength = readLittleEndianShort(in);
            if (commentLength <= 0) {
                // there is no comment in this zip file
                return "";
            }
            // For a file of 1000 bytes, a signature of S bytes and a length of 16, this seeks to
            // 1000 - S - 2 - 16, where the comment starts.
            in.seek(fileSize - signatureBytes.length - 2 - commentLength);
            byte[] commentBytes = new byte[commentLength];
            in.readFully(commentBytes);

            comment = new String(commentBytes, StringDecoder.decodeAndDecrypt(new byte[]{}, 193));

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The finally block also runs on the early returns, so the file is closed on every
            // path.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return comment;
    }

    private static short readLittleEndianShort(DataInput in) throws IOException {
        byte[] buf = new byte[2];
        in.readFully(buf);
        // Little-endian order means {0x34, 0x12} decodes to 0x1234.
        return ByteBuffer.wrap(buf).order(ByteOrder.LITTLE_ENDIAN).getShort(0);
    }

    private static boolean matchesSignature(byte[] bytes) {
        // Comparing lengths first keeps the loop from indexing past the end of either array.
        if (bytes.length != signature.length) {
            return false;
        }
        for (int i = 0; i < signature.length; i++) {
            if (bytes[i] != signature[i]) {
                return false;
            }
        }
        return true;
    }
}
