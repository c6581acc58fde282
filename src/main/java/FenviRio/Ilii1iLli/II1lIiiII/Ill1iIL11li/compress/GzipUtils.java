/*
 * Compresses text into GZIP byte arrays and inflates GZIP byte arrays back into text or raw bytes,
 * all in memory. compressString and decompressString pick a fixed charset name and call the
 * two-argument methods. The two inflating methods share one shape: wrap the input, inflate it into
 * a buffer through StreamUtils.copyCapped, then close all three streams. I/O failures are
 * swallowed and come back as null, while any other throwable is rethrown after the streams are
 * closed.
 */
package FenviRio.Ilii1iLli.II1lIiiII.Ill1iIL11li.compress;

import app.crypt.strings.codec.decoder.StringDecoder;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class GzipUtils {
    /**
     * Public charset-name constant, decoded once when the class loads.
     */
    public static final String DEFAULT_CHARSET = StringDecoder.decodeAndDecrypt(new byte[]{}, 221);

    /**
     * Returns null for null or empty input. The charset name str goes to
     * ByteArrayOutputStream.toString, so an unknown name raises UnsupportedEncodingException,
     * which is an IOException, and the method returns null.
     */
    public static String gunzipToString(byte[] bArr, String str) {
        GZIPInputStream gZIPInputStream;
        String str2 = null;
        ByteArrayInputStream byteArrayInputStream = null;
        if (!(bArr == null || bArr.length == 0)) {
            ByteArrayOutputStream byteArrayOutputStream = null;
            try {
                byteArrayOutputStream = new ByteArrayOutputStream();
                byteArrayInputStream = new ByteArrayInputStream(bArr);
                // The GZIPInputStream constructor reads the GZIP header at once, so input that is
                // not GZIP fails here and is caught by the outer IOException handler.
                gZIPInputStream = new GZIPInputStream(byteArrayInputStream);
                try {
                    // Inflates the whole stream into the buffer. Corrupt or truncated data raises
                    // an IOException that lands in the inner catch.
                    StreamUtils.copyCapped(gZIPInputStream, byteArrayOutputStream);
                    str2 = byteArrayOutputStream.toString(str);
                    StreamUtils.closeQuietly(gZIPInputStream, byteArrayInputStream, byteArrayOutputStream);
                } catch (IOException e) {
                    StreamUtils.closeQuietly(gZIPInputStream, byteArrayInputStream, byteArrayOutputStream);
                    // str2 is still null here unless decoding finished before the failure.
                    return str2;
                } catch (Throwable th) {
                    StreamUtils.closeQuietly(gZIPInputStream, byteArrayInputStream, byteArrayOutputStream);
                    // rethrow never returns; the throw only satisfies the compiler while the
                    // original throwable propagates unchanged.
                    throw rethrow(th);
                }
                return str2;
            } catch (IOException e2) {
                // The GZIP variable may be unassigned if its constructor failed, so it is nulled
                // before the shared close call.
                gZIPInputStream = null;
                StreamUtils.closeQuietly(gZIPInputStream, byteArrayInputStream, byteArrayOutputStream);
                return str2;
            } catch (Throwable th2) {
                Throwable th3 = th2;
                gZIPInputStream = null;
                StreamUtils.closeQuietly(gZIPInputStream, byteArrayInputStream, byteArrayOutputStream);
                throw rethrow(th3);
            }
        }
        return null;
    }

    /**
     * Uses a fixed charset name, so output matches what decompressString expects only if both
     * names agree.
     */
    public static byte[] compressString(String str) {
        return compressToBytes(str, StringDecoder.decodeAndDecrypt(new byte[]{}, 224));
    }

    /**
     * Returns null for null, empty or whitespace-only text (trim makes "  " count as empty), and
     * also when encoding or writing fails.
     */
    public static byte[] compressToBytes(final String str, final String str2) {
        byte[] bArr = null;
        if (!(str == null || str.trim().length() == 0)) {
            ByteArrayOutputStream byteArrayOutputStream = null;
            try {
                byteArrayOutputStream = new ByteArrayOutputStream();
                GZIPOutputStream gZIPOutputStream = new GZIPOutputStream(byteArrayOutputStream);
                StreamUtils.writeBytes(str.getBytes(str2), gZIPOutputStream);
                // Closing finishes the deflater and writes the GZIP trailer. Reading the buffer
                // before this would give an incomplete archive.
                gZIPOutputStream.close();
                bArr = byteArrayOutputStream.toByteArray();
            } catch (IOException e) {
            } finally {
                StreamUtils.closeQuietly(byteArrayOutputStream);
            }
        }
        return bArr;
    }

    public static String decompressString(byte[] bArr) {
        return gunzipToString(bArr, StringDecoder.decodeAndDecrypt(new byte[]{}, 250));
    }

    /**
     * Same flow as gunzipToString but returns the raw inflated bytes. The result is null for null
     * or empty input or on any IOException.
     */
    public static byte[] decompressToBytes(byte[] bArr) {
        GZIPInputStream gZIPInputStream;
        byte[] bArr2 = null;
        ByteArrayInputStream byteArrayInputStream = null;
        if (!(bArr == null || bArr.length == 0)) {
            ByteArrayOutputStream byteArrayOutputStream = null;
            try {
                byteArrayOutputStream = new ByteArrayOutputStream();
                byteArrayInputStream = new ByteArrayInputStream(bArr);
                gZIPInputStream = new GZIPInputStream(byteArrayInputStream);
                try {
                    StreamUtils.copyCapped(gZIPInputStream, byteArrayOutputStream);
                    bArr2 = byteArrayOutputStream.toByteArray();
                    StreamUtils.closeQuietly(gZIPInputStream, byteArrayInputStream, byteArrayOutputStream);
                } catch (IOException e) {
                    StreamUtils.closeQuietly(gZIPInputStream, byteArrayInputStream, byteArrayOutputStream);
                    return bArr2;
                } catch (Throwable th) {
                    StreamUtils.closeQuietly(gZIPInputStream, byteArrayInputStream, byteArrayOutputStream);
                    throw rethrow(th);
                }
                return bArr2;
            } catch (IOException e2) {
                gZIPInputStream = null;
                StreamUtils.closeQuietly(gZIPInputStream, byteArrayInputStream, byteArrayOutputStream);
                return bArr2;
            } catch (Throwable th2) {
                Throwable th3 = th2;
                gZIPInputStream = null;
                StreamUtils.closeQuietly(gZIPInputStream, byteArrayInputStream, byteArrayOutputStream);
                throw rethrow(th3);
            }
        }
        return null;
    }

    // Rethrows any throwable unchanged without having to declare it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
