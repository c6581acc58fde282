/*
 * Static helpers for reading, writing, creating and deleting files, a key/value-pair binary
 * search, random hex tokens and a reflective texture-size query. readAllBytes sizes a buffer and
 * fills it through readFully. writeAtomically uses createFileIfAbsent and closeQuietly, and
 * deleteQuietly walks trees through deleteRecursively.
 */
package com.kwad.sdk.utils.fileio;

import app.crypt.strings.codec.text.StringDecoder;

import com.jni.strings.NativeStringDecoder;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.security.SecureRandom;

public final class FileUtils {

    /**
     * Writes each of 16 random bytes as two lowercase hex digits, high nibble first. The masks
     * undo sign extension: byte 0xA7 arrives as -89, (-89 >> 4) & 0xf is 10 and -89 & 0xf is 7,
     * giving "a7".
     */
    public static String randomHexString() {
        byte[] randomBytes = new byte[16];
        RandomHolder.random.nextBytes(randomBytes);
        char[] hexChars = new char[32];
        for (int i = 0; i < randomBytes.length; i++) {
            int b = randomBytes[i];
            hexChars[i << 1] = RandomHolder.hexDigits[(b >> 4) & 0xf];
            hexChars[(i << 1) + 1] = RandomHolder.hexDigits[b & 0xf];
        }
        return new String(hexChars);
    }

    /**
     * Calls a decoded no-argument method on the value of a decoded static field via reflection.
     * Any failure, including a null or non-Integer result, falls back to 4096.
     */
    public static int queryMaxTextureSize() {
        try {
            Class<?> glSurfaceClz = Class.forName(NativeStringDecoder.decode(new byte[]{}, 139));
            Field mEGLDisplayFiled = glSurfaceClz.getDeclaredField(NativeStringDecoder.decode(new byte[]{}, 224));
            mEGLDisplayFiled.setAccessible(true);
            Method queryTextureSizeMethod = glSurfaceClz.getDeclaredMethod(
                    NativeStringDecoder.decode(new byte[]{}, 24)
            );
            queryTextureSizeMethod.setAccessible(true);
            return (Integer) queryTextureSizeMethod.invoke(mEGLDisplayFiled.get(null));
        } catch (Throwable ignored) {
        }
        return 4096;
    }

    /**
     * Loops because one read may return fewer bytes than asked. End of file stops early without
     * error and leaves the rest of buffer untouched.
     */
    public static void readFully(File file, byte[] buffer, int length) throws IOException {
        RandomAccessFile raf = new RandomAccessFile(file, NativeStringDecoder.decode(new byte[]{}, 22));
        try {
            for (int offset = 0; offset < length; ) {
                int n = raf.read(buffer, offset, length - offset);
                if (n < 0) break;
                offset += n;
            }
        } finally {
            closeQuietly(raf);
        }
    }

    /**
     * A path with no parent gives false. So does a directory already at the path, because
     * createNewFile will not replace it.
     */
    public static boolean createFileIfAbsent(File file) throws IOException {
        if (file.isFile()) return true;
        File p = file.getParentFile();
        return p != null &&
                (p.isDirectory() || p.mkdirs()) &&
                file.createNewFile();
    }

    public static byte[] readAllBytes(File file) throws IOException {
        // The length is read only once, so if the file shrinks before reading, the trailing bytes
        // stay zero.
        if (!file.isFile()) return null;
        long fLen = file.length();
        if ((fLen >> 32) != 0) // 4GB or more
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, 195) + file.getPath());
        byte[] bytes = new byte[(int) fLen];
        readFully(file, bytes, bytes.length);
        return bytes;
    }

    /**
     * Children go first because only an empty directory can be removed. A null listing is skipped,
     * and failed deletes are not reported.
     */
    private static void deleteRecursively(File f) {
        if (f.isDirectory()) {
            File[] files = f.listFiles();
            if (files != null) for (File c : files) deleteRecursively(c);
        }
        f.delete();
    }

    public static int binarySearch(int[] array, int value) {
        // keys sit at even positions; returns the pair index of a match, else the index of the last smaller key
        int l = 0, r = (array.length >> 1) - 1;
        while (l <= r) {
            int mid = (l + r) >>> 1, val = array[(mid << 1)];
            if (val < value) l = mid + 1;
            else if (val > value) r = mid - 1;
            else return mid;
        }
        return r;
    }

    public static void closeQuietly(Closeable closeable) {
        try {
            if (closeable != null) closeable.close();
        } catch (Exception ignored) {
        }
    }

    public static void deleteQuietly(File f) {
        try {
            if (f.exists()) deleteRecursively(f);
        } catch (Exception ignored) {
        }
    }

    public static boolean writeAtomically(File dst, byte[] contents) {
        try {
            // write to a temporary file first, then replace dst with it
            File tmp = new File(dst.getParent(), dst.getName() + NativeStringDecoder.decode(new byte[]{}, 161));
            if (!createFileIfAbsent(tmp)) return false;
            RandomAccessFile accessTmp = new RandomAccessFile(tmp, NativeStringDecoder.decode(new byte[]{}, 59));
            try {
                // Trims whatever a leftover temporary file held beyond the new contents.
                accessTmp.setLength(contents.length);
                accessTmp.write(contents);
            } finally {
                closeQuietly(accessTmp);
            }
            // Deletes the old dst first, since renameTo can fail onto an existing file.
            return (!dst.exists() || dst.delete()) && tmp.renameTo(dst);
        } catch (Exception ignored) {
        }
        return false;
    }

    /**
     * Shared by randomHexString.
     */
    public static final class RandomHolder {
        public static final SecureRandom random = new SecureRandom();

        public static final char[] hexDigits = {
                '0', '1', '2', '3', '4', '5', '6', '7',
                '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'
        };
    }
}
