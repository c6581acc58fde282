/*
 * Static helpers that turn a raw resource, a local file path or an HTTP URL into an Android
 * Bitmap, rescale bitmaps, re-encode them as PNG, and save a URL's body to a file. The two network
 * methods each hand the request to a new single-thread executor and block the caller on a
 * one-count latch until the worker finishes, so the caller waits for the whole transfer.
 * downloadBitmap also stores what it decodes in the static cachedBitmap through setCachedBitmap.
 * compressUnderLimit rescales the original source, step by step, until its PNG encoding fits
 * within MAX_BYTES.
 */
package app.asset.crypto;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.util.TypedValue;

import app.crypt.strings.StringDecoder;

import com.jni.strings.NativeStringDecoder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class AdLoader {

    private AdLoader() {}

    /**
     * Returns null when the resource cannot be opened or decoded, because every exception is
     * swallowed; the stream is closed in finally either way.
     */
    public static Bitmap decodeResource(Resources res, int id) {
        InputStream in = null;
        Bitmap result = null;
        try {
            in = res.openRawResource(id, new TypedValue());
            result = BitmapFactory.decodeStream(in);
        } catch (Exception ignored) {
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {}
            }
        }
        return result;
    }

    /**
     * Used as both the connect timeout and the read timeout by both network methods.
     */
    private static final int TIMEOUT_MILLIS = 10000;

    /**
     * Written from the executor's worker thread each time downloadBitmap gets an HTTP 200, even
     * when decoding yields null.
     */
    private static Bitmap cachedBitmap;

    /**
     * Returns null on a non-200 response, on any exception in the worker, or if the wait is
     * interrupted before the worker stores a result.
     */
    public static Bitmap downloadBitmap(final String url) {
        final CountDownLatch latch = new CountDownLatch(1);
        // A one-element array lets the anonymous Runnable hand its bitmap back, since captured
        // locals must be effectively final.
        final Bitmap[] result = new Bitmap[1];
        final ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection connection = null;
                InputStream inputStream = null;
                try {
                    URL u = new URL(url);
                    connection = (HttpURLConnection) u.openConnection();
                    connection.setReadTimeout(TIMEOUT_MILLIS);
                    connection.setConnectTimeout(TIMEOUT_MILLIS);
                    connection.setRequestMethod(StringDecoder.decodeAndDecrypt(new byte[]{}, 108));
                    // Any other status leaves result[0] null, but the latch is still released
                    // below.
                    if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        inputStream = connection.getInputStream();
                        result[0] = AdLoader.setCachedBitmap(BitmapFactory.decodeStream(inputStream));
                    }
                    // The latch is released on both the success path and the exception path, so
                    // await below does not wait forever after a failed request.
                    latch.countDown();
                } catch (Exception e) {
                    e.printStackTrace();
                    latch.countDown();
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (IOException ioe) {
                            ioe.printStackTrace();
                        }
                    }
                }
            }
        });
        try {
            latch.await();
        } catch (InterruptedException e) {
            // On interruption the method returns whatever result[0] holds at that moment, which
            // may still be null while the worker keeps running.
            e.printStackTrace();
        }
        return result[0];
    }

    /**
     * A null path gives null; a missing file is logged and gives null; data that does not decode
     * gives whatever decodeStream returns for it.
     */
    public static Bitmap decodeFile(String path) {
        if (path == null) return null;
        FileInputStream in = null;
        Bitmap result = null;
        try {
            in = new FileInputStream(path);
            result = BitmapFactory.decodeStream(in);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {}
            }
        }
        return result;
    }

    /**
     * Scales each axis on its own, so the aspect ratio can change: 200x100 to 50x50 gives factors
     * 0.25 and 0.5, and filtering is on.
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, int destWidth, int destHeight) {
        int srcWidth = bitmap.getWidth();
        int srcHeight = bitmap.getHeight();
        Matrix m = new Matrix();
        m.postScale((float) destWidth / srcWidth,
                (float) destHeight / srcHeight);
        Bitmap scaled = Bitmap.createBitmap(bitmap, 0, 0, srcWidth, srcHeight, m, true);
        scaled.getWidth();
        scaled.getHeight();
        return scaled;
    }

    /**
     * Returns its argument so a call can wrap an expression, as in downloadBitmap.
     */
    public static Bitmap setCachedBitmap(Bitmap cachedBitmap) {
        AdLoader.cachedBitmap = cachedBitmap;
        return cachedBitmap;
    }

    /**
     * Limit in bytes on the PNG encoding produced by compressUnderLimit.
     */
    private static final int MAX_BYTES = 32768;
    /**
     * PNG is lossless, so Bitmap.compress ignores this quality value for it.
     */
    private static final int QUALITY = 100;
    private static final float SCALE_STEP = 0.1f;

    /**
     * Every pass scales the untouched source, not the previous result, so rounding does not build
     * up; when the first encoding already fits, source itself is returned.
     */
    public static Bitmap compressUnderLimit(Bitmap source) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        String startLogTag = StringDecoder.decodeAndDecrypt(new byte[]{}, 84);
        String startLogText = NativeStringDecoder.decodeString(new byte[]{}, 67);
        LogUtil.logDebugMessage(startLogTag, startLogText);


        Bitmap currBitmap = source;
        int originalWidth = source.getWidth();
        int originalHeight = source.getHeight();

        baos.reset();
        // The full-size encoding sets the starting factor and the first loop check.
        currBitmap.compress(Bitmap.CompressFormat.PNG, QUALITY, baos);
        // initial scale estimated from how far the encoded size exceeds the limit
        float factor = (float) Math.sqrt((double) MAX_BYTES / baos.toByteArray().length);
        // Encoded size follows pixel area, so the square root is used: a 131072-byte PNG gives
        // sqrt(32768/131072) = 0.5. A size under the limit gives a factor above 1 and the loop is
        // skipped.
        while (baos.toByteArray().length > MAX_BYTES && factor > 0) {
            Matrix m = new Matrix();
            m.postScale(factor, factor);
            currBitmap = Bitmap.createBitmap(source, 0, 0,
                    originalWidth, originalHeight, m, true);

            // Built before re-encoding, so the size it reports is the encoding from the previous
            // pass.
            String message = NativeStringDecoder.decodeString(new byte[]{}, 93)  + factor +
                    StringDecoder.decodeAndDecrypt(new byte[]{}, 232) + originalWidth + StringDecoder.decodeAndDecrypt(new byte[]{}, 26) + originalHeight +
                    StringDecoder.decodeAndDecrypt(new byte[]{}, 19) + baos.toByteArray().length;
            String scaleLogTag = StringDecoder.decodeAndDecrypt(new byte[]{}, 51);
            LogUtil.logDebugMessage(scaleLogTag, message);
            // Reset first so the buffer holds only the new encoding, which the loop condition then
            // measures.
            baos.reset();
            currBitmap.compress(Bitmap.CompressFormat.PNG, QUALITY, baos);

            // The factor drops by 0.1 while above SCALE_STEP, then halves, so it stays positive:
            // from 0.35 it goes to 0.25, 0.15, about 0.05, then about 0.025.
            if (factor > SCALE_STEP) {
                factor -= SCALE_STEP;
            } else {
                factor *= 0.5f;
            }
        }

        String endLogTag = NativeStringDecoder.decodeString(new byte[]{}, 53);
        String endLogText = NativeStringDecoder.decodeString(new byte[]{}, 145);
        LogUtil.logDebugMessage(endLogTag, endLogText);
        return currBitmap;
    }

    /**
     * Recycling happens only after compress, since a recycled bitmap can no longer be drawn or
     * encoded.
     */
    public static byte[] toPngBytes(Bitmap bitmap, boolean recycle) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, QUALITY, baos);
        if (recycle) bitmap.recycle();
        byte[] bytes = baos.toByteArray();
        // Closing a ByteArrayOutputStream has no effect; the bytes are already copied out.
        try { baos.close(); } catch (Exception e) { e.printStackTrace(); }
        return bytes;
    }

    /**
     * Returns the absolute path whether or not the download worked, so the file may be empty,
     * partial or missing; callers must check it themselves.
     */
    public static String downloadToFile(final String fileUrl, String file) {
        final CountDownLatch latch = new CountDownLatch(1);
        final ExecutorService executor = Executors.newSingleThreadExecutor();
        final File outputFile = new File(file);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection connection = null;
                InputStream inputStream = null;
                FileOutputStream output = null;
                try {
                    // Opening the stream creates or truncates the file before any request is made.
                    output = new FileOutputStream(outputFile);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                try {
                    URL u = new URL(fileUrl);
                    connection = (HttpURLConnection) u.openConnection();
                    connection.setReadTimeout(TIMEOUT_MILLIS);
                    connection.setConnectTimeout(TIMEOUT_MILLIS);
                    connection.setRequestMethod(NativeStringDecoder.decodeString(new byte[]{}, 8));
                    if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        inputStream = connection.getInputStream();
                        // Copies in 1 KB chunks until read returns -1 at end of stream.
                        byte[] buffer = new byte[1024];
                        int len = 0;
                        while ((len = inputStream.read(buffer)) > 0) {
                            output.write(buffer, 0, len);
                        }
                    }
                    latch.countDown();
                } catch (Exception e) {
                    e.printStackTrace();
                    latch.countDown();
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (IOException ioe) {
                            ioe.printStackTrace();
                        }
                    }
                    if (output != null) {
                        try {
                            output.close();
                        } catch (IOException ioe) {
                            ioe.printStackTrace();
                        }
                    }
                }
            }
        });
        try {
            latch.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // Reached after the worker finishes or after an interrupted wait.
        return outputFile.getAbsolutePath();
    }
}
